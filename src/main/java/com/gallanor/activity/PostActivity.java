/*
 * Fetches one post by id with TLNetworkManager.getPost and shows it through PostAdapter as a
 * one-item list, or a not-found message if the fetch fails. Deleting the post from its menu
 * refreshes the timeline through TimelineSdk and closes this screen.
 */
package com.gallanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.adapter.PostAdapter;
import com.gallanor.model.post.Post;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

import java.util.ArrayList;

/**
 * One post, by the post_id extra, in the same row views as the timeline (like, save, menu, MCQ
 * answers, comments).
 */
public class PostActivity extends AppCompatActivity implements TimelineListener.PostDelete {

    /**
     * A list only because PostAdapter takes one; it is filled by the single fetch below.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    private PostAdapter adapter;
    private TextView tvNoPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_post);
        tvNoPost = findViewById(R.id.tvPostsNoPostFound);
        RecyclerView rvPost = findViewById(R.id.rvPosts);
        rvPost.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostAdapter(this, posts, this);
        rvPost.setAdapter(adapter);

        // A missing extra gives 0, which is sent as it is.
        int postId = getIntent().getIntExtra(TimelineConstants.Notification.POST_ID, 0);
        new TLNetworkManager().getPost(postId, TimelineUtil.getUserId(), new TimelineListener.Callback<Post>() {
            @Override
            public void onSuccess(Post post) {
                posts.add(post);
                // Only the failure path changes the visibility of tvNoPost.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception exception) {
                tvNoPost.setVisibility(View.VISIBLE);
                NetworkUtils.handleNetworkError("GET_POST", exception);
            }
        });
    }

    @Override
    public void onPostDeleted(int itemPosition) {
        // itemPosition is not needed here: the only post is gone, so the timeline is refreshed and
        // the screen closes.
        TimelineSdk.getInstance().refreshTimelinePosts();
        finish();
    }
}

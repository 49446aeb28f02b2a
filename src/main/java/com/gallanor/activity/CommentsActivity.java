/*
 * Loads comments through TLNetworkManager into a list it shares with CommentAdapter, first with
 * max_id 0 and then from the adapter's load-more callback. Both ids from the intent go on every
 * request, with 0 for the absent one, so a single request shape serves both posts and replies. A
 * new intent clears the list and starts again from the first request.
 */
package com.gallanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.adapter.CommentAdapter;
import com.gallanor.model.post.Comment;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of a post (post_id extra) or the replies of a comment (comment_id extra), paged by
 * the id of the last comment listed.
 */
public class CommentsActivity extends AppCompatActivity {

    /**
     * Owned here and read directly by the adapter, so every change must be followed by a notify
     * call.
     */
    private final ArrayList<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private TLNetworkManager networkManager;
    private TextView tvNoComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_comments);
        tvNoComments = findViewById(R.id.tvNoComments);
        RecyclerView rvComments = findViewById(R.id.rvComments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(rvComments, comments, this, this);
        // Further pages arrive through this callback, with the id that getComments sends as
        // max_id.
        adapter.setOnLoadMoreListener(this::getComments);
        rvComments.setAdapter(adapter);
        networkManager = new TLNetworkManager();
        // Starts with max_id 0, the same value used again after a new intent.
        getComments(0);
    }

    /**
     * Opening replies from this screen brings it to the front with the new ids.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because getComments reads both ids from getIntent().
        setIntent(intent);
        // Clearing before the reload keeps the old post's comments from mixing with the new ones.
        comments.clear();
        adapter.notifyDataSetChanged();
        getComments(0);
    }

    private void getComments(int lastCommentId) {
        Map<String, String> param = new HashMap<>();
        // All values are sent as strings, and a missing extra is sent as "0".
        param.put("user_uuid", "" + TimelineUtil.getUserId());
        param.put("post_id", "" + getIntent().getIntExtra(TimelineConstants.Notification.POST_ID, 0));
        param.put("comment_id", "" + getIntent().getIntExtra(TimelineConstants.Notification.COMMENT_ID, 0));
        param.put("max_id", "" + lastCommentId);
        networkManager.getComments(param, new TimelineListener.Callback<List<Comment>>() {
            @Override
            public void onSuccess(List<Comment> page) {
                // Pages are appended, so the list keeps the server's order across pages.
                comments.addAll(page);
                adapter.notifyDataSetChanged();
                // An empty page leaves the adapter loading, so scrolling asks no more.
                if (!page.isEmpty())
                    adapter.setLoaded();
                tvNoComments.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Exception exception) {
                // The no-comments text also shows when the first page fails; a failed later page
                // leaves the loaded comments visible.
                tvNoComments.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                NetworkUtils.handleNetworkError("GET_COMMENTS", exception);
            }
        });
    }
}

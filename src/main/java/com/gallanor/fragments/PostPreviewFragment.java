/*
 * Fragment that previews one Post as it would look in the feed. It reads the post from the "data"
 * argument, asks a PostAdapter for the view holder that matches the post's item type, configures
 * that holder for preview, and adds its view to the container. A close menu item or a missing
 * argument sends the user back.
 */
package com.gallanor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.adapter.PostAdapter;
import com.gallanor.adapter.view_holder.ArticleViewModel;
import com.gallanor.adapter.view_holder.CommonViewModel;
import com.gallanor.adapter.view_holder.MCQViewModel;
import com.gallanor.model.post.Post;

public class PostPreviewFragment extends Fragment {

    private Activity activity;
    private ViewGroup container;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the close item is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tl_post_preview, container, false);
        // The activity is stored before initViews, since initViews may call onBackPressed on it
        // right away.
        activity = getActivity();
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        // The "data" argument must be a Serializable Post. A missing or wrong argument closes the
        // screen instead of showing an empty preview.
        if (getArguments() != null && getArguments().getSerializable("data") instanceof Post) {
            Post post = (Post) getArguments().getSerializable("data");
            initLayout(view);
            showPost(post);
        } else {
            activity.onBackPressed();
        }
    }

    private void initLayout(View rootView) {
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so only the close item is shown.
        menu.clear();
        inflater.inflate(R.menu.tl_menu_close, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_close) {
            activity.onBackPressed();
        }
        // Returns the superclass result even after handling close.
        return super.onOptionsItemSelected(item);
    }

    private void showPost(Post item) {

        // The adapter is used only to build one view holder, so its other arguments are passed as
        // null.
        PostAdapter adapter = new PostAdapter(activity, null,null);

        CommonViewModel holder;

        if (container != null) {
            RecyclerView.ViewHolder viewHolder = adapter.getViewHolderByItemType(container, item.getItemType());


            // Only MCQ and article holders are configured. Any other holder type returns before
            // anything is added, leaving the container empty. Article holders also have post
            // clicks disabled.
            if (viewHolder instanceof MCQViewModel) {
                MCQViewModel MCQViewModel = (MCQViewModel) viewHolder;
                MCQViewModel.setEnablePreview(true);
                MCQViewModel.setDetail(item);
                holder = MCQViewModel;
            } else if (viewHolder instanceof ArticleViewModel) {
                ArticleViewModel articleViewModel = (ArticleViewModel) viewHolder;
                articleViewModel.setEnablePreview(true);
                articleViewModel.setEnablePostClick(false);
                articleViewModel.setDetail(item);
                holder = articleViewModel;
            } else {
                return;
            }
            // The shared details are bound after the type-specific setup, and the holder's
            // itemView is then attached directly to the container.
            holder.setCommonDetail(item);
            container.addView(holder.itemView);
        }
    }
}

/*
 * Shows a paged list of comments and handles the actions on each row. A scroll listener in the
 * constructor asks for more when the user is within five rows of the end, passing the id of the
 * last loaded comment. It then blocks further requests until setLoaded is called. onBindViewHolder
 * fills the author photo, name, time, text, upvote state, counts and an optional image, and
 * records the row position. The ViewHolder uses that position for its click actions: open replies,
 * upvote, and a pop-up menu to report or delete. Report and delete first check login, then call
 * the server.
 */
package com.gallanor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.gallanor.R;
import com.gallanor.model.IsInsertModel;
import com.gallanor.model.post.Comment;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.Logger;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.PopUpHelper;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    public interface OnLoadMoreListener {
        /**
         * lastPostId is the id of the last comment in the list, so the listener can fetch the
         * comments after it.
         */
        void onLoadMore(int lastPostId);
    }

    private final String TAG = "CommentAdapter";
    private List<Comment> commentList;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load-more request fires and cleared only by setLoaded, so at most one request is
     * outstanding.
     */
    private boolean isLoading;
    private int visibleThreshold = 5;
    private Context mContext;
    private Activity mActivity;
    private OnLoadMoreListener onLoadMoreListener;
    private TLNetworkManager networkManager;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Callers must invoke this after appending the next page; otherwise scrolling never triggers
     * another load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public CommentAdapter(RecyclerView recyclerView, List<Comment> commentList, Context context,
                          Activity mActivity) {
        this.commentList = commentList;
        this.mContext = context;
        this.mActivity = mActivity;
        networkManager = new TLNetworkManager();
        Logger.e(TAG, "commentList.size=>1." + commentList.size());
        // The RecyclerView must already have a LinearLayoutManager when this adapter is built; the
        // cast is made once here and used on every scroll.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible row is within visibleThreshold of the end. With 20
                // items and row 15 visible, 20 <= 15 + 5 triggers a load. The getItemCount() > 0
                // check keeps the index below from becoming -1 on an empty list.
                if (!isLoading && getItemCount() > 0
                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (onLoadMoreListener != null) {
                        int lastPostId = commentList.get(getItemCount() - 1).getId();
                        onLoadMoreListener.onLoadMore(lastPostId);
                    }
                    // Set even when no listener is registered, so no request fires until setLoaded
                    // is called.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tl_item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Comment comment = commentList.get(position);
        // Stored so the click handlers know which comment this row shows; it is updated on every
        // rebind.
        holder.position = position;
        String imageName = comment.getAuthorImage();
        // Loads the author photo cropped to 125 by 125 pixels, with the default picture as
        // placeholder and on error.
        if (!TimelineUtil.isEmptyOrNull(imageName)) {
            Picasso as = Picasso.get();
            RequestCreator requestCreator = as.load(imageName);
            requestCreator.placeholder(R.drawable.tl_post_profilepic).
                    error(R.drawable.tl_post_profilepic).resize(125, 125).centerCrop()
                    .into(holder.ivCreatorPhoto);
        } else {
            // Cancels any pending load for this recycled row so an earlier author's photo cannot
            // land on it later.
            Picasso.get().cancelRequest(holder.ivCreatorPhoto);
            holder.ivCreatorPhoto.setImageResource(R.drawable.tl_post_profilepic);
        }

        holder.tvCreatorName.setText(PostUtils.getAuthorName(comment.getAuthor().getName()));
        holder.tvCommentTime.setText(PostUtils.getTimeInAppFormat(comment.getTime()));
        holder.tvComment.setText(comment.getComment());

        // Any positive value means the current user has upvoted, which shows the filled icon.
        if (comment.getHasUserUpvote() > 0) {
            holder.tvUpVotesCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_post_upvoted,
                    0, 0, 0);
        } else {
            holder.tvUpVotesCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_post_upvote, 0,
                    0, 0);
        }

        // Shows a count of 0 when the server sent no upvote object; the replies count below works
        // the same way.
        String upVotes = mContext.getString(R.string.likes_count, 0);
        if (comment.getUpvotesCount() != null) {
            int upvoteCount = comment.getUpvotesCount().getUpvotesCount();
            upVotes = mContext.getString(R.string.likes_count, upvoteCount);
        }
        holder.tvUpVotesCount.setText(upVotes);

        String commentRepliesCount = mContext.getString(R.string.replies_count, 0);
        if (comment.getCommentsCount() != null) {
            int repliesCount = comment.getCommentsCount().getComment_count();
            commentRepliesCount = mContext.getString(R.string.replies_count, repliesCount);
        }
        holder.tvRepliesCount.setText(commentRepliesCount);

        String commentImage = comment.getImage();
        // Both null and an empty name hide the image view, so a recycled row never keeps an image
        // from an earlier comment.
        if (commentImage != null && !commentImage.equalsIgnoreCase("")) {
            Picasso.get().load(PostUtils.getPostImageFullPath(commentImage)).
                    placeholder(R.drawable.tl_post_loading1).error(R.drawable.tl_post_loading1)
                    .into(holder.ivCommentImage);
            holder.ivCommentImage.setVisibility(View.VISIBLE);
        } else {
            holder.ivCommentImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvRepliesCount;
        TextView tvUpVotesCount;
        TextView tvCreatorName;
        TextView tvCommentTime;
        ImageView ivCreatorPhoto;
        ImageButton ibShowCommentsPopUp;
        int position;
        TextView tvComment;
        ImageView ivCommentImage;

        ViewHolder(View view) {
            super(view);
            ibShowCommentsPopUp = view.findViewById(R.id.ibShowCommentsPopUp);
            tvCreatorName = view.findViewById(R.id.tvCreatorName);
            tvComment = view.findViewById(R.id.tvComment);
            tvCommentTime = view.findViewById(R.id.tvCommentTime);
            ivCommentImage = view.findViewById(R.id.ivCommentImage);
            ivCreatorPhoto = view.findViewById(R.id.ivCreatorPhoto);
            tvUpVotesCount = view.findViewById(R.id.tvUpVotesCount);
            tvRepliesCount = view.findViewById(R.id.tvRepliesCount);
            tvUpVotesCount.setOnClickListener(this);
            tvRepliesCount.setOnClickListener(this);
            ibShowCommentsPopUp.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvRepliesCount) {
                int commentId = commentList.get(position).getId();
                // The replies screen is opened with post id 0 and the comment's own id.
                int postId = 0;
                TimelineClassUtils.openPostCommentsActivity(postId, commentId);
            } else if (id == R.id.tvUpVotesCount) {
                int commentId = commentList.get(position).getId();
                // The count view and the comment object are passed along so PostUtils can update
                // this row itself.
                PostUtils.upVoteComment(mActivity, commentId, tvUpVotesCount, commentList.get(position));
            } else if (id == R.id.ibShowCommentsPopUp) {
                showCommentPopUpMenu();
            }
        }

        @SuppressLint("RestrictedApi")
        void showCommentPopUpMenu() {
            // Does nothing without a context, since the themed wrapper needs one.
            if (mContext != null) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.PopupMenuStyle);
                PopupMenu popupMenu = new PopupMenu(ctw, ibShowCommentsPopUp);
                popupMenu.getMenuInflater().inflate(R.menu.tl_menu_comment, popupMenu.getMenu());
                MenuPopupHelper menuHelper = new MenuPopupHelper(ctw,
                        (MenuBuilder) popupMenu.getMenu(), ibShowCommentsPopUp);
                // Showing through MenuPopupHelper with setForceShowIcon makes the menu items'
                // icons appear; that is why the restricted API is used.
                menuHelper.setForceShowIcon(true);
                popupMenu.setOnMenuItemClickListener(item -> {
                    int itemId = item.getItemId();
                    if (itemId == R.id.action_report_comment) {
                        reportComment();
                    } else if (itemId == R.id.action_delete_comment) {
                        deleteComment();
                    }
                    // Returning true marks the click as handled for every item.
                    return true;
                });
                menuHelper.show();
            }
        }

        @SuppressLint("CheckResult")
        void deleteComment() {
            // When the user is not logged in, this shows the login prompt with the delete request
            // code and skips the call.
            if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity,
                    TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_DELETE_COMMENT)) {
                Logger.e(TAG, "deletePost =====>");
                String userId = TimelineUtil.getUserId();
                if (networkManager == null) {
                    networkManager = new TLNetworkManager();
                }
                // A deleted comment (is_insert 1) leaves the list; the server's message shows in a
                // pop-up either way.
                final Comment comment = commentList.get(position);
                // The comment object is captured here, so the removal below matches that comment
                // even if rows have shifted before the response arrives.
                networkManager.deleteComment(userId, comment.getId(),
                        new TimelineListener.Callback<IsInsertModel>() {
                    @Override
                    public void onFailure(Exception error) {
                        NetworkUtils.handleNetworkError("DELETE_COMMENT", error);
                    }

                    @Override
                    public void onSuccess(IsInsertModel data) {
                        // remove returns false if the comment is already gone, and then the
                        // refresh is skipped.
                        if (data.getIs_insert() == 1 && commentList.remove(comment))
                            notifyDataSetChanged();
                        PopUpHelper.showPopUp(mContext, data.getMessage(), confirmed -> {
                        });
                    }
                });
            }
        }

        @SuppressLint("CheckResult")
        void reportComment() {
            // Same login check as delete, but with the report request code.
            if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity,
                    TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_REPORT_COMMENT)) {
                Logger.e(TAG, "reportComment =====>");
                String userId = TimelineUtil.getUserId();
                if (networkManager == null) {
                    networkManager = new TLNetworkManager();
                }
                networkManager.reportComment(userId, commentList.get(position).getId(),
                        new TimelineListener.Callback<IsInsertModel>() {
                    @Override
                    public void onFailure(Exception error) {
                        NetworkUtils.handleNetworkError("REPORT_COMMENT", error);
                    }

                    @Override
                    public void onSuccess(IsInsertModel data) {
                        // A successful report only shows the server's message; the list is left
                        // unchanged.
                        GeneralUtils.showToast(data.getMessage());
                    }
                });
            }
        }
    }
}

/*
 * Binds the parts shared by post rows in a RecyclerView (author photo and name, time, bookmark and
 * like state, like and comment counts, category) and handles clicks on them. setCommonDetail
 * stores the Post that the click handlers later read, so it has to run before any click is
 * handled. Bookmarking, reporting, deleting and following a post each check login first. They then
 * call the network layer and, when the callback returns, update the row or show a message.
 * Subclasses assign ivPostImage, override onClick and pass clicks they don't handle back here;
 * MCQViewModel reads isPreviewEnabled and isEnablePostClick.
 */
package com.gallanor.adapter.view_holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.gallanor.R;
import com.gallanor.model.IsInsertModel;
import com.gallanor.model.post.Post;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.FileUtils;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.PopUpHelper;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

public class CommonViewModel extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Receives row-level events; it may be null, which deletePost checks before calling
     * onPostDeleted.
     */
    public final TimelineListener.PostViewModel postViewModelListener;
    /**
     * Not looked up here; MCQViewModel assigns it, and sharePost(1) shares its contents.
     */
    ImageView ivPostImage;
    /**
     * Not read in this class; MCQViewModel.onClick drops every click while it is true.
     */
    public boolean isPreviewEnabled = false;
    /**
     * Read by MCQViewModel to allow or block opening the post from its main area.
     */
    public boolean isEnablePostClick = true;
    Activity mActivity;
    /**
     * Post stored by setCommonDetail; the click handlers read it, and it is null until that call.
     */
    private Post post;
    private ImageButton ibShowPostPopUpMenu;
    private ImageView ivCreatorPhoto;
    private TextView tvCreatorName;
    private TextView tvPostTime;
    private ImageView ivPostBookmark;
    private ImageView ivPostLike;
    private TextView tvPostLikeCount;
    private TextView tvPostCommentsCount;
    private TextView tvPostCategory;
    /**
     * Separator dot next to the category, hidden when there is no category title.
     */
    private final View postDot3;
    /**
     * Fixed per holder; decides whether the share button shares the image or the link.
     */
    private final ModelType modelType;
    /**
     * Created on the first bookmark, delete or report and reused afterwards.
     */
    private TLNetworkManager networkManager;

    /**
     * Looks up the shared views once and routes their clicks to this.onClick, which subclasses
     * override. The menu container is made visible and the comment count hidden whatever the
     * layout says; setCommonDetail still writes the count text.
     */
    CommonViewModel(View itemView, Activity activity, TimelineListener.PostViewModel listener, ModelType modelType) {
        super(itemView);
        this.mActivity = activity;
        this.modelType = modelType;
        this.postViewModelListener = listener;
        ibShowPostPopUpMenu = itemView.findViewById(R.id.ib_show_menu);
        ivCreatorPhoto = itemView.findViewById(R.id.ivCreatorPhoto);
        tvCreatorName = itemView.findViewById(R.id.tvCreatorName);
        tvPostTime = itemView.findViewById(R.id.tvCommentTime);
        ivPostBookmark = itemView.findViewById(R.id.iv_bookmark);
        ivPostLike = itemView.findViewById(R.id.ivPostLike);
        tvPostLikeCount = itemView.findViewById(R.id.tvPostLikeCount);
        tvPostCommentsCount = itemView.findViewById(R.id.tvPostCommentsCount);
        tvPostCategory = itemView.findViewById(R.id.tvPostCategory);
        postDot3 = itemView.findViewById(R.id.post_dot_3);

        itemView.findViewById(R.id.ll_menu).setVisibility(View.VISIBLE);
        tvPostCommentsCount.setVisibility(View.GONE);
        ibShowPostPopUpMenu.setOnClickListener(this);
        itemView.findViewById(R.id.llPostLike).setOnClickListener(this);
        itemView.findViewById(R.id.llPostComment).setOnClickListener(this);
        itemView.findViewById(R.id.llPostShare).setOnClickListener(this);
        itemView.findViewById(R.id.llCreatorInfo).setOnClickListener(this);
        ivCreatorPhoto.setOnClickListener(this);
        ivPostBookmark.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void bookmarkPost() {
        String userId = TimelineUtil.getUserId();
        // Nothing is sent unless this login check passes; the request code names bookmarking as
        // the action that asked for login.
        if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_BOOKMARK_POST)) {
            if (networkManager == null) {
                networkManager = new TLNetworkManager();
            }
            // Captured because the holder can be rebound to another post before the response
            // arrives.
            final Post bookmarkedPost = post;
            networkManager.markPostFavourite(userId, bookmarkedPost.getId(), new TimelineListener.Callback<IsInsertModel>() {

                @Override
                public void onFailure(Exception e) {
                    // Failures are passed on with a label and the icon is left unchanged.
                    NetworkUtils.handleNetworkError("UPVOTE_POST", e);
                }

                @Override
                public void onSuccess(IsInsertModel model) {
                    // The server message is shown even when the row now shows another post.
                    GeneralUtils.showToast(model.getMessage());
                    // The holder was rebound while waiting, so changing the icon would mark the
                    // wrong post.
                    if (post != bookmarkedPost) {
                        return;
                    }
                    // A positive value sets the bookmarked icon and -1 the plain one; 0 or any
                    // other value leaves the icon as it was.
                    if (model.getIs_insert() > 0) {
                        ivPostBookmark.setImageResource(R.drawable.tl_post_bookmarked);

                    } else if (model.getIs_insert() == -1) {
                        ivPostBookmark.setImageResource(R.drawable.tl_post_bookmark);

                    }

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void deletePost() {
        if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_DELETE_POST)) {
            String userId = TimelineUtil.getUserId();
            if (networkManager == null) {
                networkManager = new TLNetworkManager();
            }
            // The post id is read now, but the adapter position is read only when the response
            // arrives, so the position reported is the holder's position at that time.
            networkManager.deletePost(userId, post.getId(), new TimelineListener.Callback<IsInsertModel>() {

                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("DELETE_POST", e);
                }

                @Override
                public void onSuccess(IsInsertModel model) {
                    // Only exactly 1 counts as deleted; any other value, including 0 and -1, shows
                    // the server message in a popup instead.
                    if (model.getIs_insert() == 1) {
                        if (postViewModelListener != null)
                            postViewModelListener.onPostDeleted(getAdapterPosition());
                        TimelineUtil.showToastCentre(mActivity, model.getMessage());

                    } else {
                        PopUpHelper.showPopUp(mActivity, model.getMessage(), null);

                    }

                }
            });
        }
    }

    /**
     * Chooses the notification type for share links: a result category id above 0 gives the result
     * type, anything else, including a null post or id 0, the study type.
     */
    private int getPostType() {
        if (post != null && post.getResultCategoryId() > 0) {
            return TimelineConstants.Notification.Type.OPEN_POST_RESULT;
        }
        return TimelineConstants.Notification.Type.OPEN_POST_STUDY;
    }

    @SuppressLint("CheckResult")
    private void reportPost() {
        if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_REPORT_POST)) {
            String userId = TimelineUtil.getUserId();
            if (networkManager == null) {
                networkManager = new TLNetworkManager();
            }
            // Only a toast follows, so the reply does not need to match the bound post.
            networkManager.reportPost(userId, post.getId(), new TimelineListener.Callback<IsInsertModel>() {

                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("REPORT_POST", e);
                }

                @Override
                public void onSuccess(IsInsertModel model) {
                    GeneralUtils.showToast(model.getMessage());
                }
            });
        }
    }

    // 1 shares the post image with its text, 2 shares the post link
    private void sharePost(int postModelType) {
        // Any value other than 1 or 2 does nothing.
        if (postModelType == 1) {
            // The description is HTML; fromHtml turns it into plain text for the shared caption.
            FileUtils.shareView(mActivity, ivPostImage, PostUtils.fromHtml(post.getDescription()).toString());
        } else if (postModelType == 2) {
            PostUtils.sharePost(mActivity, post.getId(), getPostType(), true);

        }
    }

    @SuppressLint("RestrictedApi")
    private void showPostPopUpMenu() {
        // Without an activity there is no context for the menu, so nothing is shown.
        if (mActivity != null) {
            // Wrapping the activity applies PopupMenuStyle to this menu only.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(mActivity, R.style.PopupMenuStyle);
            PopupMenu popupMenu = new PopupMenu(wrapper, ibShowPostPopUpMenu);
            MenuInflater popupMenuInflater = popupMenu.getMenuInflater();
            popupMenuInflater.inflate(R.menu.tl_menu_post, popupMenu.getMenu());
            // The helper displays the same menu as popupMenu so setForceShowIcon can show item
            // icons; the menu is shown through the helper rather than popupMenu.show().
            MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popupMenu.getMenu(), ibShowPostPopUpMenu);
            menuHelper.setForceShowIcon(true);

            // Each item maps to one action; returning true marks the click handled, including ids
            // with no branch.
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                int id = menuItem.getItemId();
                if (id == R.id.action_save_to_my_notes) {
                    bookmarkPost();

                } else if (id == R.id.action_share_post) {
                    sharePost(2);

                } else if (id == R.id.action_copy_link) {
                    // Same call as the link path of sharePost(2), but with false as the last
                    // argument.
                    PostUtils.sharePost(mActivity, post.getId(), getPostType(), false);

                } else if (id == R.id.action_turn_on_notification) {
                    turnOnNotificationForPost();
                } else if (id == R.id.action_report_post) {
                    reportPost();
                } else if (id == R.id.action_delete_post) {
                    deletePost();
                }
                return true;
            });

            menuHelper.show();
        }
    }

    @SuppressLint("CheckResult")
    private void turnOnNotificationForPost() {
        if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_NOTIFICATION_POST)) {
            String userId = TimelineUtil.getUserId();
            final Post notifiedPost = post;
            // Static call, so the lazily created networkManager is not needed here.
            TLNetworkManager.postNotification(userId, notifiedPost.getId(), new TimelineListener.Callback<IsInsertModel>() {

                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("POST_NOTIFICATION", e);
                }

                @Override
                public void onSuccess(IsInsertModel model) {
                    GeneralUtils.showToast(model.getMessage());
                    // Tag named after the post, e.g. post id 42 gives post_id_42, used as both key
                    // and value.
                    String postTag = "post_id_" + notifiedPost.getId();
                    // -1 removes the tag and a positive value adds it; 0 leaves it unchanged. No
                    // views are touched, so there is no check that the row still shows this post.
                    if (model.getIs_insert() == -1) {
                        OneSignal.deleteTag(postTag);

                    } else if (model.getIs_insert() > 0) {
                        OneSignal.sendTag(postTag, postTag);

                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void upVotePost() {
        // PostUtils gets the count text and like icon so it can update them itself.
        PostUtils.upVotePost(mActivity, post.getId(), tvPostLikeCount, ivPostLike, post);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no branch do nothing here.
        int id = v.getId();
        if (id == R.id.llPostComment || id == R.id.tvPostCommentsCount) {
            // Opens the comments screen for the post with 0 as the second argument.
            TimelineClassUtils.openPostCommentsActivity(post.getId(), 0);

        } else if (id == R.id.iv_bookmark) {
            bookmarkPost();

        } else if (id == R.id.ib_show_menu) {
            showPostPopUpMenu();

        } else if (id == R.id.llPostLike) {
            upVotePost();

        } else if (id == R.id.llCreatorInfo || id == R.id.ivCreatorPhoto) {
            TimelineClassUtils.openUserProfile(mActivity, post.getUserUid());

        } else if (id == R.id.llPostShare) {
            // Article rows share the image with its text; MCQ rows share the link.
            sharePost(modelType == ModelType.MODEL_ARTICLE ? 1 : 2);

        }
    }

    /**
     * Needs to be called on each bind because the handlers read the stored post. Both branches of
     * each check write the view, so a recycled row keeps nothing from its previous post.
     */
    public void setCommonDetail(Post post) {
        this.post = post;

        // user info
        if (post.getAuthor() != null) {
            String photoUrl = post.getAuthor().getPhotoUrl();
            if (!TimelineUtil.isEmptyOrNull(photoUrl)) {
                Picasso.get()
                        .load(photoUrl)
                        .placeholder(R.drawable.tl_post_profilepic)
                        .error(R.drawable.tl_post_profilepic)
                        .into(ivCreatorPhoto);
            } else {
                // Cancelling stops an earlier Picasso load for this recycled view from later
                // replacing the default photo.
                Picasso.get().cancelRequest(ivCreatorPhoto);
                ivCreatorPhoto.setImageResource(R.drawable.tl_post_profilepic);
            }
            if (!TimelineUtil.isEmptyOrNull(post.getAuthor().getName())) {
                tvCreatorName.setText(post.getAuthor().getName());
            } else {
                // An empty or missing author name shows the literal "User". A null author shows
                // the same name with the default photo.
                tvCreatorName.setText("User");
            }
        } else {
            Picasso.get().cancelRequest(ivCreatorPhoto);
            ivCreatorPhoto.setImageResource(R.drawable.tl_post_profilepic);
            tvCreatorName.setText("User");
        }

        // time
        tvPostTime.setText(PostUtils.getTimeInAppFormat(post.getUpdatedAt()));


        // Any positive value counts as bookmarked; 0 or a negative value shows the plain icon.
        if (post.getHasUserBookmarked() > 0) {
            ivPostBookmark.setImageResource(R.drawable.tl_post_bookmarked);

        } else {
            ivPostBookmark.setImageResource(R.drawable.tl_post_bookmark);

        }

        if (post.getHasUserUpvote() > 0) {
            ivPostLike.setImageResource(R.drawable.tl_post_liked);

        } else {
            ivPostLike.setImageResource(R.drawable.tl_post_like);

        }


        // Starts from the format filled with 0, so a missing count object shows a count of zero.
        String likeCountText = String.format(mActivity.getResources().getString(R.string.likes_count_small), 0);
        if (post.getUpvotesCount() != null) {
            likeCountText = String.format(mActivity.getResources().getString(R.string.likes_count_small), post.getUpvotesCount().getUpvotesCount());

        }
        tvPostLikeCount.setText(likeCountText);

        String commentCountText = String.format(mActivity.getResources()
                .getString(R.string.comments_count_small), 0);
        if (post.getCommentsCount() != null) {
            commentCountText = String.format(mActivity.getResources().getString(R.string.comments_count_small), post.getCommentsCount().getComment_count());

        }

        tvPostCommentsCount.setText(commentCountText);

        // An empty title clears the text and hides the dot so no stray separator remains.
        if (!TimelineUtil.isEmptyOrNull(post.getCategoryGroupTitle())) {
            tvPostCategory.setText(post.getCategoryGroupTitle());
            postDot3.setVisibility(View.VISIBLE);

        } else {
            tvPostCategory.setText("");
            postDot3.setVisibility(View.GONE);
        }


    }

    /**
     * Only stores the flag; MCQViewModel checks it on the next click.
     */
    public void setEnablePostClick(boolean isEnablePostClick) {
        this.isEnablePostClick = isEnablePostClick;
    }
}

/*
 * Provides navigation entry points for the timeline screens: each method builds an explicit
 * Intent, or a fragment Bundle, whose extras use keys from TimelineConstants and then starts it.
 * The current user id and, for comments, the launch context come from the TimelineSdk singleton.
 * The login check and the user id getter delegate to TimelineUtil.
 */
package com.gallanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gallanor.TimelineSdk;
import com.gallanor.activity.CommentsActivity;
import com.gallanor.activity.CreatePostActivity;
import com.gallanor.activity.CreatePostMCQActivity;
import com.gallanor.activity.PostActivity;
import com.gallanor.activity.TimelineActivity;
import com.gallanor.activity.TimelineProfileActivity;
import com.gallanor.activity.UsersListActivity;
import com.gallanor.fragments.PostPreviewFragment;
import com.gallanor.model.post.Post;
import com.gallanor.type.PostFilterType;

public class TimelineClassUtils {

    private static final String TAG = "AuthUtils";

    public static String getUserId() {
        return TimelineUtil.getUserUId();
    }

    /**
     * The one-argument form passes request code 0 to the overload below.
     */
    public static boolean isUserLoggedInShowLoginPopUpIfNot(Activity context) {
        return isUserLoggedInShowLoginPopUpIfNot(context, 0);
    }

    public static boolean isUserLoggedInShowLoginPopUpIfNot(Activity context, int requestCode) {
        return TimelineUtil.isValidUserWithShowPopup(context);
    }

    public static void openCreatePostActivity(Activity context) {
        context.startActivity(new Intent(context, CreatePostActivity.class));
    }

    public static void openCreatePostMCQActivity(Activity context) {
        context.startActivity(new Intent(context, CreatePostMCQActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the id travels under
     * Notification.POST_ID.
     */
    public static void openPostActivity(Context context, int postId) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TimelineConstants.Notification.POST_ID, postId);
        context.startActivity(intent);
    }

    /**
     * Starts from the SDK's stored context rather than a caller's, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. REORDER_TO_FRONT brings an existing CommentsActivity forward
     * instead of stacking another one.
     */
    public static void openPostCommentsActivity(int postId, int commentId) {
        Context context = TimelineSdk.getInstance().getContext();
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // postId takes precedence when both are set; (0, 42) sends only COMMENT_ID 42, and (0, 0)
        // sends no id at all.
        if (postId != 0) {
            intent.putExtra(TimelineConstants.Notification.POST_ID, postId);
        } else if (commentId != 0) {
            intent.putExtra(TimelineConstants.Notification.COMMENT_ID, commentId);
        }
        context.startActivity(intent);
    }

    /**
     * Adds the preview over the activity's root content view and pushes it on the back stack under
     * the same tag, so Back removes it; the post travels serialized in the arguments under DATA.
     */
    public static void openPostPreviewFragment(FragmentManager fragmentManager, Post post) {
        Fragment fragment = new PostPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TimelineConstants.DATA, post);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(android.R.id.content, fragment,
                "PostPreviewFragment")
                .addToBackStack("PostPreviewFragment")
                .commit();
    }

    /**
     * The shortcut overloads default to the signed-in user's id; this one also defaults the filter
     * to PostFilterType.TYPE_ALL_POST.
     */
    public static void openTimelineActivity(Activity context) {
        openTimelineActivity(context, TimelineSdk.getInstance().getUserUId(), PostFilterType.TYPE_ALL_POST);
    }

    public static void openTimelineActivity(Activity context, int postPageType) {
        openTimelineActivity(context, TimelineSdk.getInstance().getUserUId(), postPageType);
    }

    /**
     * Both arguments go out as extras, keyed by POST_FILTER_TYPE and AuthConstant.OTHER_USER_ID.
     */
    public static void openTimelineActivity(Activity context, String otherUserId, int postPageType) {
        Intent intent = new Intent(context, TimelineActivity.class);
        intent.putExtra(TimelineConstants.POST_FILTER_TYPE, postPageType);
        intent.putExtra(TimelineConstants.AuthConstant.OTHER_USER_ID, otherUserId);
        context.startActivity(intent);
    }

    /**
     * showFollowersOrFollowings carries a value such as AuthConstant.SHOW_FOLLOWERS (1) or
     * SHOW_FOLLOWINGS (2).
     */
    public static void openUserListActivity(Context context, int showFollowersOrFollowings, String otherUserId) {
        Intent intent = new Intent(context, UsersListActivity.class);
        intent.putExtra(TimelineConstants.AuthConstant.SHOW_FOLLOWERS_OR_FOLLOWINGS, showFollowersOrFollowings);
        intent.putExtra(TimelineConstants.AuthConstant.OTHER_USER_ID, otherUserId);
        context.startActivity(intent);
    }

    public static void openUserProfile(Context context, String otherUserId) {
        // An empty id shows "No User found."; the id "2", compared ignoring case, shows "No
        // Profile Found.". Both cases return before any activity starts.
        if (TextUtils.isEmpty(otherUserId) || otherUserId.equalsIgnoreCase("2")) {
            String msg = TextUtils.isEmpty(otherUserId) ? "No User found." : "No Profile Found.";
            GeneralUtils.showToast(msg);
            return;
        }

        Intent intent = new Intent(context, TimelineProfileActivity.class);
        intent.putExtra(TimelineConstants.AuthConstant.OTHER_USER_ID, otherUserId);
        context.startActivity(intent);
    }


}

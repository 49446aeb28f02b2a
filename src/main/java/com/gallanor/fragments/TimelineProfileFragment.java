/*
 * Shows a user profile screen, either another user's or the signed-in user's own, chosen from the
 * "otherUserId" argument. onCreateView inflates the layout and calls initViews, which resolves
 * whose profile it is, binds every view and routes taps to onClick. onResume then toggles the
 * login overlay and, when a user is signed in, resolves the profile again and requests it from
 * TLNetworkManager. The callback fills in the counts, name, about text and follow label. onClick
 * later reads those count texts and otherUserId, so view binding must happen before any resume or
 * click.
 */
package com.gallanor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.config.util.ConfigUtil;
import com.squareup.picasso.Picasso;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.model.post.OtherUserProfile;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostFilterType;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.Logger;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

public class TimelineProfileFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TimelineProfileFragment";
    private View loginOverlay;
    private TextView tvOtherProfileUserAboutMe;
    private TextView tvOtherProfileUserName;
    private ImageView ivOtherUserPhoto;
    private Activity activity;
    private TextView tvUserEditProfile;
    private TextView tvUserLeaderBoard;
    private TextView tvOtherUserFollow;
    private TLNetworkManager networkManager;
    /**
     * Starts true and is set to false only by validateOtherUserId, when the profile belongs to the
     * signed-in user; no shown code sets it back to true.
     */
    private boolean isOtherUserProfile = true;
    private boolean isLoaded;
    private String otherUserId;
    /**
     * Filled only in own-profile mode, from the SDK's cached image and name, so something shows
     * before the server replies.
     */
    private String otherImageUrl;
    private String otherUserName;
    /**
     * Besides display, onClick reads these texts: a value of "0" shows a toast instead of opening
     * the list.
     */
    private TextView tvOtherProfileFollowerCount, tvOtherProfileFollowingCount, tvOtherProfilePostCount;
    private View llUserOptions;
    private Switch switchNotification;

    /**
     * Views are bound only when arguments exist; without them the view is returned unbound and
     * every view field stays null.
     */
    private View initViews(View view) {
        if (getArguments() != null) {
            otherUserId = getArguments().getString("otherUserId");
            // Must run before initLayout, because the visibility rules and the cached photo and
            // name used there depend on what it sets.
            validateOtherUserId();
            initLayout(view);
        }
        return view;
    }

    private void initLayout(View view) {
        loginOverlay = view.findViewById(R.id.rl_login);
        ivOtherUserPhoto = view.findViewById(R.id.ivOtherUserPhoto);
        tvOtherProfileUserName = view.findViewById(R.id.tvOtherProfileUserName);
        tvOtherProfileUserAboutMe = view.findViewById(R.id.tvOtherProfileUserAboutMe);
        tvOtherUserFollow = view.findViewById(R.id.tvOtherUserFollow);
        tvUserEditProfile = view.findViewById(R.id.tvUserEditProfile);
        tvUserLeaderBoard = view.findViewById(R.id.tvUserLeaderBoard);
        tvOtherProfilePostCount = view.findViewById(R.id.tvOtherProfilePostCount);
        tvOtherProfileFollowerCount = view.findViewById(R.id.tvOtherProfileFollowerCount);
        tvOtherProfileFollowingCount = view.findViewById(R.id.tvOtherProfileFollowingCount);
        llUserOptions = view.findViewById(R.id.ll_user_options);
        switchNotification = (view.findViewById(R.id.switch_notification));
        // The current setting is applied before the listener is attached, so this initial
        // setChecked does not trigger setNotificationEnabled.
        switchNotification.setChecked(TimelineSdk.isNotificationEnabled(activity));
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TimelineSdk.setNotificationEnabled(isChecked);
            }
        });
        // All of these taps go to this fragment's onClick, which dispatches on the view id.
        view.findViewById(R.id.llPostBox).setOnClickListener(this);
        view.findViewById(R.id.llFollowerBox).setOnClickListener(this);
        view.findViewById(R.id.llFollowingBox).setOnClickListener(this);
        view.findViewById(R.id.iv_invite_facebook).setOnClickListener(this);
        view.findViewById(R.id.iv_invite_whats_app).setOnClickListener(this);
        view.findViewById(R.id.iv_invite_message).setOnClickListener(this);

        view.findViewById(R.id.ll_profile_saved_posts).setOnClickListener(this);
        view.findViewById(R.id.ll_profile_rate_us).setOnClickListener(this);
        view.findViewById(R.id.ll_profile_share_app).setOnClickListener(this);
        view.findViewById(R.id.ll_profile_privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.ll_open_facebook_page).setOnClickListener(this);

        tvOtherUserFollow.setOnClickListener(this);
        tvUserEditProfile.setOnClickListener(this);
        tvUserLeaderBoard.setOnClickListener(this);
        // The login button delegates to the host's listener only when both the SDK instance and
        // its listener exist; otherwise the tap does nothing.
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TimelineSdk.getInstance() != null && TimelineSdk.getInstance().getTimelineListener() != null)
                {
                    TimelineSdk.getInstance().getTimelineListener().openLoginActivity(activity);
                }
            }
        });
        // For another user's profile, otherImageUrl and otherUserName are still null here, so
        // photo and name wait for the server response.
        updateScreenAccordingToUserType();
        loadProfilePic(otherImageUrl);
        if (!TimelineUtil.isEmptyOrNull(otherUserName)) {
            tvOtherProfileUserName.setText(otherUserName);
        }
    }

    private void validateOtherUserId() {
        // An empty id, or one equal to the signed-in uid ignoring case, means own profile. For
        // example, an argument of "abc" with uid "ABC" switches to own mode and takes the SDK's
        // uid, image and name.
        if (TextUtils.isEmpty(otherUserId) || TimelineUtil.getUserUId().equalsIgnoreCase(otherUserId)) {
            otherUserId = TimelineSdk.getInstance().getUserUId();
            otherImageUrl = TimelineSdk.getInstance().getUserImage();
            otherUserName = TimelineSdk.getInstance().getUserName();
            isOtherUserProfile = false;
        }
    }

    /**
     * Another user's profile shows only the follow button; the own profile shows edit, leaderboard
     * and the options row (saved posts, rate, share, privacy, page).
     */
    private void updateScreenAccordingToUserType() {
        if (isOtherUserProfile) {
            tvOtherUserFollow.setVisibility(View.VISIBLE);
            tvUserEditProfile.setVisibility(View.GONE);
            tvUserLeaderBoard.setVisibility(View.GONE);
            llUserOptions.setVisibility(View.GONE);
        } else {
            tvOtherUserFollow.setVisibility(View.GONE);
            tvUserEditProfile.setVisibility(View.VISIBLE);
            tvUserLeaderBoard.setVisibility(View.VISIBLE);
            llUserOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty URL leaves the current image in place. A failed load falls back to
     * tl_post_profilepic, and the image is cropped to 125x125.
     */
    private void loadProfilePic(String imgUrl) {
        if (!TimelineUtil.isEmptyOrNull(imgUrl)) {
            Picasso.get().load(imgUrl).error(R.drawable.tl_post_profilepic).resize(125, 125).centerCrop().into(ivOtherUserPhoto);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached for all later calls, including network and follow callbacks that may run after
        // this method returns.
        activity = getActivity();
        View view = inflater.inflate(R.layout.tl_post_fragment_other_user_profile, container, false);
        return initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the overlay and the data follow sign-in changes made while the
        // screen was away.
        updateLoginUi();
        validateAndLoadData();
    }

    private void updateLoginUi()
    {
        // The overlay is visible when no uid is stored. The null checks cover the case where
        // initLayout never ran because there were no arguments.
        if(TimelineUtil.isEmptyOrNull(TimelineUtil.getUserUId()))
        {
            if(loginOverlay == null)
            {return;}
            else
            {loginOverlay.setVisibility(View.VISIBLE);}
        }
        else
        {
            if(loginOverlay == null)
            {return;}
            else
            {loginOverlay.setVisibility(View.GONE);}
        }
    }

    /**
     * The id is resolved again because one resolved before sign-in may now match the signed-in
     * user; each resume then refetches from the server.
     */
    private void validateAndLoadData() {
        if (!TimelineUtil.isEmptyOrNull(TimelineUtil.getUserUId())) {
            validateOtherUserId();
            updateScreenAccordingToUserType();
            getOtherUserProfileFromServer();
            isLoaded = true;
        }
    }

    @SuppressLint("CheckResult")
    private void getOtherUserProfileFromServer() {
        // The requester's id comes from getUserId, a different getter from the getUserUId used for
        // the sign-in checks.
        String currentUserId = TimelineUtil.getUserId();
        // The network manager is created lazily on the first load and reused on later resumes.
        if (networkManager == null) {
            networkManager = new TLNetworkManager();
        }
        // Success goes to showOtherUserProfile; failures are handed to handleNetworkError under
        // the "GET_OTHER_USER_PROFILE" tag and leave the screen unchanged.
        networkManager.getOtherUserProfile(currentUserId, otherUserId, new TimelineListener.Callback<OtherUserProfile>() {
            @Override
            public void onSuccess(OtherUserProfile response) {
                showOtherUserProfile(response);
            }

            @Override
            public void onFailure(Exception error) {
                NetworkUtils.handleNetworkError("GET_OTHER_USER_PROFILE", error);
            }
        });
    }

    private void showOtherUserProfile(OtherUserProfile response) {
        try {
            // Replies that arrive when the activity is null or the fragment is not visible are
            // dropped. The catch covers getString throwing IllegalStateException when the fragment
            // is detached.
            if (activity != null && isVisible()) {
                loadProfilePic(response.getPhotoUrl());
                // Each count is replaced only when present, so a missing count keeps its earlier
                // text, which onClick then compares with "0".
                if (response.getPosts_count() != null) {
                    Logger.e(TAG, "1. Count => " + response.getPosts_count());
                    tvOtherProfilePostCount.setText(response.getPosts_count());
                }
                if (response.getFollowers_count() != null) {
                    Logger.e(TAG, "2. Count => " + response.getFollowers_count());
                    tvOtherProfileFollowerCount.setText(response.getFollowers_count());
                }
                if (response.getFollowing_count() != null) {
                    Logger.e(TAG, "3. Count => " + response.getFollowing_count());
                    tvOtherProfileFollowingCount.setText(response.getFollowing_count());
                }
                // A missing name or about text hides that view instead of leaving the layout's
                // default text.
                if (!TimelineUtil.isEmptyOrNull(response.getName())) {
                    tvOtherProfileUserName.setText(response.getName());
                } else {
                    tvOtherProfileUserName.setVisibility(View.GONE);
                }
                if (!TimelineUtil.isEmptyOrNull(response.getAboutMe())) {
                    tvOtherProfileUserAboutMe.setText(response.getAboutMe());
                } else {
                    tvOtherProfileUserAboutMe.setVisibility(View.GONE);
                }
                // The label names the action available: un_follow when already following,
                // otherwise follow.
                if (response.isIs_user_following()) {
                    tvOtherUserFollow.setText(getString(R.string.un_follow));
                } else {
                    tvOtherUserFollow.setText(getString(R.string.follow));
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llPostBox) {
            // The check compares the whole text with "0". Any other text, including the layout's
            // initial text before data arrives, opens the list.
            if (tvOtherProfilePostCount.getText().toString().equalsIgnoreCase("0")) {
                GeneralUtils.showToast("No Post Found");
            } else {
                // 6: the user's own posts
                TimelineClassUtils.openTimelineActivity(activity, otherUserId, PostFilterType.TYPE_OTHER_USER_POST);
            }
        } else if (v.getId() == R.id.llFollowerBox) {
            if (tvOtherProfileFollowerCount.getText().toString().equalsIgnoreCase("0")) {
                GeneralUtils.showToast("No Follower");
            } else {
                // 1: follower list
                TimelineClassUtils.openUserListActivity(activity, TimelineConstants.AuthConstant.SHOW_FOLLOWERS, otherUserId);
            }
        } else if (v.getId() == R.id.llFollowingBox) {
            if (tvOtherProfileFollowingCount.getText().toString().equalsIgnoreCase("0")) {
                GeneralUtils.showToast("No Following");
            } else {
                // 2: following list
                TimelineClassUtils.openUserListActivity(activity, TimelineConstants.AuthConstant.SHOW_FOLLOWINGS, otherUserId);
            }
        } else if (v.getId() == R.id.tvOtherUserFollow) {
            // followUser only toggles on the server and updates the label and follower count; it
            // does not refetch the profile.
            followUser();
        } else if (v.getId() == R.id.tvUserEditProfile) {
            // Navigation the host app provides runs only when the SDK instance and its listener
            // both exist; otherwise the tap is ignored.
            if(TimelineSdk.getInstance() != null && TimelineSdk.getInstance().getTimelineListener() != null)
            {
                TimelineSdk.getInstance().getTimelineListener().openProfileActivity(activity);
            }
        } else if (v.getId() == R.id.tvUserLeaderBoard) {
            if(TimelineSdk.getInstance() != null && TimelineSdk.getInstance().getTimelineListener() != null)
            {
                TimelineSdk.getInstance().getTimelineListener().openLeaderBoardActivity(activity);
            }
        } else if (v.getId() == R.id.iv_invite_facebook) {
            // Each invite needs a network connection. Without one, a popup is shown, anchored to
            // the name view.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                PostUtils.shareProfile(activity, otherUserId, TimelineConstants.InviteToFollow.INVITE_FRIEND_TO_FOLLOW_ON_FACEBOOK, true);
            } else {
                NetworkUtils.showNoNetworkPopUp(activity, tvOtherProfileUserName);
            }
        } else if (v.getId() == R.id.iv_invite_whats_app) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                PostUtils.shareProfile(activity, otherUserId, TimelineConstants.InviteToFollow.INVITE_FRIEND_TO_FOLLOW_ON_WHATS_APP, true);
            } else {
                NetworkUtils.showNoNetworkPopUp(activity, tvOtherProfileUserName);
            }
        } else if (v.getId() == R.id.iv_invite_message) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                PostUtils.shareProfile(activity, otherUserId, TimelineConstants.InviteToFollow.INVITE_FRIEND_TO_FOLLOW_ON_EMAIL, true);
            } else {
                NetworkUtils.showNoNetworkPopUp(activity, tvOtherProfileUserName);
            }
        } else if (v.getId() == R.id.ll_profile_saved_posts) {
            // 5: saved posts
            TimelineClassUtils.openTimelineActivity(activity, otherUserId, PostFilterType.TYPE_BOOKMARK);
        } else if (v.getId() == R.id.ll_profile_rate_us) {
            ConfigUtil.rateUs(activity);
        } else if (v.getId() == R.id.ll_profile_share_app) {
            // The app is shared with an empty string as the second argument.
            ConfigUtil.share(activity, "");
        } else if (v.getId() == R.id.ll_profile_privacy_policy) {
            if(TimelineSdk.getInstance() != null && TimelineSdk.getInstance().getTimelineListener() != null)
            {
                TimelineSdk.getInstance().getTimelineListener().openPrivacyPolicy(activity);
            }
        } else if (v.getId() == R.id.ll_open_facebook_page) {
            if(TimelineSdk.getInstance() != null && TimelineSdk.getInstance().getTimelineListener() != null)
            {
                TimelineSdk.getInstance().getTimelineListener().openFacebookPage(activity);
            }
        }
    }

    private void followUser() {
        // A positive result means the user is now followed. Results other than a positive value or
        // -1 leave the label as it is.
        NetworkUtils.followUser(activity, otherUserId, (result, followerCount) -> {
            if (result > 0) {
                tvOtherUserFollow.setText(activity.getString(R.string.un_follow));
            } else if (result == -1) {
                // -1: the user was unfollowed
                tvOtherUserFollow.setText(activity.getString(R.string.follow));
            }
            // The follower count is rewritten on every outcome, e.g. 12 becomes "12". A count of 0
            // makes the next follower tap show "No Follower".
            tvOtherProfileFollowerCount.setText("" + followerCount);
        });
    }

    /**
     * Same two-int shape as the lambda in followUser: a result code (positive means followed, -1
     * means unfollowed) and the updated follower count.
     */
    public interface OnUserFollowCallback {
        void onUserFollowResponse(int response, int followerCount);
    }
}

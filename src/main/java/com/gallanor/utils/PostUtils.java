/*
 * Helpers for the social timeline: creating user and multiple-choice posts, upvoting posts and
 * comments, answering quizzes and surveys, toggling post notifications, sharing, and formatting
 * post text, dates and quiz option backgrounds. Network actions read the user id from TimelineUtil
 * and either send a multipart request through the SDK's ConfigManager or call TLNetworkManager,
 * which reports back through TimelineListener.Callback. The two post-creation paths show the
 * shared progress dialog before the request and hide it again in their response handlers. Callers
 * get results through the three small callback interfaces at the end, and the view helpers only
 * change the widgets and model objects they are given.
 */
package com.gallanor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.onesignal.OneSignal;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.model.IsInsertModel;
import com.gallanor.model.post.Comment;
import com.gallanor.model.post.CommentUpvotesCount;
import com.gallanor.model.post.OptionAnswerCount;
import com.gallanor.model.post.Post;
import com.gallanor.model.post.PostUserSurvey;
import com.gallanor.model.post.UpvotesCount;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostCategoryType;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import id.zelory.compressor.Compressor;

public class PostUtils {
    /**
     * Tag passed to Logger calls in this class.
     */
    private static String TAG = "PostUtils";

    /**
     * Checks login first, so a guest gets the login popup with request code 129 and nothing is
     * sent. A null title becomes an empty text body. An image is compressed at quality 25 on the
     * io scheduler, and the compressed file is handed to sendPostDataToServer on the main thread.
     * If compression fails, the error is printed and shown as a toast, and the callback is never
     * called.
     */
    @SuppressLint("CheckResult")
    public static void createUserPost(Activity activity, final int postType, final String titleText, String imageFIlePath, final OnUserPostToServer callback) {

        if (!TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(activity, 129))
            return;

        final String user_uuid = TimelineUtil.getUserId();

        final RequestBody postTxtRbRB = RequestBody.create(MediaType.parse("text/plain"), titleText != null ? titleText : "");

        if (imageFIlePath != null) {

            final File imgFile = new File(imageFIlePath);

            new Compressor(activity)
                    .setQuality(25)
                    .compressToFileAsFlowable(imgFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imgFile1 -> sendPostDataToServer(activity, postType, user_uuid, postTxtRbRB, imgFile1, callback), throwable -> {
                        throwable.printStackTrace();
                        GeneralUtils.showToast(throwable.getMessage());
                    });
        } else {
            sendPostDataToServer(activity, postType, user_uuid, postTxtRbRB, null, callback);
        }

    }

    /**
     * Sends a quiz post to the same "create-user-post" endpoint as sendPostDataToServer. The
     * description travels as the text body, while the title, the four options and the answer
     * travel as form fields. Unlike createUserPost there is no login check and no image
     * compression, and no OneSignal tag is set on success.
     */
    @SuppressLint("CheckResult")
    public static void createUserPostForMCQ(Context context, int postType, String titleText, String descriptionText, String fileOrVideoPath, String ansOptionA, String ansOptionB, String ansOptionC, String ansOptionD, int answerOption, OnUserPostToServer callback) {

        TimelineUtil.showProgressDialog(true, context);

        final String user_uuid = TimelineUtil.getUserId();

        int resultCategoryId = 0;
        int studyCategoryId = 0;
        // Type 4 fills only the result category and any other type fills only the study category;
        // the unused id is sent as "0".
        if (postType == 4) {
            resultCategoryId = TimelineUtil.getResultCategoryId();
        } else {
            studyCategoryId = TimelineUtil.getStudyCategoryId();
        }
        RequestBody postTxtRbRB = RequestBody.create(MediaType.parse("text/plain"), descriptionText != null ? descriptionText : "");
        MultipartBody.Part imgPostFileBody = null;
        if (fileOrVideoPath != null) {
            File imgFile = new File(fileOrVideoPath);
            // create RequestBody instance from file
            RequestBody requestImgFile = RequestBody.create(MediaType.parse("*/*"), imgFile);
            imgPostFileBody = MultipartBody.Part.createFormData("image", imgFile.getName(), requestImgFile);
        }

        Map<String, String> map = new HashMap<>();
        map.put("title", titleText);
        map.put("option1", ansOptionA);
        map.put("option2", ansOptionB);
        map.put("option3", ansOptionC);
        map.put("option4", ansOptionD);
        // The answer index is sent as a string, for example 3 becomes "3".
        map.put("option_answer", "" + answerOption);
        map.put("user_uuid", user_uuid);
        map.put("study_category_id", "" + studyCategoryId);
        map.put("result_category_id", "" + resultCategoryId);

        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST_MULTIPART, "social_host", "create-user-post", map, postTxtRbRB, imgPostFileBody, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isComplete, String result) {
                if (isComplete && !TimelineUtil.isEmptyOrNull(result)) {
                    try {
                        IsInsertModel isInsertModel = ConfigManager.getGson().fromJson(result, new com.google.gson.reflect.TypeToken<IsInsertModel>() {
                        }.getType());
                        // Hidden before the callback, which may finish the activity (a finishing
                        // activity's dialog is not hidden).
                        TimelineUtil.showProgressDialog(false, context);
                        if (isInsertModel.getIs_insert() > 0) {
                            Logger.e(TAG, "onCompleted Called;");
                            GeneralUtils.showToast("Post Created Successfully.");
                            callback.onResponse(true);
                        } else {
                            GeneralUtils.showToast("Error Not able to create Post.");
                            callback.onResponse(false);
                        }
                        // Returning here stops the trailing callback.onResponse(false) from firing
                        // a second time after a response that parsed.
                        return;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        showError(context, new Throwable(e.getMessage()));
                    }
                } else {
                    showError(context, new Throwable("No Data"));
                }
                // Reached after a parse failure or an empty or failed response; showError has
                // already hidden the dialog.
                callback.onResponse(false);
            }
        });
    }

    /**
     * Null or empty input gives an empty SpannableString rather than a parse. API 24 and up use
     * FROM_HTML_MODE_LEGACY, and older releases use the one-argument form.
     */
    public static Spanned fromHtml(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent))
            return new SpannableString("");

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY);
        } else
            return Html.fromHtml(htmlContent);
    }

    /**
     * Null or empty names fall back to the literal "User".
     */
    public static String getAuthorName(String authorName) {

        if (TimelineUtil.isEmptyOrNull(authorName)) {
            return "User";
        }
        return authorName;
    }

    /**
     * Builds the payload used as a share link, with every value stored as a string, for example
     * {"version":"2","type":"3","post_id":"17"}. A JSONException is printed and an empty string is
     * returned.
     */
    public static String getJSONObjectPost(int postId, int type) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "2");
            jsonObject.put("type", "" + type);
            jsonObject.put("post_id", "" + postId);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Profile payload with type fixed at "4". A null userUID is concatenated and stored as the
     * text "null"; on JSONException an empty string is returned.
     */
    public static String getJSONObjectProfile(String userUID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "2");
            jsonObject.put("type", "4");
            jsonObject.put("user_id", userUID + "");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * String concatenation returns the path unchanged, or the text "null" when the argument is
     * null.
     */
    public static String getPostImageFullPath(String serverImagePath) {

        return "" + serverImagePath;
    }

    public static String getPostLinkByPostId(int postId) {

        // Host and path are joined with no separator added, so post 42 gives host + "post/42" and
        // any slash must already end the host value.
        String postLink = TimelinePrefUtil.getHostApp() + "post/" + postId;

        return postLink;
    }

    /**
     * Reformats a server timestamp into a short display form using English month names, so 14:05
     * on a given day becomes "2:05 PM, <Month> <day>", and the year and seconds are dropped. Empty
     * input returns "", and text that does not match the server pattern is returned unchanged.
     */
    public static String getTimeInAppFormat(String serverPostDate) {
        String postDate = "";
        if (TimelineUtil.isEmptyOrNull(serverPostDate)) {
            Logger.e(TAG, "getTimeInAppFormat postTime is Null or Empty.");
            return "";
        }
        try {

            String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
            Date date = dateFormat.parse(serverPostDate);

            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a, MMMM d", Locale.ENGLISH);

            postDate = sdf.format(date);
            return postDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return serverPostDate;
    }

    /**
     * Video, store id, web URL and PDF posts open their link through SocialUtil.openLink, which
     * also receives the post type. Every other type opens the post screen by id and returns before
     * the link call.
     */
    public static void handlePostClick(Activity context, Post post) {
        if (context == null || post == null) {
            return;
        }
        int postType = post.getItemType();
        String linkUrl = "";
        switch (postType) {
            case PostCategoryType.ADMIN_VIDEO:
                linkUrl = post.getVideoUrl();
                break;
            case PostCategoryType.APP_STORE_ID:
                linkUrl = post.getAndroidStoreId();
                break;
            case PostCategoryType.ADMIN_WEB_URL:
                linkUrl = post.getWebUrl();
                break;
            case PostCategoryType.ADMIN_PDF:
                linkUrl = post.getPdf();
                break;
            default:
                TimelineClassUtils.openPostActivity(context, post.getId());
                return;
        }
        SocialUtil.openLink(context, postType, linkUrl);
    }

    /**
     * Toggles notifications for a post. On failure only the network error handler runs and the
     * callback is not called.
     */
    @SuppressLint("CheckResult")
    public static void postNotification(Context context, final int postId, final OnPostInteraction callback) {
        Logger.e(TAG, "turnOnNotificationForPost =====>");
        String userUUID = TimelineUtil.getUserId();

        TLNetworkManager.postNotification(userUUID, postId, new TimelineListener.Callback<IsInsertModel>() {
            @Override
            public void onFailure(Exception e) {
                NetworkUtils.handleNetworkError("POST_NOTIFICATION", e);
            }

            @Override
            public void onSuccess(IsInsertModel isInsert) {
                GeneralUtils.showToast(isInsert.getMessage());
                String oneSignalTag = "post_id_" + (postId);
                // is_insert -1 removes the "post_id_<id>" OneSignal tag and a positive value adds
                // it with the same key and value. Zero changes neither, but the callback still
                // gets the count and message.
                if (isInsert.getIs_insert() == -1) {
                    OneSignal.deleteTag(oneSignalTag);
                } else if (isInsert.getIs_insert() > 0) {
                    OneSignal.sendTag(oneSignalTag, oneSignalTag);
                }
                int count = isInsert.getCurrent_count();
                callback.onResponse(isInsert.getIs_insert(), count, isInsert.getMessage());
            }
        });
    }

    /**
     * Survey types always go to the survey endpoint. Any other type is sent to the MCQ endpoint
     * only when answerOption is 1 to 5, and otherwise only an "Unknown Answer" toast is shown. In
     * both requests the value sent is userAnswer. Failures skip the callback.
     */
    @SuppressLint("CheckResult")
    public static void postUserMCQAnswer(int postType, final int postId, final int userAnswer, final int answerOption, final OnPostMCQAnswer callback) {

        Logger.e(TAG, "postUserMCQAnswer postType =====>" + postType);

        String userUID = TimelineUtil.getUserId();

        if (postType == PostCategoryType.ADMIN_SURVEY || postType == PostCategoryType.USER_SURVEY) {
            TLNetworkManager.postSurveyAnswer(userUID, postId, userAnswer, new TimelineListener.Callback<PostUserSurvey>() {
                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("POST_MCQ_ANSWER", e);
                }

                @Override
                public void onSuccess(PostUserSurvey postUserSurvey) {
                    GeneralUtils.showToast(postUserSurvey.getMessage());
                    callback.onResponse(postUserSurvey);
                }
            });

        } else if (answerOption > 0 && answerOption < 6) {
            TLNetworkManager.postMcqUserAnswer(userUID, postId, userAnswer, new TimelineListener.Callback<PostUserSurvey>() {
                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("POST_MCQ_ANSWER", e);
                }

                @Override
                public void onSuccess(PostUserSurvey postUserSurvey) {
                    GeneralUtils.showToast(postUserSurvey.getMessage());
                    callback.onResponse(postUserSurvey);
                }
            });
        } else {
            GeneralUtils.showToast("Unknown Answer");
        }

    }

    /**
     * Shared sender for createUserPost, with an optional image that goes out as the "image" part
     * with a wildcard media type. Besides the category ids it also sends the SDK's study category
     * name as category_group_title.
     */
    @SuppressLint("CheckResult")
    private static void sendPostDataToServer(final Context context, final int postType, String user_uuid, RequestBody postTextRB, File imgFile, final OnUserPostToServer callback) {

        TimelineUtil.showProgressDialog(true, context);
        MultipartBody.Part imgPostFileBody = null;
        if (imgFile != null) {
            // create RequestBody instance from file
            RequestBody requestImgFile = RequestBody.create(MediaType.parse("*/*"), imgFile);
            imgPostFileBody = MultipartBody.Part.createFormData("image", imgFile.getName(), requestImgFile);
        }
        int resultCategoryId = 0;
        int studyCategoryId = 0;
        if (postType == 4) {
            resultCategoryId = TimelineUtil.getResultCategoryId();
        } else {
            studyCategoryId = TimelineUtil.getStudyCategoryId();
        }
        Map<String, String> map = new HashMap();
        map.put("user_uuid", user_uuid);
        map.put("result_category_id", "" + resultCategoryId);
        map.put("study_category_id", "" + studyCategoryId);
        map.put("category_group_title", "" + TimelineSdk.getInstance().getStudyCategoryName());

        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST_MULTIPART, "social_host", "create-user-post", map, postTextRB, imgPostFileBody, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isComplete, String result) {
                // The dialog is hidden before parsing, so every outcome below leaves it closed.
                TimelineUtil.showProgressDialog(false, context);
                if (isComplete && !TimelineUtil.isEmptyOrNull(result)) {
                    try {
                        IsInsertModel isInsert = ConfigManager.getGson().fromJson(result, new com.google.gson.reflect.TypeToken<IsInsertModel>() {
                        }.getType());

                        // A positive is_insert is treated as the new post id, so 57 subscribes the
                        // author to OneSignal tag "post_id_57". Zero or a negative value counts as
                        // failure.
                        if (isInsert.getIs_insert() > 0) {
                            String oneSignalTag = "post_id_" + isInsert.getIs_insert();
                            OneSignal.sendTag(oneSignalTag, oneSignalTag);
                            GeneralUtils.showToast("Post Created Successfully.");
                            callback.onResponse(true);
                        } else {
                            GeneralUtils.showToast("Error Not able to create Post.");
                            callback.onResponse(false);
                        }
                        // Skips the failure callback below once a parsed result has been reported.
                        return;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        showError(context, new Throwable(e.getMessage()));
                    }
                } else {
                    showError(context, new Throwable("No Data"));
                }
                callback.onResponse(false);
            }
        });

    }

    /**
     * Shares the JSON payload from getJSONObjectPost, as is, through SocialUtil.shareDynamicLink.
     */
    public static void sharePost(final Activity context, int postId, int postType, boolean isWhatsAppShare) {


        String shareLink = PostUtils.getJSONObjectPost(postId, postType);

        SocialUtil.shareDynamicLink(context, shareLink, isWhatsAppShare);

    }

    /**
     * Builds a dynamic link from the prefix URL plus "?data=" and the profile JSON, with the app's
     * minimum URL version. Without a connection, or with an empty payload, only the internet toast
     * is shown.
     */
    public static void shareProfile(final Activity context, String userUID, int type, final boolean isWhatsAppShare) {

        final String shareLink = PostUtils.getJSONObjectProfile(userUID);

        // A null activity returns quietly, after the payload has already been built.
        if (context == null) {
            return;
        }
        if (ConfigUtil.isConnected(context) && !TextUtils.isEmpty(shareLink)) {

            TimelineUtil.showProgressDialog(true, context);
            new DynamicUrlGenerate(context, SocialUtil.getPrefixUrl(context) + "?data=" + shareLink, context.getResources().getInteger(R.integer.url_min_app_version), new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
                @Override
                public void onDynamicUrlGenerated(boolean isDeepLinkCreated, final String deepLinkUrl) {
                    TimelineUtil.showProgressDialog(false, context);
                    // When link creation fails, only the dialog is hidden.
                    if (isDeepLinkCreated) {
                        // In WhatsApp mode the type picks WhatsApp or email invitations, and any
                        // other type does nothing. Outside that mode the link is copied to the
                        // clipboard.
                        if (isWhatsAppShare) {
                            switch (type) {
                                case TimelineConstants.InviteToFollow.INVITE_FRIEND_TO_FOLLOW_ON_WHATS_APP:
                                    SocialUtil.inviteToFollowAtWhatsApp(context, deepLinkUrl);
                                    break;

                                case TimelineConstants.InviteToFollow.INVITE_FRIEND_TO_FOLLOW_ON_EMAIL:
                                    SocialUtil.inviteToFollowAtEMail(context, deepLinkUrl);
                                    break;
                            }
                        } else {
                            SocialUtil.copyTextToClipBoard(context, deepLinkUrl);
                        }
                    }
                }
            });

        } else
            TimelineUtil.showToastInternet(context);
    }

    /**
     * Common failure path for both post-creation requests: reports under "CREATE_USER_POST" and
     * closes the progress dialog.
     */
    private static void showError(Context context, Throwable throwable) {

        NetworkUtils.handleNetworkError("CREATE_USER_POST", throwable);
        TimelineUtil.showProgressDialog(false, context);
    }

    /**
     * Only the layout matching the user's answer, 1 to 4 for A to D, gets the not-selected
     * background. The other layouts keep their current background, and any other value changes
     * nothing.
     */
    public static void showSurveyCountBg(Context context, LinearLayout optionALayout, LinearLayout optionBLayout, LinearLayout optionCLayout, LinearLayout optionDLayout, PostUserSurvey userSurvey) {


        int bgPostMcqNotSelectedResId = R.drawable.tl_bg_post_mcq_not_selected;
        switch (userSurvey.getUser_answer()) {
            case 1:
                optionALayout.setBackgroundResource(bgPostMcqNotSelectedResId);
                break;
            case 2:
                optionBLayout.setBackgroundResource(bgPostMcqNotSelectedResId);
                break;
            case 3:
                optionCLayout.setBackgroundResource(bgPostMcqNotSelectedResId);
                break;
            case 4:
                optionDLayout.setBackgroundResource(bgPostMcqNotSelectedResId);
                break;
            default:
                break;
        }
    }

    /**
     * A guest gets the login popup with the like-comment request code and no request is sent. On
     * success the label shows the server's current count, and the comment model is updated to
     * match. Failures only reach the network error handler.
     */
    @SuppressLint("CheckResult")
    public static void upVoteComment(final Activity activity, int commentId, final TextView commentLikeCount, final Comment comment) {

        if (!TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(activity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_LIKE_COMMENT))
            return;

        String userUID = TimelineUtil.getUserId();
        Logger.e(TAG, "upvoteComment =====>");

        TLNetworkManager.upvoteComment(userUID, commentId, new TimelineListener.Callback<IsInsertModel>() {
            @Override
            public void onFailure(Exception e) {
                NetworkUtils.handleNetworkError("UPVOTE_COMMENT", e);
            }

            @Override
            public void onSuccess(IsInsertModel isInsert) {
                int count = isInsert.getCurrent_count();
                int insertStatus = isInsert.getIs_insert();
                String likeTxt = activity.getString(R.string.likes_count, count);
                commentLikeCount.setText(likeTxt);

                GeneralUtils.showToast(isInsert.getMessage());
                CommentUpvotesCount commentUpVote;
                // A positive is_insert means the vote was added, giving the upvoted icon and flag
                // 1. Zero or a negative value means it was removed, giving the plain icon and -1.
                if (insertStatus > 0) {
                    commentLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_post_upvoted, 0, 0, 0);

                    comment.setHasUserUpvote(1);
                    commentUpVote = comment.getUpvotesCount();
                    if (commentUpVote == null) {
                        commentUpVote = new CommentUpvotesCount();
                    }
                } else {
                    commentLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_post_upvote, 0, 0, 0);
                    comment.setHasUserUpvote(-1);
                    commentUpVote = comment.getUpvotesCount();
                    if (commentUpVote == null) {
                        commentUpVote = new CommentUpvotesCount();
                    }
                }
                // The count object is set back on the comment so a newly created
                // CommentUpvotesCount is attached to it.
                commentUpVote.setUpvotesCount(isInsert.getCurrent_count());
                comment.setUpvotesCount(commentUpVote);
            }
        });
    }

    /**
     * Like upVoteComment but for posts, with a separate like icon and a format string read through
     * String.format.
     */
    @SuppressLint("CheckResult")
    public static void upVotePost(final Activity activity, int postId, final TextView likeCountText, final ImageView likeImg, final Post post) {

        Logger.e(TAG, "upVotePost =====>");
        String userUID = TimelineUtil.getUserId();

        if (!TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(activity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_LIKE_POST))
            return;

        TLNetworkManager.upVotePost(userUID, postId, new TimelineListener.Callback<IsInsertModel>() {
            @Override
            public void onFailure(Exception e) {
                NetworkUtils.handleNetworkError("UPVOTE_POST", e);
            }

            @Override
            public void onSuccess(IsInsertModel isInsert) {
                int count = isInsert.getCurrent_count();
                int insertStatus = isInsert.getIs_insert();
                String likeTxt = String.format(activity.getResources().getString(R.string.likes_count_small), count);
                likeCountText.setText(likeTxt);
                GeneralUtils.showToast(isInsert.getMessage());
                UpvotesCount upvotesCount;
                // The label and icon change before the null checks, so the screen updates even
                // when no Post model was passed, and only the model update is skipped.
                if (insertStatus > 0) {
                    likeImg.setImageResource(R.drawable.tl_post_liked);
                    if (post == null)
                        return;
                    post.setHasUserUpvote(1);
                    upvotesCount = post.getUpvotesCount();
                    if (upvotesCount == null) {
                        upvotesCount = new UpvotesCount();
                    }
                } else {
                    likeImg.setImageResource(R.drawable.tl_post_like);
                    if (post == null)
                        return;
                    post.setHasUserUpvote(-1);
                    upvotesCount = post.getUpvotesCount();
                    if (upvotesCount == null) {
                        upvotesCount = new UpvotesCount();
                    }
                }

                upvotesCount.setUpvotesCount(isInsert.getCurrent_count());
                post.setUpvotesCount(upvotesCount);
            }
        });
    }

    /**
     * Every option is reset to the default background first, so a reused view never keeps an old
     * highlight. After that the correct option is marked, and a different user choice is marked
     * wrong. For example, correct 2 and user 3 give B correct and C wrong, while user 2 leaves
     * only B marked. Values outside 1 to 4 leave the default.
     */
    public static void updateMcqQuestionsBg(Context context, boolean showAnswer
            , int correctAnsOption,
                                            int userAnswerOption, LinearLayout optionALayout, LinearLayout optionBLayout, LinearLayout optionCLayout, LinearLayout optionDLayout) {


        int defaultBgResId = R.drawable.tl_bg_post_mcq_default;
        int correctAnswerBgResId = R.drawable.tl_bg_post_mcq_correct;
        int wrongAnswerBgResId = R.drawable.tl_bg_post_mcq_wrong;

        optionALayout.setBackgroundResource(defaultBgResId);
        optionBLayout.setBackgroundResource(defaultBgResId);
        optionCLayout.setBackgroundResource(defaultBgResId);
        optionDLayout.setBackgroundResource(defaultBgResId);

        // options are only highlighted when the flag is false
        if (showAnswer)
            return;

        switch (correctAnsOption) {

            case 1:
                optionALayout.setBackgroundResource(correctAnswerBgResId);
                break;
            case 2:
                optionBLayout.setBackgroundResource(correctAnswerBgResId);
                break;
            case 3:
                optionCLayout.setBackgroundResource(correctAnswerBgResId);
                break;
            case 4:
                optionDLayout.setBackgroundResource(correctAnswerBgResId);
                break;
            default:
                break;
        }

        if (userAnswerOption != correctAnsOption) {
            switch (userAnswerOption) {

                case 1:
                    optionALayout.setBackgroundResource(wrongAnswerBgResId);
                    break;
                case 2:
                    optionBLayout.setBackgroundResource(wrongAnswerBgResId);
                    break;
                case 3:
                    optionCLayout.setBackgroundResource(wrongAnswerBgResId);
                    break;
                case 4:
                    optionDLayout.setBackgroundResource(wrongAnswerBgResId);
                    break;
            }
        }
    }

    /**
     * Counts appear only once the user has answered, meaning a non-null survey with user_answer
     * other than 0, each shown as "<n> User" (for example "5 User"). Otherwise all four labels are
     * hidden and their text is left as it was.
     */
    public static void updateUsersAnswers(TextView userCountAText, TextView userCountBText, TextView userCountCText, TextView userCountDText, PostUserSurvey postUserSurvey) {

        int visibility = View.GONE;
        if (postUserSurvey != null && postUserSurvey.getUser_answer() != 0) {
            OptionAnswerCount optionAnswerCount = postUserSurvey.getOptionAnswerCount();
            userCountAText.setText(optionAnswerCount.getCount_a() + " User");
            userCountBText.setText(optionAnswerCount.getCount_b() + " User");
            userCountCText.setText(optionAnswerCount.getCount_c() + " User");
            userCountDText.setText(optionAnswerCount.getCount_d() + " User");
            visibility = View.VISIBLE;
        }
        userCountAText.setVisibility(visibility);
        userCountBText.setVisibility(visibility);
        userCountCText.setVisibility(visibility);
        userCountDText.setVisibility(visibility);
    }

    /**
     * isInsert is the server's is_insert, currentCount its current count and message its message.
     */
    public interface OnPostInteraction {
        void onResponse(int isInsert, int currentCount, String message);
    }

    /**
     * Receives the server's survey or MCQ result after an answer is accepted; failures never reach
     * it.
     */
    public interface OnPostMCQAnswer {
        void onResponse(PostUserSurvey userSurvey);
    }

    /**
     * true only when the server's is_insert is positive; a failed image compression reports
     * nothing.
     */
    public interface OnUserPostToServer {
        void onResponse(boolean isPostSuccess);
    }
}

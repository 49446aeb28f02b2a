/*
 * Builds request parameter maps for timeline actions (posts, comments, votes, follows, reports,
 * survey answers, subjects), sends them through ConfigManager.getData, and turns the JSON replies
 * into model objects delivered to a TimelineListener.Callback. Most request methods pair an
 * endpoint name with a relay object, and the relay brings the reply back to a static on...Response
 * method, which forwards it to a matching handle... method. Every handler except the subjects one
 * checks the success flag and the body, then calls parseConfigData, which reads the value under
 * one key plus the whiteboard image and PDF paths and stamps those paths onto BaseDataModel
 * results. Instance request methods share the configManager field, while static ones fetch the
 * manager from TimelineSdk each time. Only getTimeline first waits in validateConfig for
 * connectivity and a loaded config.
 */
package com.gallanor.network;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.google.gson.reflect.TypeToken;
import com.gallanor.TimelineSdk;
import com.gallanor.database.model.Subject;
import com.gallanor.model.BaseDataModel;
import com.gallanor.model.IsInsertModel;
import com.gallanor.model.post.Comment;
import com.gallanor.model.post.OtherUserProfile;
import com.gallanor.model.post.Post;
import com.gallanor.model.post.PostUserSurvey;
import com.gallanor.model.post.UserList;
import com.gallanor.utils.TimelineUtil;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TLNetworkManager {

    /**
     * Set once in the constructor and used by every instance request method. Static request
     * methods instead go through TimelineSdk.getInstance().getConfigManager().
     */
    final ConfigManager configManager;

    public TLNetworkManager() {
        configManager = ConfigManager.getInstance();
    }

    /**
     * Writes the two base paths onto each element that is a BaseDataModel and leaves other
     * elements untouched. The list is changed in place and the same reference is returned, so
     * callers may ignore the return value. The list must not be null, because the for-each loop
     * would throw. An empty list returns at once.
     */
    public static <T> List<T> addBaseUrlOnList(List<T> baseDataList, String baseUrl, String baseDocumentUrl) {
        for (T data : baseDataList) {
            // Lists themselves never pass the BaseDataModel check in parseConfigData, so list
            // replies get their paths per element here instead.
            if (data instanceof BaseDataModel) {
                ((BaseDataModel) data).setImagePath(baseUrl);
                ((BaseDataModel) data).setPdfPath(baseDocumentUrl);
            }
        }
        return baseDataList;
    }

    // Entry points invoked by the response relays passed to ConfigManager.getData
    public static void onGetPostResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        // Instance handlers are private, so a relay reaches them only through these static
        // methods, which take the manager instance as a parameter. Handlers that are themselves
        // static need no instance, as in onUpVotePostResponse.
        tlNetworkManager.handleGetPost(callback, success, response);
    }

    public static void onMarkPostFavouriteResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleMarkPostFavourite(callback, success, response);
    }

    public static void onGetCommentsResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleGetComments(callback, success, response);
    }

    /**
     * No TLNetworkManager parameter here: handleUpVotePost is static, so the relay built in
     * upVotePost only needs the callback.
     */
    public static void onUpVotePostResponse(TimelineListener.Callback callback, boolean success, String response) {
        handleUpVotePost(callback, success, response);
    }

    public static void onDeletePostResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleDeletePost(callback, success, response);
    }

    /**
     * Static, so it can be called without creating a manager. The reply reaches handleFollowUser
     * and is read from the follow_user key as an IsInsertModel.
     */
    public static void followUser(String userUuid, String otherUserUuid, TimelineListener.Callback<IsInsertModel> bSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        // String concatenation turns a null uuid into the text "null", so the server gets a
        // literal "null" instead of a missing parameter.
        param.put("user_uuid", "" + userUuid);
        param.put("other_user_uuid", "" + otherUserUuid);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "follow-user", param, new FollowUserCallbackRelay(bSubmitCallback));
    }

    public static void onDeleteCommentResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleDeleteComment(callback, success, response);
    }

    /**
     * Sent as a GET, unlike the other static requests. Its reply is parsed by handleGetSubjects,
     * which reads the whole body as the list rather than a keyed value.
     */
    public static void getSubjects(int board_id, int class_id, String user_uuid, TimelineListener.Callback<List<Subject>> callback) {
        Map<String, String> parameters = new HashMap<>();
        // Each int is sent as its decimal text, for example board_id 12 becomes "12".
        parameters.put("board_id", "" + board_id);
        parameters.put("class_id", "" + class_id);
        parameters.put("user_uuid", "" + user_uuid);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.GET, "social_host", "get-subjects", parameters, new GetSubjectsCallbackRelay(callback));
    }

    public static void onPostSurveyAnswerResponse(TimelineListener.Callback callback, boolean success, String response) {
        handlePostSurveyAnswer(callback, success, response);
    }

    public static void onGetOtherUserListResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleGetOtherUserList(callback, success, response);
    }

    public static void onGetSubjectsResponse(TimelineListener.Callback callback, boolean success, String response) {
        handleGetSubjects(callback, success, response);
    }

    public static void onFollowUserResponse(TimelineListener.Callback callback, boolean success, String response) {
        handleFollowUser(callback, success, response);
    }

    public static void onReportPostResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleReportPost(callback, success, response);
    }

    /**
     * Shared handler shape: a failed call or an empty body reports "No Data" straight away.
     * Otherwise parseConfigData decides between onSuccess and onFailure, so the callback gets
     * exactly one of the two unless parseConfigData throws an exception it does not catch.
     */
    private void handleDeleteComment(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
            // build the target type. The same pattern gives List<Comment> and similar list types
            // below.
            parseConfigData(response, "delete_comment", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    private void handleDeletePost(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "delete_post", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Static, so the relay built in followUser can call it without an instance. Apart from the
     * key, follow_user, it matches the other IsInsertModel handlers.
     */
    private static void handleFollowUser(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "follow_user", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Comment lists are parsed from the comments key. Each element that is a BaseDataModel
     * receives the reply's image and PDF base paths before the callback runs.
     */
    private void handleGetComments(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "comments", new TypeToken<List<Comment>>() {
            }.getType(), new ParserConfigData<List<Comment>>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(List<Comment> responseData, String baseUrl, String baseDocumentUrl) {
                    // The return value is dropped because addBaseUrlOnList changes responseData in
                    // place.
                    addBaseUrlOnList(responseData, baseUrl, baseDocumentUrl);
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Reads follower or following entries from follower_following_list, the key shared by both
     * directions chosen by the follower_following request parameter.
     */
    private void handleGetOtherUserList(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "follower_following_list", new TypeToken<List<UserList>>() {
            }.getType(), new ParserConfigData<List<UserList>>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(List<UserList> responseData, String baseUrl, String baseDocumentUrl) {
                    // list and responseData are the same object. Using the returned reference only
                    // reads more clearly.
                    List<UserList> list = addBaseUrlOnList(responseData, baseUrl, baseDocumentUrl);
                    callback.onSuccess(list);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Reached only through onGetOtherUserProfileResponse with an instance, from the request built
     * in getOtherUserProfile.
     */
    private void handleGetOtherUserProfile(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "other_user_profile", new TypeToken<OtherUserProfile>() {
            }.getType(), new ParserConfigData<OtherUserProfile>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(OtherUserProfile responseData, String baseUrl, String baseDocumentUrl) {
                    // Only the image path is set here. If OtherUserProfile is a BaseDataModel,
                    // parseConfigData has already set both paths, and this line writes the same
                    // baseUrl again.
                    responseData.setImagePath(baseUrl);
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Reads a single Post from the post key. No per-element path work is needed, because
     * parseConfigData already stamps paths on a single BaseDataModel result.
     */
    private void handleGetPost(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "post", new TypeToken<Post>() {
            }.getType(), new ParserConfigData<Post>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(Post post, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(post);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Unlike the other handlers, this parses the whole response body as the subject list, so it
     * needs no data key and applies no whiteboard paths.
     */
    private static void handleGetSubjects(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            try {
                // Only JsonSyntaxException is caught here. A body that passed the empty check but cannot be read
                // as the list may therefore surface differently than in parseConfigData.
                List<Subject> listData = (List<Subject>) ConfigManager.getGson().fromJson(response, new TypeToken<List<Subject>>() {
                }.getType());
                // The cast is unchecked. Gson builds the list from the TypeToken type, so the
                // elements match Subject only as far as the JSON allows.
                callback.onSuccess(listData);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
            }
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * The favourite action is stored under the bookmark_post key, matching the bookmark-post
     * endpoint used in markPostFavourite.
     */
    private void handleMarkPostFavourite(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "bookmark_post", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Reads the same key and type as handlePostSurveyAnswer, so both give the same result for the
     * same response. They differ only in which on...Response method reaches them.
     */
    private static void handlePostMcqUserAnswer(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "post_mcq_survey_answer", new TypeToken<PostUserSurvey>() {
            }.getType(), new ParserConfigData<PostUserSurvey>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(PostUserSurvey responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Static handler for the post-notification request. The reply is an IsInsertModel under
     * post_notification.
     */
    private static void handlePostNotification(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "post_notification", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Reached through onPostSurveyAnswerResponse. It uses the post_mcq_survey_answer key because
     * postSurveyAnswer calls the post-mcq-survey-answer endpoint.
     */
    private static void handlePostSurveyAnswer(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "post_mcq_survey_answer", new TypeToken<PostUserSurvey>() {
            }.getType(), new ParserConfigData<PostUserSurvey>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(PostUserSurvey responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Instance handler reached through onReportCommentResponse. The reply is an IsInsertModel
     * under report_comment.
     */
    private void handleReportComment(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "report_comment", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Same shape as handleReportComment, but reads report_post for the report-post endpoint.
     */
    private void handleReportPost(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "report_post", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Static, matching the static upVotePost request that builds its relay without an instance.
     */
    private static void handleUpVotePost(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "upvote_post", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Static handler for upvoteComment replies, read from the upvote_comment key.
     */
    private static void handleUpvoteComment(TimelineListener.Callback callback, boolean success, String response) {
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "upvote_comment", new TypeToken<IsInsertModel>() {
            }.getType(), new ParserConfigData<IsInsertModel>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(IsInsertModel responseData, String baseUrl, String baseDocumentUrl) {
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    public static void onGetOtherUserProfileResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleGetOtherUserProfile(callback, success, response);
    }

    public static void onUpvoteCommentResponse(TimelineListener.Callback callback, boolean success, String response) {
        handleUpvoteComment(callback, success, response);
    }

    public static void onPostNotificationResponse(TimelineListener.Callback callback, boolean success, String response) {
        handlePostNotification(callback, success, response);
    }

    public static void onPostMcqUserAnswerResponse(TimelineListener.Callback callback, boolean success, String response) {
        handlePostMcqUserAnswer(callback, success, response);
    }

    /**
     * Pulls the value stored under dataKey out of a JSON object response and hands it, with the
     * two whiteboard base paths read from the same object, to parserConfigData. Every path ends in
     * a call to onFailure or onSuccess. Only JsonSyntaxException and JSONException are caught and reported through
     * onFailure; any other exception thrown here propagates to the caller.
     */
    public static <T> void parseConfigData(String response, String dataKey, Type type, ParserConfigData<T> parserConfigData) {
        // The try covers both org.json parsing of the envelope and Gson parsing of the inner
        // value, so malformed JSON at either level ends in onFailure.
        try {
            // Checked again even though every handler already tests the body, because this method
            // is public and can be called directly.
            if (!TimelineUtil.isEmptyOrNull(response)) {
                JSONObject rootObject = new JSONObject(response);
                // optString returns an empty string for a missing key, so a reply without dataKey
                // reports "No Data" and never reaches Gson.
                if (!TimelineUtil.isEmptyOrNull(rootObject.optString(dataKey))) {
                    // A missing path key becomes an empty string rather than null, so setImagePath
                    // and setPdfPath receive "" in that case.
                    String baseUrl = rootObject.optString("whiteboard_image_path");
                    String baseDocumentUrl = rootObject.optString("whiteboard_pdf_path");
                    // optString gives the text of a nested object or array. For example,
                    // {"posts":[{...}]} with a List<Post> type is parsed back from "[{...}]". The
                    // given type must therefore match the JSON shape under dataKey.
                    T t = (T) ConfigManager.getGson().fromJson(rootObject.optString(dataKey), type);
                    // Gson can return null, for example for a JSON literal null, and that case is
                    // reported as "No Data" instead of reaching onSuccess.
                    if (t != null) {
                        // A list result never matches this check. Callers holding lists call
                        // addBaseUrlOnList themselves with the baseUrl and baseDocumentUrl passed
                        // to onSuccess.
                        if (t instanceof BaseDataModel) {
                            ((BaseDataModel) t).setImagePath(baseUrl);
                            ((BaseDataModel) t).setPdfPath(baseDocumentUrl);
                        }
                        parserConfigData.onSuccess(t, baseUrl, baseDocumentUrl);
                    } else {
                        parserConfigData.onFailure(new Exception("No Data"));
                    }
                } else {
                    parserConfigData.onFailure(new Exception("No Data"));
                }
            } else {
                // This message appears only when parseConfigData is called directly with an empty
                // body. The handlers filter that case earlier with "No Data".
                parserConfigData.onFailure(new Exception("Empty or Null Data"));
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
            parserConfigData.onFailure(e);
        }
    }

    /**
     * Uses the same endpoint and parameters as postSurveyAnswer. The two differ only in the relay,
     * so their replies reach handlePostMcqUserAnswer and handlePostSurveyAnswer respectively.
     */
    public static void postMcqUserAnswer(String user_uuid, int post_id, int user_answer_id, TimelineListener.Callback<PostUserSurvey> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        param.put("user_answer_id", "" + user_answer_id);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "post-mcq-survey-answer", param, new PostMcqUserAnswerCallbackRelay(pSubmitCallback));
    }

    /**
     * Sends a POST to post-notification with user and post ids. The reply goes through
     * handlePostNotification to the IsInsertModel callback.
     */
    public static void postNotification(String user_uuid, int post_id, TimelineListener.Callback<IsInsertModel> iSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "post-notification", param, new PostNotificationCallbackRelay(iSubmitCallback));
    }

    public static void postSurveyAnswer(String user_uuid, int post_id, int user_answer_id, TimelineListener.Callback<PostUserSurvey> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        param.put("user_answer_id", "" + user_answer_id);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "post-mcq-survey-answer", param, new PostSurveyAnswerCallbackRelay(pSubmitCallback));
    }

    public static void onReportCommentResponse(TLNetworkManager tlNetworkManager, TimelineListener.Callback callback, boolean success, String response) {
        tlNetworkManager.handleReportComment(callback, success, response);
    }

    public static void upVotePost(String user_uuid, int post_id, TimelineListener.Callback<IsInsertModel> iSubmitCallback) {
        // The capacity argument only sizes the map. It holds two entries and behaves like the
        // other parameter maps.
        Map<String, String> param = new HashMap<>(3);
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "upvote-post", param, new UpVotePostCallbackRelay(iSubmitCallback));
    }

    public static void upvoteComment(String user_uuid, int comment_id, TimelineListener.Callback<IsInsertModel> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("comment_id", "" + comment_id);
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "social_host", "upvote-comment", param, new UpvoteCommentCallbackRelay(pSubmitCallback));
    }


    // Reports success once connected and the config is loaded, waiting for the load if needed
    private void validateConfig(TimelineListener.Callback<Boolean> callback) {
        // Checks run in a fixed order: connectivity, then TimelineSdk.validConfig, then whether
        // the config is loaded. The first failing check decides the reported message.
        if (ConfigUtil.isConnected(TimelineSdk.getInstance().getContext())) {
            if (TimelineSdk.validConfig()) {
                if (!TimelineSdk.getInstance().getConfigManager().isConfigLoaded()) {
                    // When online but not loaded yet, the answer waits for the network monitor's
                    // next notification. The listener is registered under this manager's hashCode.
                    TimelineSdk.getInstance().getConfigManager().getNetworkMonitor().setConnectivityListener(hashCode(), (isConnected, isConfigLoaded) -> {
                        // A notification that is not both connected and loaded reports failure. It
                        // does not keep waiting for a later, successful notification.
                        if (isConnected && isConfigLoaded) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFailure(new Exception("Config Not Loaded"));
                        }
                        // The listener removes its own registration after reporting, so each
                        // waiting call reports at most once.
                        TimelineSdk.getInstance().getConfigManager().getNetworkMonitor().removeConnectivityListener(hashCode());
                    });
                } else {
                    callback.onSuccess(true);
                }
            } else {
                callback.onFailure(new Exception("Config Not Loaded"));
            }
        } else {
            callback.onFailure(new Exception("No Internet Connection."));
        }
    }

    /**
     * The callback contract for parseConfigData. onSuccess also receives the two base paths so
     * list handlers can apply them per element.
     */
    public interface ParserConfigData<T> {
        void onFailure(Exception exception);

        void onSuccess(T responseData, String baseUrl, String baseDocumentUrl);
    }

    /**
     * Instance request: the relay gets this manager so the reply can reach the private
     * handleDeleteComment.
     */
    public void deleteComment(String user_uuid, int comment_id, TimelineListener.Callback<IsInsertModel> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("comment_id", "" + comment_id);
        configManager.getData(ConfigManager.POST, "social_host", "delete-comment", param, new DeleteCommentCallbackRelay(this, pSubmitCallback));
    }

    public void deletePost(String user_uuid, int post_id, TimelineListener.Callback<IsInsertModel> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        configManager.getData(ConfigManager.POST, "social_host", "delete-post", param, new DeletePostCallbackRelay(this, pSubmitCallback));
    }

    /**
     * The caller builds the whole parameter map. It is passed to getData unchanged, with no keys
     * added here.
     */
    public void getComments(Map<String, String> param, TimelineListener.Callback<List<Comment>> callback) {
        configManager.getData(ConfigManager.GET, "social_host", "get-comments", param, new GetCommentsCallbackRelay(this, callback));
    }

    /**
     * page_number and follower_following are sent as decimal text. The reply's
     * follower_following_list array becomes a List<UserList>.
     */
    public void getOtherUserList(String user_uuid, String other_user_uuid, int page_number, int follower_following, TimelineListener.Callback<List<UserList>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("other_user_uuid", "" + other_user_uuid);
        param.put("page_number", "" + page_number);
        param.put("follower_following", "" + follower_following);
        configManager.getData(ConfigManager.GET, "social_host", "get-follower-following-list", param, new GetOtherUserListCallbackRelay(this, callback));
    }

    /**
     * GET request whose reply reaches handleGetOtherUserProfile through the relay and this
     * instance.
     */
    public void getOtherUserProfile(String user_uuid, String other_user_uuid, TimelineListener.Callback<OtherUserProfile> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("other_user_uuid", "" + other_user_uuid);
        configManager.getData(ConfigManager.GET, "social_host", "get-other-user-profile", param, new GetOtherUserProfileCallbackRelay(this, callback));
    }

    public void getPost(int post_id, String user_uuid, TimelineListener.Callback<Post> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("post_id", "" + post_id);
        param.put("user_uuid", "" + user_uuid);
        // Uses the social_host_v1 host, as getTimeline does. All other requests here use
        // social_host.
        configManager.getData(ConfigManager.GET, "social_host_v1", "get-post", param, new GetPostCallbackRelay(this, callback));
    }

    /**
     * The parameter map is built before validation and captured by the anonymous callback, so the
     * same values are sent once the config check passes.
     */
    public void getTimeline(int max_id, int post_filter_type, String user_uuid, int study_category_id, int result_category_id, String other_user_uuid, TimelineListener.Callback<List<Post>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("max_id", "" + max_id);
        param.put("post_filter_type", "" + post_filter_type);
        param.put("user_uuid", "" + user_uuid);
        param.put("study_category_id", "" + study_category_id);
        // other_user_uuid is always sent. A null value becomes the text "null".
        param.put("other_user_uuid", "" + other_user_uuid);
        param.put("result_category_id", "" + result_category_id);
        validateConfig(new TimelineListener.Callback<Boolean>() {
            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }

            @Override
            public void onSuccess(Boolean responseData) {
                // Instead of a relay class, a lambda passes the reply straight to
                // onSuccessResponse. This request also reaches the network only after
                // validateConfig has reported success.
                configManager.getData(ConfigManager.GET, "social_host_v1", "get-timeline", param, (success, response) -> onSuccessResponse(callback, success, response));
            }
        });
    }

    // Handles getTimeline's reply. The callback is raw: the list type is fixed by the TypeToken
    // below, not by this signature.
    void onSuccessResponse(TimelineListener.Callback callback, boolean success, String response) {
        // Same flow as handleGetComments, but the reply list sits under the posts key.
        if (success && !TimelineUtil.isEmptyOrNull(response)) {
            parseConfigData(response, "posts", new TypeToken<List<Post>>() {
            }.getType(), new ParserConfigData<List<Post>>() {
                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }

                @Override
                public void onSuccess(List<Post> responseData, String baseUrl, String baseDocumentUrl) {
                    // Each Post that is a BaseDataModel gets the base paths in place before the
                    // list is handed to the callback.
                    addBaseUrlOnList(responseData, baseUrl, baseDocumentUrl);
                    callback.onSuccess(responseData);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Posts to bookmark-post, and the reply is read under bookmark_post by
     * handleMarkPostFavourite.
     */
    public void markPostFavourite(String user_uuid, int post_id, TimelineListener.Callback<IsInsertModel> iSubmitCallback) {
        Map<String, String> param = new HashMap<>(3);
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        configManager.getData(ConfigManager.POST, "social_host", "bookmark-post", param, new MarkPostFavouriteCallbackRelay(this, iSubmitCallback));
    }

    /**
     * Uses comment_id rather than post_id. The relay routes the reply through
     * onReportCommentResponse with this instance.
     */
    public void reportComment(String user_uuid, int comment_id, TimelineListener.Callback<IsInsertModel> pSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("comment_id", "" + comment_id);
        configManager.getData(ConfigManager.POST, "social_host", "report-comment", param, new ReportCommentCallbackRelay(this, pSubmitCallback));
    }

    /**
     * Mirrors reportPost's comment counterpart, sending post_id to report-post.
     */
    public void reportPost(String user_uuid, int post_id, TimelineListener.Callback<IsInsertModel> iSubmitCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("user_uuid", "" + user_uuid);
        param.put("post_id", "" + post_id);
        configManager.getData(ConfigManager.POST, "social_host", "report-post", param, new ReportPostCallbackRelay(this, iSubmitCallback));
    }
}

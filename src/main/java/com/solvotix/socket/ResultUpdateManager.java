/*
 * Coordinates two live feeds for one wb_id: a countdown to the result declaration and a list of
 * update messages. initResultTimerTask and initResultUpdateTask store the activity and callback,
 * then request data through ConfigManager; responses come back through the static handle*Response
 * methods. A successful update batch supplies the socket URLs, after which NetworkSocket streams
 * events that update the countdown UI or the shared message list. Once any source reports the
 * result as declared, the stream is closed and onResultDeclared fires. Both feeds use the one
 * NetworkSocket instance, which keeps a single open connection.
 */
package com.solvotix.socket;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultUpdateManager {
    public static final String TAG = "ResultUpdateManager";
    private static ResultUpdateManager resultUpdateManager;
    /**
     * Ordered list read by callers through getMessageModelList: a pinned message at index 0 when
     * there is one, then newer messages inserted just after it; onNotifyResultUpdateAdapter
     * signals changes.
     */
    private List<ResultUpdateMessageModel> messageModelList = new ArrayList<>();
    private OnResultUpdateCallback onResultUpdateCallback;
    /**
     * Both URLs are set only by handleResultUpdateServerData from element 0 of a batch;
     * socketConnectResultTimer reads urlSocketResultDeclare as it stands when called.
     */
    private String urlSocketResultUpdate;
    private String urlSocketResultDeclare;
    private Activity activity;
    private View vResultTimer;
    private ResultTimerUI resultTimerUI;

    private ResultUpdateManager() {

    }

    /**
     * Does nothing when ConfigManager has no instance; otherwise wb_id is sent as a string, so 42
     * becomes "42".
     */
    private void fetchResultTimer(int wb_id) {
        if (!(ConfigManager.getInstance() == null)) {
            Map<String, String> requestBody = new HashMap<>();
            requestBody.put("wb_id", "" + wb_id);
            ConfigManager.getInstance().getData(ConfigManager.GET, "host_result_update_socket", "get-result-timer", requestBody, new ResultUpdateCompleteHandler(this));
        }
    }

    private void fetchResultUpdate(int wb_id) {
        if (!(ConfigManager.getInstance() == null)) {
            Map<String, String> requestBody = new HashMap<>();
            requestBody.put("wb_id", "" + wb_id);
            ConfigManager.getInstance().getData(ConfigManager.GET, "host_result_update_socket", "get-result-updates", requestBody, new ResultUpdateBatchCompleteHandler(this));
        }
    }

    /**
     * Package-level static entry points that let response handlers reach the private response
     * methods of a given manager.
     */
    static void handleResultTimerResponse(ResultUpdateManager manager, boolean success, String response) {
        manager.onResultTimerResponse(success, response);
    }

    static void handleResultUpdateResponse(ResultUpdateManager manager, boolean success, String response) {
        manager.onResultUpdateResponse(success, response);
    }

    public static ResultUpdateManager getInstance() {
        if (resultUpdateManager == null) {
            resultUpdateManager = new ResultUpdateManager();
        }

        return resultUpdateManager;
    }

    /**
     * Rebuilds the list from a batch. If element 0 reports the result declared, the stream is
     * closed, onResultDeclared gets its result message, and the list stays empty. Otherwise
     * element 0 supplies both socket URLs and adds its pinned, result and video messages in that
     * order if they are valid. Later elements add only their valid result message. Example:
     * [pinned+r0, r1, r2] yields [pinned, r0, r1, r2].
     */
    private void handleResultUpdateServerData(ResultUpdateModel[] response) {
        Log.e(TAG, "message : " + response.length);

        messageModelList.clear();
        for (int i = 0; i < response.length; i++) {

            if (i == 0) {
                if (Boolean.TRUE.equals(response[i].getResultDeclared())) {
                    pauseActivity();
                    if (onResultUpdateCallback != null) {
                        onResultUpdateCallback.onResultDeclared(response[i].getResultMessage());
                    }
                    return;
                } else {
                    urlSocketResultUpdate = response[i].getResultUpdatesSocketUrl();
                    urlSocketResultDeclare = response[i].getResultDeclarationTimerSocketUrl();

                    // Pinned and result messages of element 0 also need a non-empty title; the
                    // pinned one is flagged so later updates can find it at index 0.
                    if (response[i].getPinnedMessage() != null)
                        if (response[i].getPinnedMessage().isValid() && response[i].getPinnedMessage().isMessageTitleValid()) {
                            response[i].getPinnedMessage().setPinned(true);
                            messageModelList.add(response[i].getPinnedMessage());
                        }

                    if (response[i].getResultMessage() != null)
                        if (response[i].getResultMessage().isValid() && response[i].getResultMessage().isMessageTitleValid()) {
                            messageModelList.add(response[i].getResultMessage());
                        }

                    if (response[i].getVideoMessage() != null)
                        if (response[i].getVideoMessage().isValid()) {
                            messageModelList.add(response[i].getVideoMessage());

                        }

                }
            } else {
                if (response[i].getResultMessage() != null)
                    if (response[i].getResultMessage().isValid()) {
                        messageModelList.add(response[i].getResultMessage());
                    }
            }


        }
    }

    /**
     * The timer UI is updated from the parsed object, and a live stream is opened only while the
     * result is not declared. A null result or failed request hides the bottom bar; a parse error
     * is only logged.
     */
    private void onResultTimerResponse(boolean success, String response) {

        if (success && !TextUtils.isEmpty(response)) {
            try {
                ResultUpdateModel responseAPI = ConfigManager.getGson().fromJson(response, new TypeToken<ResultUpdateModel>() {
                }.getType());

                if (responseAPI != null) {

                    updateResultTimerUI(responseAPI);
                    if (!Boolean.TRUE.equals(responseAPI.getResultDeclared())) {
                        socketConnectResultTimer();
                    }

                } else {
                    resultUpdateNoData();
                }
            } catch (JsonParseException jsonParseError) {
                jsonParseError.printStackTrace();
            }
        } else {
            resultUpdateNoData();
        }

    }

    /**
     * Expects a JSON array. A non-empty array rebuilds the list and, unless element 0 says
     * declared, hides the bottom bar, asks the UI to refresh and opens the update stream. An empty
     * array, a failure or a parse error only hides the bottom bar.
     */
    private void onResultUpdateResponse(boolean success, String response) {


        if (success && !TextUtils.isEmpty(response)) {
            try {
                ResultUpdateModel[] responseAPI = ConfigManager.getGson().fromJson(response, new TypeToken<ResultUpdateModel[]>() {
                }.getType());

                if (responseAPI != null && responseAPI.length > 0) {
                    handleResultUpdateServerData(responseAPI);
                    // handleResultUpdateServerData has already closed the stream and called
                    // onResultDeclared in this case.
                    if (Boolean.TRUE.equals(responseAPI[0].getResultDeclared())) {
                        return;
                    }
                    if (onResultUpdateCallback != null) {
                        onResultUpdateCallback.onShowBottomBar(false);
                        onResultUpdateCallback.onUpdateResultUpdateUI();
                    }
                    socketConnectResultUpdate();

                } else {
                    resultUpdateNoData();
                }
            } catch (JsonParseException jsonParseError) {
                jsonParseError.printStackTrace();
                resultUpdateNoData();
            }
        } else {
            resultUpdateNoData();
        }

    }

    private void notifyResultUpdateAdapter() {
        if (onResultUpdateCallback != null) {
            onResultUpdateCallback.onNotifyResultUpdateAdapter();
        }
    }

    private void resultUpdateNoData() {
        if (onResultUpdateCallback != null) {
            onResultUpdateCallback.onShowBottomBar(false);
        }
    }

    /**
     * Timer events take the same path as the first response, so a declared event hides the card,
     * closes the stream and reports.
     */
    private void socketConnectResultTimer() {
        NetworkSocket.getInstance().getCustomEvent(urlSocketResultDeclare, new NetworkSocket.OnMessageRecieved() {

            @Override
            public void onMessageRecieved(ResultUpdateModel model) {
                updateResultTimerUI(model);
            }
        });
    }

    /**
     * Declared events close the stream and report; any other event is merged into the list.
     */
    private void socketConnectResultUpdate() {
        NetworkSocket.getInstance().getCustomEvent(urlSocketResultUpdate, new NetworkSocket.OnMessageRecieved() {

            @Override
            public void onMessageRecieved(ResultUpdateModel model) {

                if (model != null) {

                    if (Boolean.TRUE.equals(model.getResultDeclared())) {
                        pauseActivity();
                        if (onResultUpdateCallback != null) {
                            onResultUpdateCallback.onResultDeclared(model.getResultMessage());
                        }
                    } else {
                        updateMessageList(model);
                    }

                }
            }
        });
    }

    /**
     * Merges one streamed event into the list in order: video check, pinned message, result
     * message, then video insertion.
     */
    private void updateMessageList(ResultUpdateModel messageModel) {

        boolean addRegularMessage = true;

        if (messageModel.getVideoMessage() != null && messageModel.getVideoMessage().isValid()) {

            // A video whose id matches the first item is treated as already shown and is not
            // inserted again.
            if (!messageModelList.isEmpty() && messageModelList.get(0).getMessageId().equalsIgnoreCase(messageModel.getVideoMessage().getMessageId())) {

                addRegularMessage = false;
            } else {

                // Otherwise an older video at index 2 (behind pinned and result messages), or else
                // at index 1, is removed so the new one replaces it; only those two slots are
                // checked.
                if (messageModelList.size() > 2 && messageModelList.get(2).getMessageType() == SocketConstant.MESSAGE_TYPE_VIDEO) {
                    messageModelList.remove(2);
                    notifyResultUpdateAdapter();
                } else if (messageModelList.size() > 1 && messageModelList.get(1).getMessageType() == SocketConstant.MESSAGE_TYPE_VIDEO) {
                    messageModelList.remove(1);
                    notifyResultUpdateAdapter();
                }

                addRegularMessage = true;
            }

        }

        if (messageModel.getPinnedMessage() != null)
            if (messageModel.getPinnedMessage().isValid()) {

                // An empty title withdraws the pinned message: a pinned item at index 0 is removed
                // and nothing replaces it.
                if (messageModel.getPinnedMessage().isMessageDelete()) {

                    if (messageModelList.size() > 0 && messageModelList.get(0).getPinned())
                        messageModelList.remove(0);
                } else {

                    // A new pinned message replaces any pinned item at index 0.
                    messageModel.getPinnedMessage().setPinned(true);
                    if (messageModelList.size() > 0 && messageModelList.get(0).getPinned())
                        messageModelList.remove(0);
                    notifyResultUpdateAdapter();
                    messageModelList.add(0, messageModel.getPinnedMessage());

                }

                notifyResultUpdateAdapter();
            }
        // Slot just after the top item, or 0 for an empty list; it is used for a video when no
        // result message arrives.
        int messagelistItemIndex = 0;
        if (messageModelList.size() > 0) {
            messagelistItemIndex = 1;
        }
        if (messageModel.getResultMessage() != null)
            if (messageModel.getResultMessage().isValid()) {
                // goes to the top unless the first item is pinned
                int resultIndex = 0;
                if (messageModelList.size() <= 0 || messageModelList.get(0).getPinned())
                    resultIndex = messagelistItemIndex;
                messageModelList.add(resultIndex, messageModel.getResultMessage());
                notifyResultUpdateAdapter();
                // The video goes right after the new result. Example: for [pinned, r1], the result
                // goes to index 1 giving [pinned, r2, r1], and a video then goes to index 2.
                messagelistItemIndex = resultIndex + 1;
            }

        // Skipped when the video matched the top item in the first step.
        if (addRegularMessage)
            if (messageModel.getVideoMessage() != null)
                if (messageModel.getVideoMessage().isValid()) {
                    messageModelList.add(messagelistItemIndex, messageModel.getVideoMessage());
                    notifyResultUpdateAdapter();
                }
    }

    /**
     * Declared: hides the countdown card, closes the stream and reports the app result message, or
     * null when it is missing or invalid. Not declared: a valid timer message refreshes and
     * restarts the countdown; an invalid one leaves the card as it is.
     */
    private void updateResultTimerUI(ResultUpdateModel responseAPI) {

        if (Boolean.TRUE.equals(responseAPI.getResultDeclared())) {
            getResultTimerUI().hideViews();
            pauseActivity();
            if (responseAPI.getAppResultMessage() != null && responseAPI.getAppResultMessage().isValid()) {
                if (onResultUpdateCallback != null) {
                    onResultUpdateCallback.onResultDeclared(responseAPI.getAppResultMessage());
                }
            } else {
                if (onResultUpdateCallback != null) {
                    onResultUpdateCallback.onResultDeclared(null);
                }
            }


        } else {

            if (responseAPI.getResultTimerMessage() != null && responseAPI.getResultTimerMessage().isValid()) {
                getResultTimerUI().setDataInView(responseAPI.getResultTimerMessage());
            }

        }

    }

    /**
     * Returns the live list itself, so callers see later changes made by the stream handlers.
     */
    public List<ResultUpdateMessageModel> getMessageModelList() {
        return messageModelList;
    }

    /**
     * Built lazily from vResultTimer; before initResultTimerTask sets that view it is null, and
     * the resulting UI ignores calls.
     */
    public ResultTimerUI getResultTimerUI() {
        if (resultTimerUI == null)
            resultTimerUI = new ResultTimerUI(vResultTimer);
        return resultTimerUI;
    }

    public String getUrlSocketResultDeclare() {
        return urlSocketResultDeclare;
    }

    /**
     * Needs both activity and view, or nothing is stored or fetched; it builds a fresh
     * ResultTimerUI for the view, hides it and requests the timer state.
     */
    public void initResultTimerTask(Activity activity, View v, int wb_id,
                                    OnResultUpdateCallback onResultUpdateCallback) {
        if (activity == null || v == null) {
            return;
        }

        vResultTimer = v;
        resultTimerUI = new ResultTimerUI(v);
        this.activity = activity;
        this.onResultUpdateCallback = onResultUpdateCallback;
        getResultTimerUI().hideViews();
        fetchResultTimer(wb_id);

    }

    /**
     * Needs activity and callback; the callback replaces the one both feeds report to.
     */
    public void initResultUpdateTask(Activity activity,
                                     OnResultUpdateCallback onResultUpdateCallback, int wb_id) {
        if (activity == null || onResultUpdateCallback == null) {
            return;
        }
        this.onResultUpdateCallback = onResultUpdateCallback;
        this.activity = activity;
        fetchResultUpdate(wb_id);

    }

    /**
     * Closes the shared stream on a background task.
     */
    public void pauseActivity() {
        NetworkSocket.getInstance().closeConnection();
    }

    /**
     * Host UI hooks; calls made from stream events arrive on the main thread because NetworkSocket
     * posts them there.
     */
    public interface OnResultUpdateCallback {
        void onUpdateResultUpdateUI();

        void onNotifyResultUpdateAdapter();

        void onShowBottomBar(boolean value);

        void onResultDeclared(ResultUpdateMessageModel resultUpdateMessageModel);

    }

}

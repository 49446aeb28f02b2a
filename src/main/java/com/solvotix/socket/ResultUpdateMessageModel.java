/*
 * Holds one message from the result feed as Gson parses it, plus a local pinned flag. isValid and
 * getRemainingTime defer to SocketHelper. The title alone decides isMessageDelete and
 * isMessageTitleValid: ResultUpdateManager treats an empty title on a pinned message as a
 * withdrawal, and needs a non-empty title before listing pinned and result messages from a batch.
 */
package com.solvotix.socket;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUpdateMessageModel {

    @SerializedName("message_id")
    @Expose
    private String messageId;
    @SerializedName("action_query")
    @Expose
    private String actionQuery;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Primitive, so a missing key parses as false; getEmpty boxes it.
     */
    @SerializedName("is_empty")
    @Expose
    private boolean isEmpty;
    @SerializedName("message_text")
    @Expose
    private String messageText;
    @SerializedName("message_title")
    @Expose
    private String messageTitle;
    /**
     * Boxed, so a missing key stays null.
     */
    @SerializedName("message_type")
    @Expose
    private Integer messageType;
    /**
     * Raw timer string; getRemainingTime converts it with SocketHelper.getTimeDiff, and
     * ResultTimerUI counts down from that value in milliseconds.
     */
    @SerializedName("result_timer")
    @Expose
    private String resultTimer;
    @SerializedName("server_status_msg")
    @Expose
    private String serverStatusMsg;

    /**
     * Has no serialized name; ResultUpdateManager sets it when it places a message at the top as
     * pinned.
     */
    private boolean isPinned;

    public String getActionQuery() {
        return actionQuery;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getEmpty() {
        return isEmpty;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public boolean getPinned() {
        return isPinned;
    }

    public long getRemainingTime() {
        return SocketHelper.getTimeDiff(getResultTimer());
    }

    public String getResultTimer() {
        return resultTimer;
    }

    public String getServerStatusMsg() {
        return serverStatusMsg;
    }

    /**
     * A null or empty title means delete; updateMessageList uses this to withdraw the pinned
     * message.
     */
    public boolean isMessageDelete() {
        return TextUtils.isEmpty(getMessageTitle());
    }

    /**
     * Exact opposite of isMessageDelete.
     */
    public boolean isMessageTitleValid() {
        return !TextUtils.isEmpty(getMessageTitle());
    }

    public boolean isValid() {
        return SocketHelper.isMessageValid(this);
    }

    public void setActionQuery(String actionQuery) {
        this.actionQuery = actionQuery;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmpty(Boolean empty) {
        isEmpty = empty;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public void setResultTimer(String resultTimer) {
        this.resultTimer = resultTimer;
    }

    public void setServerStatusMsg(String serverStatusMsg) {
        this.serverStatusMsg = serverStatusMsg;
    }

}

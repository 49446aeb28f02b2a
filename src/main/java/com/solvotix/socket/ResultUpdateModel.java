/*
 * Gson binds a result-update JSON payload to this plain data holder, mapping each snake_case key
 * through @SerializedName onto a field with a getter and setter. The payload carries five message
 * slots (app result, pinned, result, timer and video), a creation timestamp string, two socket
 * URLs and a declared flag. Keys missing from the JSON leave their fields null, so callers check
 * each slot before use.
 */
package com.solvotix.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUpdateModel {

    @SerializedName("app_result")
    @Expose
    private ResultUpdateMessageModel appResultMessage;
    /**
     * Kept as the raw string; SocketHelper.getTimeDiff can parse strings in the "yyyy-MM-dd
     * HH:mm:ss" form into a millisecond offset from now.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("pinned_message")
    @Expose
    private ResultUpdateMessageModel pinnedMessage;
    /**
     * The payload carries two separate socket URLs, this one for the declaration timer and
     * resultUpdatesSocketUrl for the update stream.
     */
    @SerializedName("result_declaration_timer_socket_url")
    @Expose
    private String resultDeclarationTimerSocketUrl;
    /**
     * Boxed Boolean, so a payload without "is_result_declared" yields null rather than false, and
     * unboxing it directly would throw.
     */
    @SerializedName("is_result_declared")
    @Expose
    private Boolean isResultDeclared;
    @SerializedName("result_message")
    @Expose
    private ResultUpdateMessageModel resultMessage;
    @SerializedName("result_timer")
    @Expose
    private ResultUpdateMessageModel resultTimerMessage;
    @SerializedName("result_updates_socket_url")
    @Expose
    private String resultUpdatesSocketUrl;
    @SerializedName("video_message")
    @Expose
    private ResultUpdateMessageModel videoMessage;

    public ResultUpdateMessageModel getAppResultMessage() {
        return appResultMessage;
    }

    public void setAppResultMessage(ResultUpdateMessageModel appResultMessage) {
        this.appResultMessage = appResultMessage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public ResultUpdateMessageModel getPinnedMessage() {
        return pinnedMessage;
    }

    public void setPinnedMessage(ResultUpdateMessageModel pinnedMessage) {
        this.pinnedMessage = pinnedMessage;
    }

    public String getResultDeclarationTimerSocketUrl() {
        return resultDeclarationTimerSocketUrl;
    }

    public void setResultDeclarationTimerSocketUrl(String resultDeclarationTimerSocketUrl) {
        this.resultDeclarationTimerSocketUrl = resultDeclarationTimerSocketUrl;
    }

    /**
     * The getter drops the "is" prefix of the field name; Gson reads the field directly, so the
     * JSON key stays "is_result_declared".
     */
    public Boolean getResultDeclared() {
        return isResultDeclared;
    }

    public void setResultDeclared(Boolean resultDeclared) {
        isResultDeclared = resultDeclared;
    }

    public ResultUpdateMessageModel getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(ResultUpdateMessageModel resultMessage) {
        this.resultMessage = resultMessage;
    }

    public ResultUpdateMessageModel getResultTimerMessage() {
        return resultTimerMessage;
    }

    public void setResultTimerMessage(ResultUpdateMessageModel resultTimerMessage) {
        this.resultTimerMessage = resultTimerMessage;
    }

    public String getResultUpdatesSocketUrl() {
        return resultUpdatesSocketUrl;
    }

    public void setResultUpdatesSocketUrl(String resultUpdatesSocketUrl) {
        this.resultUpdatesSocketUrl = resultUpdatesSocketUrl;
    }

    public ResultUpdateMessageModel getVideoMessage() {
        return videoMessage;
    }

    public void setVideoMessage(ResultUpdateMessageModel videoMessage) {
        this.videoMessage = videoMessage;
    }
}

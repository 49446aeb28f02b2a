/*
 * Gson-mapped reply holding an int is_insert flag, a message, the user's answer as an int and
 * per-option counts as an OptionAnswerCount, each read from the JSON key named on it.
 */
package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostUserSurvey {
    @SerializedName("is_insert")
    @Expose
    private int is_insert;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The JSON key is snake_case while the field is camelCase; the other three fields keep the key
     * as their name.
     */
    @SerializedName("option_answer_count")
    @Expose
    private OptionAnswerCount optionAnswerCount;

    @SerializedName("user_answer")
    @Expose
    private int user_answer;

    public int getIs_insert() {
        return is_insert;
    }

    public String getMessage() {
        return message;
    }

    public OptionAnswerCount getOptionAnswerCount() {
        return optionAnswerCount;
    }

    public int getUser_answer() {
        return user_answer;
    }

    public void setIs_insert(int is_insert) {
        this.is_insert = is_insert;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOptionAnswerCount(OptionAnswerCount optionAnswerCount) {
        this.optionAnswerCount = optionAnswerCount;
    }

    public void setUser_answer(int user_answer) {
        this.user_answer = user_answer;
    }
}

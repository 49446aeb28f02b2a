/*
 * Gson-mapped reply holding an is_insert int, a current_count int and a message string.
 */
package com.gallanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsInsertModel {

    /**
     * A missing or null key leaves 0 here, so an explicit 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("is_insert")
    @Expose
    private int is_insert;

    @SerializedName("current_count")
    @Expose
    private int current_count;

    @SerializedName("message")
    @Expose
    private String message;

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public void setIs_insert(int is_insert) {
        this.is_insert = is_insert;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public int getIs_insert() {
        return is_insert;
    }

    public String getMessage() {
        return message;
    }
}

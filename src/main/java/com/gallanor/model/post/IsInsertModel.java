package com.gallanor.model.post;

/**
 * Same fields as com.gallanor.model.IsInsertModel but with no annotations, so keys must equal the
 * field names. Check which of the two an import picks.
 */
public class IsInsertModel {

    private int is_insert;

    private int current_count;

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

package com.landelio.bean;

/**
 * Answer of a post: {"isinsert": "Success"} when it was stored.
 */
public class MCQSuccessBean {

    private String isinsert;

    public String getIsinsert() {
        return isinsert;
    }
}

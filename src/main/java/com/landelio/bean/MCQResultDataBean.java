package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question download: the test it belongs to (for a mock test) and its questions.
 */
public class MCQResultDataBean {

    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("mock_test")
    private MCQMockHomeBean mockTest;
    @SerializedName("data")
    private List<MCQBaseMockTestBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MCQMockHomeBean getMockTest() {
        return mockTest;
    }

    public List<MCQBaseMockTestBean> getData() {
        return data;
    }
}

package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question download: the test it belongs to (for a mock test) and its questions.
 */
public class MCQResultDataBean {

    @SerializedName("mock_test")
    private MCQMockHomeBean mockTest;
    @SerializedName("data")
    private List<MCQBaseMockTestBean> data;

    public MCQMockHomeBean getMockTest() {
        return mockTest;
    }

    public List<MCQBaseMockTestBean> getData() {
        return data;
    }
}

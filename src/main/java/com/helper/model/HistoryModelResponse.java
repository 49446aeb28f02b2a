package com.helper.model;

/**
 * One entry of a user's mock test history, as read from the MCQ database.
 */
public class HistoryModelResponse {
}

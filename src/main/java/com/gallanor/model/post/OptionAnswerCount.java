/*
 * Gson-mapped tally of four counts, count_a through count_d, plus a user_answer int.
 */
package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionAnswerCount {

    /**
     * A missing or null user_answer leaves 0, and the meaning of each number is not settled in
     * this class.
     */
    @SerializedName("user_answer")
    @Expose
    private int userAnswer;


    /**
     * The four counts are independent ints; nothing here sums them or checks them against
     * userAnswer.
     */
    @SerializedName("count_a")
    @Expose
    private int count_a;

    @SerializedName("count_b")
    @Expose
    private int count_b;

    @SerializedName("count_c")
    @Expose
    private int count_c;

    @SerializedName("count_d")
    @Expose
    private int count_d;

    public int getCount_a() {
        return count_a;
    }

    public int getCount_b() {
        return count_b;
    }

    public int getCount_c() {
        return count_c;
    }

    public int getCount_d() {
        return count_d;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setCount_a(int count_a) {
        this.count_a = count_a;
    }

    public void setCount_b(int count_b) {
        this.count_b = count_b;
    }

    public void setCount_c(int count_c) {
        this.count_c = count_c;
    }

    public void setCount_d(int count_d) {
        this.count_d = count_d;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }


}

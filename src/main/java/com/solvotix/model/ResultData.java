/*
 * Gson target for the result object in UP result responses, holding the division, marks obtained,
 * total marks and result text as plain strings. UPUserResultBaseData references it under its
 * result key.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultData {

    @SerializedName("division")
    @Expose
    private String division;

    /**
     * Marks stay as text exactly as sent. Any arithmetic, such as a percentage, requires the
     * caller to parse both values and handle null or non-numeric strings.
     */
    @SerializedName("marks_obtained")
    @Expose
    private String marksObtained;

    @SerializedName("marks_total")
    @Expose
    private String marksTotal;

    @SerializedName("result")
    @Expose
    private String result;

    public String getDivision() {
        return division;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getMarksTotal() {
        return marksTotal;
    }

    public String getResult() {
        return result;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setMarksTotal(String marksTotal) {
        this.marksTotal = marksTotal;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Holds one set of marks that Gson parses from a JSON object with the keys ce, pe, te, total and
 * grade. Each value is kept as a String and is read or replaced only through plain getters and
 * setters. NTSubjectKeralaHeader uses it for its grand-total and per-year entries.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NTSubjectKerala {

    /**
     * A key missing from the JSON leaves its field null, and numbers stay as text, so callers must
     * parse them and handle null.
     */
    @SerializedName("ce")
    @Expose
    private String ce;

    @SerializedName("pe")
    @Expose
    private String pe;

    @SerializedName("te")
    @Expose
    private String te;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("grade")
    @Expose
    private String grade;

    public String getCe() {
        return ce;
    }

    public String getGrade() {
        return grade;
    }

    public String getPe() {
        return pe;
    }

    public String getTe() {
        return te;
    }

    public String getTotal() {
        return total;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public void setTe(String te) {
        this.te = te;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}

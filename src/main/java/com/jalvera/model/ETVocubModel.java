/*
 * Plain holder for one saved word, filled through setters. TaskDeleteWord passes a whole instance
 * of it to the database helper for deletion.
 */
package com.jalvera.model;

import com.midanix.BaseAdModelClass;

/**
 * A saved word with its meaning and the date it was saved.
 */
public class ETVocubModel extends BaseAdModelClass {

    private int id;
    private String word;
    private String meaning;
    /**
     * The save date is stored as text, in whatever format the writer used.
     */
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

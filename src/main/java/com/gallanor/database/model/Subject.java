/*
 * Room entity that stores each subject once under its id, with its class and board ids, title and
 * filter flag.
 */
package com.gallanor.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the subjects table (see TLDatabase_Impl) and item of the get-subjects answer.
 */
@Entity(tableName = "subjects")
public class Subject {

    @PrimaryKey
    private int id;
    private int class_id;
    private int board_id;
    private String title;
    /**
     * The only field with a setter, so it is the one value changed after loading.
     */
    private boolean is_filter_active;

    public int getId() {
        return id;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getBoard_id() {
        return board_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_filter_active() {
        return is_filter_active;
    }

    public void setIs_filter_active(boolean is_filter_active) {
        this.is_filter_active = is_filter_active;
    }
}

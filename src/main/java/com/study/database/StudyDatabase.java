/*
 * Declares the Room database with its two DAOs and a factory on the study-db file.
 */
package com.study.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class StudyDatabase extends RoomDatabase {
    private static final String DB_NAME = "study-db";

    public abstract CategoryDAO categoryDAO();

    public abstract ExamDAO examDao();

    /**
     * Each call builds a new instance; stored rows are dropped when no migration exists.
     */
    public static StudyDatabase create(Context context) {
        return (StudyDatabase) Room.databaseBuilder(context, StudyDatabase.class, DB_NAME).fallbackToDestructiveMigration().build();
    }

}

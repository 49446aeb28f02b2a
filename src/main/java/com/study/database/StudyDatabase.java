package com.study.database;

import android.content.Context;

import androidx.room.t_2;
import androidx.room.u_2;

public abstract class StudyDatabase extends u_2 {
    /**
     * Name handed to the builder. Both exam_model and category_model live in this one database.
     */
    private static final String DB_NAME = "study-db";

    public abstract CategoryDAO categoryDAO();

    public abstract ExamDAO examDao();

    public static StudyDatabase create(Context context) {
        return (StudyDatabase) t_2.a(context, StudyDatabase.class, DB_NAME).e().d();
    }

}

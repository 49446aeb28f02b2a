package com.gallanor.database;

import android.content.Context;

import androidx.room.t_2;
import androidx.room.u_2;

public abstract class TLDatabase extends u_2 {
    private static final String DB_NAME = "timeline-db";

    /**
     * TLDatabase_Impl creates this lazily, one instance per database object.
     */
    public  abstract SubjectDAO subjectDAO();

    public static TLDatabase create(final Context context) {
        // DB_NAME names the stored database; renaming it leaves existing rows behind.
        return t_2.a(context,  TLDatabase.class, DB_NAME).e().d();
    }
}

/*
 * Declares the Room database that holds the subjects table and builds it under a fixed file name,
 * dropping and recreating tables when no migration covers a version change.
 */
package com.gallanor.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class TLDatabase extends RoomDatabase {
    private static final String DB_NAME = "timeline-db";

    public  abstract SubjectDAO subjectDAO();

    public static TLDatabase create(final Context context) {
        // Each call builds a new database object, so callers should keep one instance. With
        // destructive fallback, stored subjects are lost on an unmigrated schema change.
        return Room.databaseBuilder(context,  TLDatabase.class, DB_NAME).fallbackToDestructiveMigration().build();
    }
}

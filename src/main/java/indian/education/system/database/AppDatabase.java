/*
 * Declares ten abstract DAO accessors and nothing else. AppDatabase_Impl implements each one by
 * creating its DAO on the first call and returning that same cached instance afterwards, all bound
 * to one database object.
 */
package indian.education.system.database;

import androidx.room.RoomDatabase;

/**
 * The app's Room database "app-db" (built in MyApplication.getAppDatabase); AppDatabase_Impl holds
 * the tables.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract AnnouncementDataDAO announcementDataDAO();

    public abstract HomeDataDAO homeDataDAO();

    public abstract NotificationDAO notificationDAO();

    public abstract StudyPageLayoutDAO studyPageLayoutDAO();

    public abstract StudyPageSliderDAO studyPageSliderDAO();

    public abstract ContentDAO contentDAO();

    public abstract BoardsDAO boardsDAO();

    public abstract ClassesDAO classesDAO();

    public abstract CategoryDAO categoryDAO();

    public abstract BoardNotificationDAO boardNotificationDAO();
}

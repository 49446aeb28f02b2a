/*
 * Room database definition: Room generates the subclass that implements these eight abstract DAO
 * getters, and MyApplication builds it under the name app-db and exposes it as MyApplication.mDb.
 */
package in.fastresult.android.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AnnouncementDao getAnnouncementDao();

    public abstract BoardDao getBoardDao();

    public abstract JobDao getJobDao();

    public abstract ContentDao getContentDao();

    public abstract QualificationDao getQualificationDao();

    public abstract NotificationDao getNotificationDao();

    public abstract CategoryDao getCategoryDao();

    public abstract StateDao getStateDao();

}

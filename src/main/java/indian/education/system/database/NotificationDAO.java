/*
 * Declares Notification storage calls: one insert, int-returning setHasRead and deleteRecord
 * overloads keyed by int id or String type, a lookup by type, two Flowable lists and a LiveData
 * count.
 */
package indian.education.system.database;

import androidx.lifecycle.LiveData;

import indian.education.system.database.model.Notification;

import java.util.List;

import io.reactivex.Flowable;

public interface NotificationDAO {

    Long insertOnlySingleRecord(Notification Notification);

    int setHasRead(int id);

    int setHasRead(String type);


    Flowable<List<Notification>> fetchAllData();

    Flowable<List<Notification>> getUnReadNotification();

    LiveData<Integer> getCount();

    int deleteRecord(int id);

    Notification isExist(String type);

    int deleteRecord(String type);

}

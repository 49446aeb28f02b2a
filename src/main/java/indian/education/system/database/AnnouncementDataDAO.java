/*
 * Declares announcement storage operations: observable lists and an unread count, blocking reads
 * of the newest rows and of one id, a mark-as-read update, and inserts that return row ids.
 */
package indian.education.system.database;

import androidx.lifecycle.LiveData;

import indian.education.system.database.model.AnnouncementBean;

import java.util.List;

import io.reactivex.Flowable;

public interface AnnouncementDataDAO {

    Flowable<List<AnnouncementBean>> fetchAllData();

    Flowable<List<AnnouncementBean>> fetchAllData(int parentId);

    List<AnnouncementBean> fetchHomeAnnouncements();

    List<AnnouncementBean> fetchHomeAnnouncements(int parentId);

    int getMaxContentId();

    int setHasRead(int contentId);

    LiveData<Integer> getCount();

    List<Long> insertListRecords(List<AnnouncementBean> records);

    Long insertOnlySingleRecord(AnnouncementBean contentBean);
}

package indian.education.system.database;

import indian.education.system.model.BoardNotification;

import java.util.List;

import io.reactivex.Flowable;

public interface BoardNotificationDAO {

    List<Long> insertListRecords(List<BoardNotification> notifications);

    /**
     * Newest first, so the first row carries the highest id.
     */
    Flowable<List<BoardNotification>> fetchAllData();

    int update(int id, int isRead);

    Flowable<Integer> getNumberOfRows();

    Flowable<Integer> getUnReadNumberOfRows();
}

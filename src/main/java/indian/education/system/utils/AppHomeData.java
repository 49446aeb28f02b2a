/*
 * Builds the fixed home-screen sections as HomeDataBean entries keyed by the Constants
 * content-type codes. getCategoriesList creates a new map on each call and reads the board image
 * from SharedPrefUtil at that moment. The announcement section carries a built-in list of three
 * sample items. getItemType folds the personal result and timetable keys into their all-board
 * content types, so callers can treat the two kinds alike.
 */
package indian.education.system.utils;

import android.util.SparseArray;

import indian.education.system.R;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.HomeDataBean;

import java.util.ArrayList;

public class AppHomeData {

    /**
     * Returns a new list on each call, with ids 1 to 3 and the same date string on every item.
     */
    private static ArrayList<AnnouncementBean> getAnnouncementList() {

        ArrayList<AnnouncementBean> announceListNew = new ArrayList<>();
        AnnouncementBean announcementBean = new AnnouncementBean(1, "Sample Item", "10-11-2013");
        announceListNew.add(announcementBean);
        AnnouncementBean announcementBean2 = new AnnouncementBean(2, "Sample Item 2", "10-11-2013");
        announceListNew.add(announcementBean2);
        AnnouncementBean announcementBean3 = new AnnouncementBean(3, "Sample Item 3", "10-11-2013");
        announceListNew.add(announcementBean3);
        return announceListNew;
    }

    public static SparseArray<HomeDataBean> getCategoriesList() {

        // A SparseArray keeps its entries ordered by key, not by insertion order. Iteration
        // therefore starts at the announcement key -1000 and then goes through 1021, 1022, 1023,
        // 1024, 1025 and 1038.
        SparseArray<HomeDataBean> homeDataList = new SparseArray<>();

        homeDataList.put(Constants.WB_CONTENT_TYPE_ANNOUNCEMENT, new HomeDataBean(0, "New Announcements", true, 0, null, 0, null, true, false, getAnnouncementList()));
        // Only the two personal entries pass SharedPrefUtil.getBoardImage() in that argument;
        // every other entry passes null there.
        homeDataList.put(Constants.WB_RESULT_PERSONAL, new HomeDataBean(0, "Your Result", true, R.drawable.ic_background_result, SharedPrefUtil.getBoardImage(), 0, "10th Result 2020", true, true, null));
        homeDataList.put(Constants.WB_CONTENT_TYPE_RESULT, new HomeDataBean(0, "All Board Result", false, 0, null, R.drawable.exam_place_holder, "All Board Result", false, false, null));
        homeDataList.put(Constants.WB_TIMETABLE_PERSONAL, new HomeDataBean(0, "Your Time Table", false, 0, SharedPrefUtil.getBoardImage(), R.drawable.exam_place_holder, "10th Timetable 2020", false, true, null));
        homeDataList.put(Constants.WB_CONTENT_TYPE_DATE_SHEET, new HomeDataBean(0, "All Board Time Table", false, 0, null, R.drawable.exam_place_holder, "All Board Timetable", false, false, null));
        homeDataList.put(Constants.WB_STUDY_BOARD_CLASS, new HomeDataBean(0, "", false, R.drawable.ic_background_study, null, R.drawable.exam_place_holder, "Study", false, false, null));
        homeDataList.put(Constants.WB_RESULT_SCHOOL_RANKING, new HomeDataBean(0, "", false, 0, null, R.drawable.exam_place_holder, "School Ranking", false, false, null));

        return homeDataList;
    }

    /**
     * Any code other than the two personal ones comes back unchanged. For example, 1023 becomes
     * 1021, 1024 becomes 1022, and 1025 stays 1025.
     */
    public static int getItemType(int itemType) {
        if (itemType == Constants.WB_RESULT_PERSONAL) {
            itemType = Constants.WB_CONTENT_TYPE_RESULT;
        } else if (itemType == Constants.WB_TIMETABLE_PERSONAL) {
            itemType = Constants.WB_CONTENT_TYPE_DATE_SHEET;
        }
        return itemType;
    }

}

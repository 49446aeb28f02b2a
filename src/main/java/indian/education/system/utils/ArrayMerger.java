/*
 * Prepares freshly fetched announcements by carrying read flags over from the old list and
 * stamping every new item with the current board id.
 */
package indian.education.system.utils;

import indian.education.system.database.model.AnnouncementBean;

import java.util.List;

public class ArrayMerger {

    /**
     * Items are matched by id, and a new item with no old match keeps its own read flag. If either
     * list is null no flags are copied, but a non-null newList still receives board ids.
     */
    public static List<AnnouncementBean> mergeAnnouncementList(List<AnnouncementBean> oldList, List<AnnouncementBean> newList) {
        if (oldList != null && newList != null) {
            for (AnnouncementBean oldItem : oldList) {
                for (AnnouncementBean newItem : newList) {
                    if (oldItem.getId() == newItem.getId()) {
                        newItem.setHasRead(oldItem.isHasRead());
                        break;
                    }
                }
            }
        }

        return mergeBoardIdList(newList);
    }

    /**
     * Changes the given items in place and returns the same list; a null list comes back as null.
     */
    public static List<AnnouncementBean> mergeBoardIdList(List<AnnouncementBean> newList) {
        if (newList != null) {
            int boardId = SharedPrefUtil.getBoardId();
            for (AnnouncementBean item : newList) {
                item.setParentId(boardId);
            }
        }
        return newList;
    }
}

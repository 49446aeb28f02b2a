/*
 * Builds the list for the home screen on a background thread. When a server wrapper is given, each
 * category is merged with the local definition that has the same type, its image is resolved
 * against the wrapper's image path, and the categories are stored together with the local and
 * server announcements merged. Then all home data and the selected board's announcements are read
 * back from the database. The announcement entry goes first, school-ranking entries are removed
 * unless that feature is available, and the listener receives the list together with maxContentId.
 */
package indian.education.system.task;

import android.util.SparseArray;

import com.helper.task.TaskRunner;

import indian.education.system.MyApplication;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.HomeDataBean;
import indian.education.system.model.HomeDataBeanWrapper;
import indian.education.system.network.Response;
import indian.education.system.utils.AppHomeData;
import indian.education.system.utils.ArrayMerger;
import indian.education.system.utils.Constants;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskGetHomePageData {

    private final Response.HomeData<List<HomeDataBean>> listener;
    private final List<AnnouncementBean> mLocalList;
    private final HomeDataBeanWrapper homeDataBeanWrapper;
    /**
     * Written on the worker thread and read in the completion callback, so it holds the value from
     * the latest run.
     */
    private int maxContentId=0;

    public TaskGetHomePageData(List<AnnouncementBean> mLocalList, HomeDataBeanWrapper homeBeanDataWrapper, Response.HomeData<List<HomeDataBean>> listener) {
        this.listener = listener;
        this.mLocalList = mLocalList;
        this.homeDataBeanWrapper = homeBeanDataWrapper;
    }

    /**
     * Takes the id of the last announcement rather than scanning for the largest, so ids 3, 7, 5
     * give 5; an empty list gives 0.
     */
    private int getMaxContentId(List<AnnouncementBean> fetchHomeAnnouncements) {
        int maxId = 0;
        if (fetchHomeAnnouncements.size() > 0) {
            AnnouncementBean maxIdBean = fetchHomeAnnouncements.get(fetchHomeAnnouncements.size() - 1);
            maxId = maxIdBean.getId();
        }
        return maxId;
    }

    /**
     * Copies display settings from the local definition localBean onto the server bean. A null
     * localBean leaves the bean unchanged. The image is overridden only when the local one is
     * non-empty.
     */
    private void mergeItem(HomeDataBean bean, HomeDataBean localBean) {
        if (localBean != null) {
            if (localBean.isYourResult()) {
                // The prefix depends on the local flag, which is checked before setYourResult
                // copies it: a selected class "10" and a title "Result" give "10 Result".
                bean.setTitle(SharedPrefUtil.getClassSelected() + " " + bean.getTitle());
            }
            bean.setCategory(localBean.getCategory());
            bean.setShowMenu(localBean.isShowMenu());
            bean.setBackgroundImage(localBean.getBackgroundImage());
            bean.setIcon(localBean.getIcon());

            if (!SupportUtil.isEmptyOrNull(localBean.getImage())) {
                bean.setImage(localBean.getImage());
            }

            bean.setHideDirection(localBean.isHideDirection());
            bean.setYourResult(localBean.isYourResult());
        }
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<List<HomeDataBean>>() {
            @Override
            public List<HomeDataBean> call() throws Exception {
                // Local definitions keyed by content type, used both for merging and for the
                // announcement entry.
                SparseArray<HomeDataBean> categoriesList = AppHomeData.getCategoriesList();
                List<HomeDataBean> homeDatabeans = null;
                try {
                    if (homeDataBeanWrapper != null) {
                        homeDatabeans = homeDataBeanWrapper.getCategories();
                        List<AnnouncementBean> announcementList = homeDataBeanWrapper.getAnnouncements();
                        // Merged as soon as a wrapper is present, but stored only when the wrapper
                        // also has categories.
                        List<AnnouncementBean> mergedList = ArrayMerger.mergeAnnouncementList(mLocalList, announcementList);
                        if (homeDatabeans != null) {
                            for (HomeDataBean tempBean : homeDatabeans) {
                                // Types with no local definition get null, and mergeItem then
                                // leaves the bean as the server sent it.
                                HomeDataBean localBean = categoriesList.get(tempBean.getType());
                                mergeItem(tempBean, localBean);
                                // Runs after mergeItem, so a local image override is the one that
                                // gets resolved against the image path.
                                tempBean.setImage(SupportUtil.getImagePath(homeDataBeanWrapper.getImagePath(), tempBean.getImage()));
                            }
                            if (homeDatabeans != null) {
                                // The rank swap is undone by the reversed compareTo, so the order
                                // is ascending: ranks 5 and 2 become 2, 5. This order only decides
                                // how the rows are inserted, because the list is replaced by the
                                // database read below.
                                Collections.sort(homeDatabeans, (o1, o2) -> {
                                    Integer intOne = o2.getRank();
                                    Integer intTwo = o1.getRank();
                                    return intTwo.compareTo(intOne);
                                });
                            }
                            MyApplication.get().getAppDatabase().homeDataDAO().insertListRecords(homeDatabeans);
                            MyApplication.get().getAppDatabase().announcementDataDAO().insertListRecords(mergedList);
                        }
                    }
                    // Runs with or without a wrapper, so cached data is shown when the server sent
                    // nothing.
                    homeDatabeans = MyApplication.get().getAppDatabase().homeDataDAO().fetchAllData();
                    List<AnnouncementBean> fetchHomeAnnouncements = MyApplication.get().getAppDatabase().announcementDataDAO().fetchHomeAnnouncements(SharedPrefUtil.getBoardId());
                    maxContentId = getMaxContentId(fetchHomeAnnouncements);
                    // announcement entry shown at the top of the home list
                    HomeDataBean bean = categoriesList.get(Constants.WB_CONTENT_TYPE_ANNOUNCEMENT);
                    // The local announcement definition carries the board's announcements and is
                    // placed at index 0 as the top entry.
                    bean.setAnnouncementList(fetchHomeAnnouncements);
                    if (homeDatabeans != null) {
                        homeDatabeans.add(0, bean);
                    }
                    if (homeDatabeans != null && !SharedPrefUtil.isSchoolRankingAvailable()) {
                        // Walks backwards so that a removal does not shift entries that have not
                        // been visited yet.
                        for (int i = homeDatabeans.size() - 1; i >= 0; i--) {
                            HomeDataBean homeDataBean = homeDatabeans.get(i);
                            // school ranking entry
                            if (homeDataBean.getType() == Constants.WB_RESULT_SCHOOL_RANKING) {
                                homeDatabeans.remove(i);
                            }
                        }
                    }

                } catch (Exception e) {
                    // After an error the method returns whatever homeDatabeans held, which may be
                    // the server list, the database list or null.
                    e.printStackTrace();
                }
                return homeDatabeans;
            }
        }, new TaskRunner.Callback<List<HomeDataBean>>() {
            @Override
            public void onComplete(List<HomeDataBean> result) {
                listener.onSuccess(result, maxContentId);
            }
        });

    }
}

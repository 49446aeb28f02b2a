/*
 * Shows the announcements for the board id kept in shared preferences, with the local database as
 * the source of what is displayed. On create, initLayouts reads the cached rows and fills the
 * list; the first read also asks the server for announcements, passing the id of the last listed
 * item. The server's rows go through ArrayMerger, then into the database, and the database is read
 * again, which refreshes the list. isFirstHit keeps those later reads from calling the server
 * again. Failures only show the empty view, and only when nothing is listed.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsAppCompactActivity;
import com.helper.task.TaskRunner;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.AnnouncementAdapter;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.ArrayMerger;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnouncementActivity extends AdsAppCompactActivity{

    private static final String TAG = "AnnouncementActivity";

    /**
     * Backs the adapter directly, so it must be changed only on the main thread and followed by a
     * notify call.
     */
    private final List<AnnouncementBean> announcementList = new ArrayList<>();
    private AnnouncementAdapter announcementAdapter;
    private boolean isFirstHit = true;
    private  View llNoData;
    private  NetworkManager networkManager;

    /**
     * Reads the rows for the current board on the io scheduler and handles them on the main
     * thread. Each delivery replaces the whole list: clear, insert the ad placeholder, add,
     * redraw, then show or hide the empty view. Only the first delivery starts the server call.
     * isFirstHit is cleared afterwards so the re-read that follows an insert does not loop back to
     * the network.
     */
    private void fetchHomeAnnouncementsFromDatabase() {
        try {
            MyApplication.get().getAppDatabase().announcementDataDAO()
                    .fetchAllData(SharedPrefUtil.getBoardId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (announcementList != null) {
                            announcementList.clear();
                            insertAdObject(data);
                            announcementList.addAll(data);
                            announcementAdapter.notifyDataSetChanged();
                            SupportUtil.showNoData(llNoData,announcementList.isEmpty() ? View.VISIBLE : View.GONE);
                            if (isFirstHit) {
                                fetchHomeAnnouncementsFromServer();
                                isFirstHit = false;
                            }
                        } else {
                            handleError(new Exception("No data"));
                        }
                    });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
    @SuppressLint("CheckResult")
    private void fetchHomeAnnouncementsFromServer() {
        // The last listed item's id is sent to the server, so what gets requested depends on the
        // order of the rows the database returned.
        networkManager.fetchAnnouncements(getMaxContentId(), new Response.Callback<List<AnnouncementBean>>() {
            @Override
            public void onFailure(Exception error) {
                handleError(error);
            }

            @Override
            public void onSuccess(List<AnnouncementBean> announcementBeans) {
                saveHomeAnnouncementsToDatabase(announcementBeans);
            }
        });

    }

    /**
     * Returns the id of the last item in the list, or 0 when it is empty. With rows 40, 39 and ads
     * on, the list is 40, 39 and then a placeholder with id 40, so 40 is returned.
     */
    private int getMaxContentId() {
        if (announcementList.size() > 0) {
            AnnouncementBean model = announcementList.get(announcementList.size() - 1);
            return model.getId();
        }
        return 0;
    }

    /**
     * Shows the empty view if nothing is listed, then logs the message; rows already shown stay
     * visible.
     */
    private void handleError(Throwable error) {
        showNoData();
        Logger.e(TAG, "onError Called : " + error.getLocalizedMessage());
    }



    private void initLayouts() {
        llNoData=findViewById(R.id.ll_no_data);
            RecyclerView rvAnnouncements = findViewById(R.id.rvAnnouncements);
            this.announcementAdapter = new AnnouncementAdapter(this, announcementList);
            rvAnnouncements.setAdapter(announcementAdapter);
            fetchHomeAnnouncementsFromDatabase();
    }

    /**
     * Changes the given list in place, and only when ads are enabled and it holds at least two
     * rows. With two rows the placeholder goes at index 2, the end of the list.
     */
    private void insertAdObject(List<AnnouncementBean> announcementBeans) {
        if(MyApplication.IS_ADS_ENABLED) {
            if (announcementBeans != null && announcementBeans.size() >= 2) {
                // Placeholder item (model id 1) shown as an ad at position 2
                AnnouncementBean announcementBean = new AnnouncementBean();
                announcementBean.setModelId(1);
                // The placeholder copies the first row's id. For rows with ids 40 and 39 it gets
                // id 40. It copies that row's read flag too: the merge with the server's list
                // takes the flag of every listed item with the id, the placeholder included.
                announcementBean.setId(announcementBeans.get(0).getId());
                announcementBean.setHasRead(announcementBeans.get(0).isHasRead());
                announcementBeans.add(2, announcementBean);
            }
        }
    }

    /**
     * Inserts off the main thread, then re-reads the database so the list is rebuilt from stored
     * rows. A null or empty list does nothing, so no re-read follows.
     */
    private void insertAndUpdateList(List<AnnouncementBean> announcementBeans) {
        if (announcementBeans != null && announcementBeans.size() > 0) {
            Single.fromCallable(() -> MyApplication.get().getAppDatabase()
                    .announcementDataDAO().insertListRecords(announcementBeans))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> fetchHomeAnnouncementsFromDatabase(), this::handleError);
        }
    }

    /**
     * When rows are already listed and the server returned rows, the two are merged on a
     * TaskRunner background task. Otherwise the server's list is used as it is. Both paths pass
     * through mergeBoardIdList before the insert.
     */
    @SuppressLint("CheckResult")
    private void saveHomeAnnouncementsToDatabase(List<AnnouncementBean> announcementBeans) {

        if (announcementList != null && announcementList.size() > 0 && announcementBeans != null && announcementBeans.size() > 0) {
            TaskRunner.getInstance().executeAsync(new Callable<List<AnnouncementBean>>() {
                @Override
                public List<AnnouncementBean> call() throws Exception {
                    return ArrayMerger.mergeAnnouncementList(announcementList,announcementBeans);
                }
            }, new TaskRunner.Callback<List<AnnouncementBean>>() {
                @Override
                public void onComplete(List<AnnouncementBean> result) {
                    List<AnnouncementBean> finalList = ArrayMerger.mergeBoardIdList(result);
                    insertAndUpdateList(finalList);
                }
            });
        } else {
            List<AnnouncementBean> finalList = ArrayMerger.mergeBoardIdList(announcementBeans);
            insertAndUpdateList(finalList);
        }
    }

    /**
     * Only ever makes the empty view visible. Hiding it again is left to the database callback.
     */
    private void showNoData() {
        if (announcementList == null || announcementList.size() == 0) {
            SupportUtil.showNoData(llNoData,View.VISIBLE);
        }
    }

    /**
     * The network manager is created before initLayouts, because the database load it starts leads
     * to the server call that uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        networkManager =new NetworkManager();
        initLayouts();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RelativeLayout adsContainer=findViewById(R.id.rlBannerAds);
        SupportUtil.loadBanner(adsContainer,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

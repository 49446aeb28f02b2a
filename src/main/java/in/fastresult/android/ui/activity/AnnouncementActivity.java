/*
 * Shows the announcements kept in the local database and refreshes them once from the secondary
 * API per screen opening. onCreate calls initViews, which reads the database with
 * loadAnnouncements(true); if any rows exist, the id of the first one is sent to
 * loadAnnouncementPage. The response goes to showAnnouncements, which stores it and reads the
 * database again with loadAnnouncements(false), so no second request follows. The announcements
 * list is shared with the adapter and is refilled in place, never replaced.
 */
package in.fastresult.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import board.boardresult2017.R;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.adapter.AnnouncementAdapter;
import in.fastresult.android.database.model.Announcement;
import in.fastresult.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AnnouncementActivity extends BaseActivity {

    private RecyclerView announcementsList;
    private TextView loadingView;
    private AnnouncementAdapter adapter;
    final String TAG = "AnnouncementActivity";
    /**
     * The adapter holds this same list object, so it must be cleared and refilled rather than
     * reassigned, or the RecyclerView would keep showing the old list.
     */
    List<Announcement> announcements = new ArrayList<>();

    private void initViews() {

        loadingView = findViewById(R.id.tvFetchingDataFromServer);
        announcementsList = findViewById(R.id.rvAnnouncements);
        adapter = new AnnouncementAdapter(announcements, this);
        announcementsList.setAdapter(adapter);
        // Passing true lets the first database read start the network fetch.
        loadAnnouncements(true);

    }

    @SuppressLint("CheckResult")
    private void loadAnnouncementPage(int index){
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the IO scheduler and its result arrives on the main thread, because
        // showAnnouncements and onError both change views; either path hides the loading text.
        MyApplication.getInstance().getApiServiceSecondary().getAnnouncements(index, 32).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(announcements -> showAnnouncements(announcements),this::onError);

    }

    private void loadAnnouncements(boolean loadFirst){
        MyApplication.database.announcementDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(p_announcements -> {
            // The lambda's p_announcements is the database result, while announcements here is the
            // adapter's list field.
            if(announcements != null) {
                this.announcements.clear();
                this.announcements.addAll(p_announcements);
                adapter.notifyDataSetChanged();

                // With loadFirst false the refresh after an insert stops here, which ends the
                // read, fetch, insert and reread cycle. An empty table never starts a fetch.
                if(loadFirst && p_announcements.size()>0){
                    // For example, if the first stored announcement has id 120, page 120 is
                    // requested.
                    int firstPostId = p_announcements.get(0).getId();
                    loadAnnouncementPage(firstPostId);
                    Logger.log(TAG,"Going to call get Announcement with id : "+ firstPostId);
                }

            }else Logger.log(TAG,"announcementList is Null so not able to update RecyclerView");
        });
    }

    @SuppressLint("CheckResult")
    private void showAnnouncements(List<Announcement> announcements) {
        loadingView.setVisibility(View.GONE);
        // A null or empty response only hides the loading text; nothing is stored and the list
        // stays as it was.
        if(announcements != null && announcements.size()>0) {
            // The insert runs on the IO scheduler; once it finishes, the database is read again so
            // the list shows the stored rows.
            Single.fromCallable((Callable<List>) () -> MyApplication.database.announcementDao().insertAll(announcements)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ids -> {
                Logger.log(TAG,"ids ==> "+ids.size());
                loadAnnouncements(false);
            }, e-> Log.e(TAG, "Error msg : "+e.getMessage(), e));
        }
    }

    public void onError(Throwable e){

        loadingView.setVisibility(View.GONE);
        Logger.log(TAG, "onError Called : " + e.getLocalizedMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        initViews();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        MainActivity.loadBanner(findViewById(R.id.rlContentAds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

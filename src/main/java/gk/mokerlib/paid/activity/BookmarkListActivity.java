/*
 * Lists the bookmarked paid-test questions and reloads them from DbHelper each time the screen
 * resumes. onCreate builds the RecyclerView over one list that the adapter shares. loadData
 * fetches the questions in a background task, then clears and refills that same list and notifies
 * the adapter, so the adapter never needs a new list. The language flag is passed to the adapter
 * on every load, so a language change made elsewhere shows when the user comes back.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.BookmarkListAdapter;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.setting.SettingPreference;
import gk.mokerlib.paid.util.DbHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The bookmarked questions of paid tests, read again on every resume (a question un-bookmarked in
 * the viewer is gone on return). A tap opens BookmarkViewActivity at that question.
 */
public class BookmarkListActivity extends BaseAdAppCompatActivity {

    /**
     * Owned by the activity and handed to the adapter by reference, so it is only changed in place
     * and never replaced.
     */
    private final ArrayList<PaidQuestion> list = new ArrayList<>();
    private BookmarkListAdapter adapter;
    private DbHelper dbHelper;
    private View llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_frag_list_no_data);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Saved Questions");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        dbHelper = MockerPaidSdk.getInstance(this).getDbHelper();
        llNoData = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookmarkListAdapter(list, SettingPreference.isLanguageEnglish(this), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up bookmarks removed on another screen before
        // the user returned.
        loadData();
    }

    private void loadData() {
        // Shows the progress state in the no-data view until the fetch completes.
        BaseUtil.showNoDataProgress(llNoData);
        TaskRunner.getInstance().executeAsync(new Callable<ArrayList<PaidQuestion>>() {
            @Override
            public ArrayList<PaidQuestion> call() {
                return dbHelper.fetchPaidBookmarkList();
            }
        }, new TaskRunner.Callback<ArrayList<PaidQuestion>>() {
            @Override
            public void onComplete(ArrayList<PaidQuestion> result) {
                list.clear();
                // A null result counts as an empty list, which leaves the no-data view visible.
                if (result != null) {
                    list.addAll(result);
                }
                adapter.setLangEng(SettingPreference.isLanguageEnglish(BookmarkListActivity.this));
                adapter.notifyDataSetChanged();
                // With zero rows the no-data view is shown; otherwise it is hidden.
                BaseUtil.showNoData(llNoData, list.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a list of categories for the item passed in the launching intent, using a local database
 * table that a server response refreshes. onCreate sets up the action bar and calls initLayouts,
 * which reads the intent extras, builds the adapter over the shared categoryList, and then starts
 * a server request and a database read. When the server call succeeds, the stored rows for itemId
 * are deleted, the new list is inserted, and the database is read again so the adapter shows the
 * fresh rows. Database-read subscriptions are held in disposables, which onDestroy disposes.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.ListAdapter;
import indian.education.system.database.model.Category;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListingActivity extends AppCompatActivity {
    private String TAG = "ListingActivity";
    /**
     * The adapter gets this exact list object, so updates clear and refill it in place instead of
     * replacing it.
     */
    private ArrayList categoryList = new ArrayList();
    private ListAdapter listAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int itemId = 0;
    private int itemType = 0;
    private int itemCatId = 0; 
    /**
     * Static, so it holds the item type of the most recently opened instance that received an
     * item_id extra.
     */
    public static int TYPE = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_listing);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Category List");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initLayouts();
    }

    /**
     * Reads the rows for itemId on the io thread and applies them on the main thread. An empty
     * result is only logged, so whatever the list already shows stays on screen.
     */
    private void fetchCategoryFromDatabase() {
        try {
            disposables.add(MyApplication.get().getAppDatabase().categoryDAO().fetchDataByCategoryId(itemId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(layouts -> {
                        if (layouts.size() > 0) {
                            if (categoryList != null) {
                                categoryList.clear();
                                categoryList.addAll(layouts);
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Logger.e(TAG, "No Layout found in database");
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initLayouts() {
        RecyclerView recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This must run before setAdapter because it creates listAdapter; with no item_id extra,
        // listAdapter stays null and the RecyclerView gets no adapter.
        getIntentData();
        recyclerView.setAdapter(listAdapter);
    }
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("item_id")) {
            itemId = intent.getIntExtra("item_id", 0);
            itemType = intent.getIntExtra("item_type", 0);
            itemCatId = intent.getIntExtra("item_cat_id", 0);
            TYPE = itemType;
            listAdapter = new ListAdapter(this, categoryList);
            getListDataFromServer();
            // Runs alongside the server request, so stored rows can appear before the response
            // arrives.
            fetchCategoryFromDatabase();
        }
    }
    private void getListDataFromServer() {
        // A missing item_type extra defaults to 0 here, so the server is skipped and only the
        // database read fills the list.
        if (itemId == 0 || itemType == 0) {
            Logger.e(TAG, "Not Going to Call Server bcoz itemId or ItemType is ZERO => " + itemId + " : " + itemType);
            return;
        }
        NetworkManager.getStudyPageCategoryData(itemId, itemType, 140, new Response.Callback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {

                saveListDataToDatabase(data);
            }

            @Override
            public void onFailure(Exception e) {
                NetworkUtils.handleNetworkError("GET_LIST_DATA", e);
            }
        });
    }

    private void insertListData(List<Category> list) {
        // After the insert succeeds, the database is read again, and that read's subscription is
        // added to disposables. Only constraint failures are logged.
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().categoryDAO().insertListRecords(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> {
                    Logger.e(TAG, "studyPageSlider insert Id ==> " + ids);
                    fetchCategoryFromDatabase();
                }, throwable -> {
                    if (throwable instanceof SQLiteConstraintException) {
                        SQLiteConstraintException constraint = (SQLiteConstraintException) throwable;
                        Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + constraint.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void saveListDataToDatabase(List<Category> list) {
        // A failed delete is caught and logged, so the insert still goes ahead. insertListData
        // starts its own chain on the io thread and does not wait for this callable.
        Maybe.fromCallable(() -> {
            try {
                MyApplication.get().getAppDatabase().categoryDAO().delete(itemId);
                Log.i(TAG, "Deleted complete ");
            } catch (Exception e) {
                Log.i(TAG, "Deleted error");
            }
            insertListData(list);
            return true;
        }).cache().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops pending database reads from delivering to the adapter after the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This is the up arrow enabled in onCreate, and finishing returns to the previous screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows a category's study content as a list, loading it from the local database first and paging
 * more from the server. onCreate reads the category from the intent, builds the list, and calls
 * showContentData, which loads the stored rows for that category. Only when nothing has been
 * loaded, so that minIdHit is still 0, does it call getContentListFromServer. Server pages go
 * through insertContentDataList into the database, and then showContentData runs again, so the
 * list is filled only from database rows plus the null "load more" row. minIdHit, the id of the
 * last item shown, is the paging cursor shared by these steps.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.NewContentListingAdapter;
import indian.education.system.database.model.Content;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.HandleIntentActivity;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class NewContentListingActivity extends AppCompatActivity {

    /**
     * All three stay 0 unless the starting intent carries "item_id"; itemCatId selects both the
     * database rows and the server pages, and it is passed on unchanged to any content that is
     * opened.
     */
    int itemId = 0, itemType = 0, itemCatId = 0;

    private String TAG = "NewContentListingActivity";
    /**
     * Id of the last item shown, sent to the server as the point to continue from; 0 means nothing
     * has been loaded yet, which is what makes showContentData go to the server.
     */
    int minIdHit = 0;

    /**
     * Backing list given to the adapter; the activity changes it in place and then notifies the
     * adapter. Its last entry may be null, which is the "load more" row.
     */
    private List<Content> contents = new ArrayList<>();
    private NewContentListingAdapter newContentListingAdapter;
    /**
     * Static, so it holds the item type of the most recently started instance and is shared by
     * every instance.
     */
    public static int TYPE;
    /**
     * Kept so the database callback can dispose its own subscription after the first result.
     */
    private Disposable mDisposable;
    private NetworkManager networkManager;

    /**
     * Asks the server for the page after minIdHit while the progress dialog is up. A null or empty
     * page only hides the dialog and leaves the list as it is. A non-empty page is stored and
     * shown by insertContentDataList, which hides the dialog itself.
     */
    @SuppressLint("CheckResult")
    private void getContentListFromServer() {

        ProgressDialogCustom.showProgressDialog(true, this);

        networkManager.getStudyPageContentData(minIdHit, itemCatId, 140, new Response.Callback<List<Content>>() {
            @Override
            public void onSuccess(List<Content> contents) {

                if (contents == null || contents.isEmpty()) {
                    ProgressDialogCustom.showProgressDialog(false, NewContentListingActivity.this);
                    return;
                }
                insertContentDataList(contents);
            }

            @Override
            public void onFailure(Exception exception) {
                ProgressDialogCustom.showProgressDialog(false, NewContentListingActivity.this);
                // On failure the dialog is hidden and the list keeps what it had.
                NetworkUtils.handleNetworkError("GET_LIST_DATA", exception);
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // The other extras are read only when "item_id" is present; without it every field keeps
        // 0.
        if (intent.hasExtra("item_id")) {
            itemId = intent.getIntExtra("item_id", 0);
            itemType = intent.getIntExtra("item_type", 0);
            itemCatId = intent.getIntExtra("item_cat_id", 0);
            TYPE = itemType;
        }
    }

    /**
     * Inserts the page on the io scheduler and, back on the main thread, rereads the category
     * through showContentData so the new rows appear and minIdHit moves to the new last item. If
     * the insert fails, only the error handler runs and the list stays as it was.
     */
    @SuppressLint("CheckResult")
    private void insertContentDataList(List<Content> contents) {
        ProgressDialogCustom.showProgressDialog(false, this);
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().contentDAO().insertListRecords(contents)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(insertedRecords -> {
            showContentData();
            Logger.e(TAG, "no of content inserted => " + insertedRecords);
        }, error -> {
            NetworkUtils.handleNetworkError("GET_LIST_DATA", error);
        });
    }

    private void intiView() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newContentListingAdapter = new NewContentListingAdapter(recyclerView, contents, this));

        // Real items open the screen chosen for their content type, while the null "load more" row
        // asks for the next server page instead.
        newContentListingAdapter.setOnItemClickListener(content -> {

            //a null item is the load more placeholder
            //so in that case we have to load more data
            if (content != null) {

                int type = content.getContent_type();

                Intent intent = HandleIntentActivity.callContentActivity(type, NewContentListingActivity.this);
                // A null intent means the content type has no screen, so the tap does nothing.
                if (intent == null) return;
                intent.putExtra("item_id", content.getId());
                intent.putExtra("item_type", content.getContent_type());
                // The category passed on is this screen's own, not one read from the content.
                intent.putExtra("item_cat_id", itemCatId);
                intent.putExtra("pdf_file_url", content.getPdf());
                intent.putExtra("pdf_file_name", content.getTitle());
                startActivity(intent);
            } else {
                //lets load more data
                contents.remove(contents.size() - 1);
                // Example: with [A(id 5), B(id 9), null], the null at index 2 is removed and the
                // size drops to 2, so index 2 is the removed position and minIdHit becomes 9, the
                // id of B.
                newContentListingAdapter.notifyItemRemoved(contents.size());
                minIdHit = contents.get(contents.size() - 1).getId();
                getContentListFromServer();
            }
        });

        // Appends the null row that the click handler treats as "load more"; each call adds one.
        newContentListingAdapter.setOnLoadMoreListener(() -> {
            contents.add(null);
            newContentListingAdapter.notifyItemInserted(contents.size() - 1);

        });
    }

    /**
     * Reads the stored rows for itemCatId and, when there are any, replaces the list with them and
     * sets minIdHit to the id of the last row. If minIdHit is still 0 afterwards, it fetches from
     * the server when the network is up, or shows an offline toast otherwise.
     */
    @SuppressLint("CheckResult")
    private void showContentData() {
        try {
            mDisposable = MyApplication.get().getAppDatabase().contentDAO().fetchDataByCategoryId(itemCatId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(content -> {
                if (content.size() > 0) {
                    contents.clear();
                    contents.addAll(content);
                    minIdHit = content.get(content.size() - 1).getId();
                    newContentListingAdapter.notifyDataSetChanged();
                }
                if (minIdHit == 0) {
                    if (NetworkUtils.isNetworkAvailable(this))
                        getContentListFromServer();
                    else
                        GeneralUtils.showToast("Internet not available, Showing offline data.");
                }

                // Ends the subscription after the first result, so no further results from this
                // query are handled. mDisposable is already set by then, because the result is
                // delivered on the main thread after subscribe has returned.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_content_listing);

        networkManager = new NetworkManager();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("List");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Order matters: the intent data sets itemCatId before the query runs, and the adapter
        // must exist before showContentData notifies it.
        getIntentData();
        intiView();
        showContentData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

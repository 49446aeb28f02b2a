/*
 * Shows the sub-categories of one board category as a vertical list of tappable cards. onCreate
 * reads the category id from the intent, then either loads the ad containers or hides them. If the
 * device is online, it fetches the list through the secondary API service on an io thread and
 * hands the result to the main thread, where showBoardTabs rebuilds the cards. Tapping a card
 * opens ContentActivity with that board's id, and the refresh menu item repeats the fetch. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package in.fastresult.android.ui.activity.results;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import board.boardresult2017.R;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.database.model.Boards;
import in.fastresult.android.firebase.AnalyticsLogger;
import in.fastresult.android.ui.activity.MainActivity;
import in.fastresult.android.utils.AdUtils;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.NetworkUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SubCategoriesActivity extends BaseActivity {

    TextView noDataText;
    LinearLayout boardTabsLayout;
    /**
     * Set once in onCreate; 0 means the intent had no "board_category_id" extra, and the refresh
     * action refuses to reload while it is 0 or below.
     */
    int categoryId = 0;
    String logTag = "SubCategoriesActivity";
    /**
     * Collects the subscription of every load, including repeated refreshes, so onDestroy can drop
     * them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categories);
        // A missing extra gives 0; onCreate still loads with that id, and only the refresh action
        // checks it.
        categoryId = getIntent().getIntExtra("board_category_id", 0);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Must run before any load, since the subscriber writes to noDataText and boardTabsLayout
        // when the result arrives.
        initViews();

        if (AdUtils.isAdEnabled()) {
            // Display a banner ad
            MainActivity.loadBanner((RelativeLayout) findViewById(R.id.rlContentAdsSubCategories));

            // Display a native banner ad
            MainActivity.loadNativeBanner(findViewById(R.id.rlNativeAds5));
        } else {
            findViewById(R.id.rlContentAdsSubCategories).setVisibility(View.GONE);
            findViewById(R.id.rlNativeAds5).setVisibility(View.GONE);
        }

        Logger.log(logTag, "categoryId : " + categoryId);

        // When offline at start, only a toast is shown: no dialog and no cards appear until the
        // user refreshes.
        if (NetworkUtils.isConnected(this)) {
            loadSubCategories(categoryId);
        } else {
            showToast("No internet Connection");
        }
    }

    private void initViews() {
        boardTabsLayout = findViewById(R.id.llBoardTabs);
        noDataText = findViewById(R.id.tvSubCatNoDataFound);
        if (getIntent().hasExtra("boardCategoryName") && getSupportActionBar() != null)
            getSupportActionBar().setTitle(getIntent().getStringExtra("boardCategoryName"));
    }


    @SuppressLint("CheckResult")
    private void loadSubCategories(int catId) {

        // Only builds the request; nothing is sent until the subscribe call below.
        Observable<List<Boards>> subCategoryList = MyApplication.getInstance().getApiServiceSecondary().getSubCategories(catId);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        // Shown before subscribing; the success and error paths each dismiss it, and the isShowing
        // checks keep a dialog that is already closed from being dismissed again.
        progressDialog.show();

        // Network work runs on the io scheduler, and the result returns on the main thread so both
        // callbacks can touch views.
        disposables.add(subCategoryList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(boards -> {

                    Logger.log(logTag, "onCompleted Called;");
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // An empty list only shows the no-data text. Tabs from an earlier load are
                    // left in place, and a later non-empty load hides the text again.
                    if (boards.size() > 0) {
                        noDataText.setVisibility(View.GONE);
                        showBoardTabs(boards);
                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    // On error the dialog is closed and a message is shown. Any
                    // existing tabs stay as they were.
                    Logger.log(logTag, "onError Called");
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    showToast("Some error occurred, Please try again.");
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending load so its callbacks cannot reach views or the dialog
        // after destruction; unlike dispose, clear leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            shareApp(this);
            return true;
        } else if (id == R.id.action_refrash) {
            // Guards against reloading with the default id 0 when the intent carried no category.
            if (categoryId > 0) {
                if (NetworkUtils.isConnected(this)) {
                    loadSubCategories(categoryId);
                } else {
                    showToast("No internet Connection");
                }
            } else {
                showToast("Some error occurred, Please close app and open again.");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the chosen board's id under the same "board_category_id" key this activity reads its
     * own id from, and logs an event only when online; for example, id 12 with title "Science"
     * logs "12_Science".
     */
    private void onSubCategoryClick(int boardId, String boardName) {
        if (NetworkUtils.isConnected(this)) {
            Intent intent = new Intent(this, ContentActivity.class);
            intent.putExtra("board_category_id", boardId);
            startActivity(intent);
            AnalyticsLogger.logEvent("s_paper_sub_click", boardId + "_" + boardName);
        } else {
            showToast("No internet Connection");
        }
    }

    /**
     * Static so any Context can call it; it builds a plain-text send intent whose message ends
     * with the store link for this app's package name.
     */
    public static void shareApp(Context context) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Download Board Result 2017 app. \nLink : http://play.google.com/store/apps/details?id=" + context.getPackageName());
        i.setType("text/plain");
        context.startActivity(i);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    private void showBoardTabs(List<Boards> boardList) {
        // Removes earlier cards first, so a refresh replaces the list instead of appending to it.
        boardTabsLayout.removeAllViews();
        for (int i = 0; i < boardList.size(); i++) {

            // Inflated with a null root, so layout params from the XML are not applied; the code
            // below sets them explicitly.
            CardView childView = (CardView) getLayoutInflater().inflate(R.layout.item_board_tab, null);

            TextView tab = childView.findViewById(R.id.tvBoardTab);
            tab.setText(boardList.get(i).getTitle());


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are raw pixels, 20 on each side, not density-scaled.
            lp.setMargins(20, 20, 20, 20);

            childView.setLayoutParams(lp);
            childView.setContentPadding(2, 1, 2, 1);
            childView.setMaxCardElevation(5f);
            childView.setCardElevation(9f);
            // The lambda needs an effectively final copy of the loop index; the click reads
            // boardList at tap time.
            final int finalI = i;
            childView.setOnClickListener(v -> onSubCategoryClick(boardList.get(finalI).getId(), boardList.get(finalI).getTitle()));

            boardTabsLayout.addView(childView);
        }
    }

}

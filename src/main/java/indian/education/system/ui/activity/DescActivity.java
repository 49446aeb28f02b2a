/*
 * Shows a swipeable set of HTML texts read from the app database, opening on the item whose id
 * came with the intent. onCreate reads item_id and item_cat_id, then subscribes either to all
 * board notifications or to the content rows of that category. Each emission refills a source
 * list, a background task rebuilds the page strings and the start page, and setData installs a
 * fresh pager adapter. Floating buttons open a share, font and day/night menu; font size and mode
 * are stored through SharedPrefUtil and pushed into the adapter, and onDestroy clears the database
 * subscriptions.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.helper.task.TaskRunner;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.DetailPagerAdapter;
import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.Content;
import indian.education.system.model.BoardNotification;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SocialUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DescActivity extends AppCompatActivity implements View.OnClickListener
        , ViewPager.OnPageChangeListener {

    private DetailPagerAdapter pagerAdapter;
    private FloatingActionButton fbMain, fbShare, fbFont, fbMode;
    private ViewPager viewPager;
    private boolean isDayMode;
    private View mainView;
    /**
     * Page to open after a rebuild and, once onPageSelected fires, the page on screen; sharing
     * reads it.
     */
    private int position;
    /**
     * Both stay 0 unless the intent carries item_id; item_cat_id is read only alongside it.
     */
    private int itemCatId, itemId;
    /**
     * One HTML string per pager page, in the same order as the source list it was built from.
     */
    private ArrayList<String> beanArrayList = new ArrayList<>();
    private ArrayList<Content> dbArrayList = new ArrayList<>();
    private ArrayList<BoardNotification> boardNotificationDbArrayList = new ArrayList<>();
    private String TAG = "DescActivity";
    /**
     * Holds both database subscriptions so they can be stopped together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * The page list is built through TaskRunner off the main thread, and setData runs only in the
     * completion callback, so the adapter always receives the finished list.
     */
    private void downloadDataFromDB() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                // If no id matches, the pager opens on the first page. The table's flowable
                // emits again on every change, so the pages are rebuilt, not appended.
                position = 0;
                beanArrayList.clear();
                // a category id of -1 marks board notifications
                if (AppConstant.BoardNotification.BoardNotificationCategory == itemCatId) {
                    // j counts the pages added, which equals i because every row adds one page; if
                    // several rows share itemId, the last match sets the position.
                    int j=0;
                    for (int i = 0; i < boardNotificationDbArrayList.size(); i++) {
                        beanArrayList.add(boardNotificationDbArrayList.get(i).getInfo());
                        if (itemId == boardNotificationDbArrayList.get(i).getId().intValue())
                            position = j;
                        j++;
                    }
                }else{
                    int j=0;
                    for (int i = 0; i < dbArrayList.size(); i++) {
                        beanArrayList.add(dbArrayList.get(i).getDescription());
                        if (itemId == dbArrayList.get(i).getId())
                            position = j;
                        j++;
                    }
                }

                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                setData();
            }
        });
    }


    /**
     * The share button's visibility stands for the whole menu: visible means open, so a tap hides
     * all three buttons and shows the plus icon, otherwise it shows them with the cross icon.
     */
    private void handleFloatingVisibility() {
        int visibility;
        if (fbShare.getVisibility() == View.VISIBLE) {
            fbMain.setImageResource(R.drawable.plus_white);
            visibility = View.GONE;
        } else {
            fbMain.setImageResource(R.drawable.cross);
            visibility = View.VISIBLE;
        }
        setFloatingVisibility(visibility);
    }

    /**
     * The new size is stored first because updatePager reads it back from preferences; for example
     * a stored 16 becomes 15 after one minus tap.
     */
    private void handleFontSize(int size) {
        SharedPrefUtil.setFontSize(this, size);
        updatePager();
    }

    /**
     * The background changes at once; the adapter is guarded because it does not exist until the
     * first database emission has been processed.
     */
    private void handleMode(boolean mode) {
        SharedPrefUtil.setDayMode(this, mode);
        isDayMode = mode;
        mainView.setBackgroundColor(isDayMode ? Color.WHITE : Color.BLACK);
        if (pagerAdapter != null)
            pagerAdapter.setDayMode(isDayMode);
        updatePager();
    }

    private void initDataSet() {

        // Mode must be read before data loads, since setData passes isDayMode to each new adapter.
        isDayMode = SharedPrefUtil.isDayMode(this);

        mainView.setBackgroundColor(isDayMode ? Color.WHITE : Color.BLACK);

        // Chooses which table feeds the pager; downloadDataFromDB tests the same category id to
        // pick the matching list.
        if (AppConstant.BoardNotification.BoardNotificationCategory == itemCatId) {
            showBoardNotificationData();
        } else {
            showContentData();
        }

    }

    private void initView() {
        Intent intent = getIntent();
        // Without item_id neither extra is read, so both ids keep their default of 0.
        if (intent.hasExtra("item_id")) {
            itemId = intent.getIntExtra("item_id", 0);
            itemCatId = intent.getIntExtra("item_cat_id", 0);
        }
        viewPager = findViewById(R.id.vp_detail);

        fbMain = findViewById(R.id.fb_main);
        fbShare = findViewById(R.id.fb_share);
        fbFont = findViewById(R.id.fb_font);
        fbMode = findViewById(R.id.fb_mode);

        fbMain.setOnClickListener(this);
        fbShare.setOnClickListener(this);
        fbFont.setOnClickListener(this);
        fbMode.setOnClickListener(this);

        mainView = findViewById(R.id.content_main);

        viewPager.addOnPageChangeListener(this);
    }

    private void openFontCustomizeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);

        // The plus and minus views use this activity as their listener, so each tap is handled in
        // onClick and applied at once; OK only dismisses the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_font, null);

        view.findViewById(R.id.dlg_minus_font).setOnClickListener(this);
        view.findViewById(R.id.dlg_plus_font).setOnClickListener(this);

        builder.setView(view);


        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void openModeCustomizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);

        View view = getLayoutInflater().inflate(R.layout.dlg_select_mode, null);

        final CheckBox cbDay = view.findViewById(R.id.dlg_cb_day);
        final CheckBox cbNight = view.findViewById(R.id.dlg_cb_night);

        (SharedPrefUtil.isDayMode(this) ? cbDay : cbNight).setChecked(true);

        // Each row acts only when the mode would actually change, then sets both boxes so that
        // just one is checked.
        view.findViewById(R.id.dlg_rl_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPrefUtil.isDayMode(DescActivity.this)) {
                    handleMode(true);
                    cbDay.setChecked(true);
                    cbNight.setChecked(false);
                }
            }
        });

        view.findViewById(R.id.dlg_rl_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefUtil.isDayMode(DescActivity.this)) {
                    handleMode(false);
                    cbDay.setChecked(false);
                    cbNight.setChecked(true);
                }
            }
        });

        builder.setView(view);

        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void setData() {
        // A new adapter is made on every emission, carrying the stored font size and current mode;
        // setCurrentItem then jumps to the page computed for itemId.
        pagerAdapter = new DetailPagerAdapter(this, beanArrayList, SharedPrefUtil.getFontSize(this));

        pagerAdapter.setDayMode(isDayMode);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(position);
    }


    @SuppressLint("RestrictedApi")
    private void setFloatingVisibility(int visibility) {
        fbShare.setVisibility(visibility);
        fbFont.setVisibility(visibility);
        fbMode.setVisibility(visibility);
    }

    @SuppressLint("CheckResult")
    private void showBoardNotificationData() {
        try {

            // The query runs on the io scheduler and results arrive on the main thread; an empty
            // table closes the screen instead of showing an empty pager.
            disposables.add(MyApplication.get().getAppDatabase()
                    .boardNotificationDAO()
                    .fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(boardNotifications -> {
                        if (boardNotifications.size() > 0) {
                            boardNotificationDbArrayList.clear();
                            boardNotificationDbArrayList.addAll(boardNotifications);
                            downloadDataFromDB();
                        } else {
                            finish();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void showContentData() {
        try {

            // Only rows of itemCatId are fetched, so the pages span a single category; no rows
            // closes the screen.
            disposables.add(MyApplication.get().getAppDatabase()
                    .contentDAO()
                    .fetchDataByCategoryId(itemCatId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contents -> {
                        if (contents.size() > 0) {
                            dbArrayList.clear();
                            dbArrayList.addAll(contents);
                            downloadDataFromDB();
                        } else {
                            finish();
                        }
                    }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the font size from preferences; the catch covers calls made before pagerAdapter
     * exists.
     */
    private void updatePager() {
        try {
            pagerAdapter.setTextSize(SharedPrefUtil.getFontSize(this));
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The floating buttons and the font dialog's plus and minus views all share this listener,
        // so their ids are handled in one switch.
        switch (view.getId()) {
            case R.id.fb_main:
                handleFloatingVisibility();
                break;
            case R.id.fb_font:
                openFontCustomizeDialog();
                break;
            case R.id.dlg_minus_font:
                handleFontSize(SharedPrefUtil.getFontSize(this) - 1);
                break;
            case R.id.dlg_plus_font:
                handleFontSize(SharedPrefUtil.getFontSize(this) + 1);
                break;
            case R.id.fb_mode:
                openModeCustomizeDialog();
                break;
            case R.id.fb_share:
                // Shares the text of the page shown.
                if (position < beanArrayList.size())
                    SocialUtil.shareText(this, Html.fromHtml(beanArrayList.get(position)).toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
        initDataSet();
    }

    @Override
    protected void onDestroy() {
        // Stops both subscriptions so no later emission calls setData or finish on a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_desc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the page on screen for sharing; the next database rebuild resets it to the page
        // of itemId.
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}

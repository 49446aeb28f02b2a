/*
 * Builds the study home screen: a horizontal auto-scrolling slider, a list of expandable sections
 * and a board notification badge, all read from the local app database through RxJava
 * subscriptions delivered on the main thread. On view creation it requests the page from the
 * server and, at the same time, shows whatever rows the database already holds. A successful
 * response is written back to the three tables, and each finished insert re-reads its own table to
 * refresh the screen. Database reads go into one CompositeDisposable that onDestroyView clears,
 * and one Handler runnable drives the slider while isActive is true.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.PaidSliderAdapter;
import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.StudyPageLayout;
import indian.education.system.database.model.StudyPageSlider;
import indian.education.system.model.StudyPage;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.studyhomeadapter.ItemClickListener;
import indian.education.system.studyhomeadapter.Section;
import indian.education.system.studyhomeadapter.SectionedExpandableLayoutHelper;
import indian.education.system.ui.activity.BoardNotificationListActivity;
import indian.education.system.utils.HandleIntentActivity;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Serves as the click listener for the notification strip and, through ItemClickListener, for the
 * section list built by SectionedExpandableLayoutHelper.
 */
public class StudyFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    private String TAG = "StudyFragment";

    private PaidSliderAdapter sliderAdapter;
    /**
     * Backing list handed to PaidSliderAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<StudyPageSlider> sliderList = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private NetworkManager networkManager;

    private TextView tv_notification_number;
    private LinearLayout ll_board_notification;
    private RelativeLayout rl_unread_notification;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread, so the slider runnable runs where it may touch views.
     */
    private final Handler handler = new Handler();
    private final int speedScroll = 6 * 1000; // Slider Speed in milliseconds

    /**
     * countPos is the slider index last scrolled to; maxCount is the slider count, which stays 0
     * until the first non-empty database read.
     */
    private int countPos = 0,maxCount = 0;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Set by onResume and onPause; the slider runnable checks it on each tick and stops reposting
     * itself when it is false.
     */
    private boolean isActive = true;

    /**
     * Kept so onResume can restart the tick and onDestroyView can cancel it; it is null before
     * initViews runs and after the view is destroyed.
     */
    private Runnable autoScrollRunnable;

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if (autoScrollRunnable != null) {
            // Removing first leaves at most one pending tick; without it, resuming before a
            // pending tick fires would start a second chain and double the scroll rate.
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, speedScroll);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending ticks are not removed here; the next one sees false and ends the chain until
        // onResume posts again.
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending database reads so their callbacks do not touch views of the destroyed
        // layout; clear rather than dispose keeps the container usable for a new view.
        mCompositeDisposable.clear();
        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
            // Nulling stops a later onResume from posting a runnable that still holds the old
            // slider RecyclerView.
            autoScrollRunnable = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_board_notification:
                startActivity(new Intent(getActivity(), BoardNotificationListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_study, container, false);

        initViews(view);

        return view;
    }

    /**
     * When the fragment has no context, everything is skipped, including the server request and
     * the adapter setup.
     */
    private void initViews(View view) {

        Context context = getContext();
        if (context != null) {

            mRecyclerView = view.findViewById(R.id.recycler_view);
            tv_notification_number = view.findViewById(R.id.tv_notification_number);
            ll_board_notification = view.findViewById(R.id.ll_board_notification);
            rl_unread_notification = view.findViewById(R.id.rl_unread_notification);

            ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);

            //get StudyPage layout
            getStudyPageFromServer();

            //get StudyPage Slider
            fetchStudyPageSliderFromDatabase(true);

            //fetch StudyPage Layout list
            fetchStudyPageLayoutFromDatabase();

            //get BoardNotification (count)
            fetchBoardNotificationFromDatabase();

            //setSlider
            RecyclerView rvStudyPageSlider = view.findViewById(R.id.rvStudyPageSlider);

            ViewCompat.setNestedScrollingEnabled(rvStudyPageSlider, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvStudyPageSlider.setLayoutManager(layoutManager);

            // The database reads started above deliver their results in a later main-thread
            // message, so sliderAdapter is assigned here before their callbacks use it.
            sliderAdapter = new PaidSliderAdapter(context, sliderList);
            rvStudyPageSlider.setAdapter(sliderAdapter);

            startAutoScroll(rvStudyPageSlider);

        } else
            Logger.e(TAG, "initViews context is NULL");
    }

    /**
     * Runs every speedScroll ms only while the fragment is resumed. Once a tick finds isActive
     * false, it does not repost until onResume posts it again.
     */
    private void startAutoScroll(RecyclerView recyclerView) {
        Logger.e(TAG, "startAutoScroll : " + maxCount + " , " + countPos);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // recyclerView is the slider list captured from initViews, not mRecyclerView.
                if (recyclerView != null && isActive) {

                    // Counts 1..maxCount-1 and then wraps to 0. With 3 sliders: 1, 2, 0, 1...
                    // With maxCount 0 it stays at 0.
                    countPos++;
                    if (countPos >= maxCount) {
                        countPos = 0;
                    }
                    Logger.e(TAG, "Slider maxCount : " + maxCount + " ," + " " + countPos);
                    // scrollToPosition jumps rather than animates, so the wrap from the last
                    // slider back to 0 is a single jump.
                    recyclerView.scrollToPosition(countPos);

                    handler.postDelayed(this, speedScroll);

                }
            }
        };
        autoScrollRunnable = runnable;
        // The first tick fires speedScroll (6000 ms) after the view is built, whether or not any
        // sliders have loaded yet.
        handler.postDelayed(runnable, speedScroll);
    }

    /**
     * First step of the badge: it counts all notification rows, and only a non-zero total leads
     * getNotification to query the unread rows.
     */
    private void fetchBoardNotificationFromDatabase() {
        try {
            mCompositeDisposable.add(MyApplication.get().getAppDatabase()
                    .boardNotificationDAO()
                    .getNumberOfRows()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (integer != null)
                            getNotification(integer);
                        else
                            Logger.e(TAG, "No Layout found in database");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setReadUnReadNotificationTextView(int count) {

        // An unread count of 0 hides only the badge; the notification strip itself can still be
        // made visible by getNotification.
        if (count != 0) {
            tv_notification_number.setText("" + count);
            rl_unread_notification.setVisibility(View.VISIBLE);
        } else
            rl_unread_notification.setVisibility(View.GONE);

    }

    /**
     * With zero rows the strip keeps whatever visibility the layout gives it and gets no click
     * listener, so onClick is reachable only once rows exist.
     */
    private void getNotification(int rows) {
        if (rows != 0) {
            try {
                mCompositeDisposable.add(MyApplication.get().getAppDatabase()
                        .boardNotificationDAO()
                        .getUnReadNumberOfRows()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            if (integer != null) {
                                setReadUnReadNotificationTextView(integer);
                                // The strip's visibility and its click listener are set only here,
                                // after the unread count arrives.
                                ll_board_notification.setVisibility(View.VISIBLE);
                                ll_board_notification.setOnClickListener(this);
                            } else
                                Logger.e(TAG, "No Layout found in database");
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the board and class ids saved in SharedPrefUtil; a success goes to
     * saveStudyPageToDatabase and a failure is only logged through handleError.
     */
    private void getStudyPageFromServer() {

        if (networkManager == null)
            networkManager = new NetworkManager();

        //get Board Id from SharedPref
        int BoardId = SharedPrefUtil.getInt("board_id");

        //get Class Id from SharedPref
        int ClassId = SharedPrefUtil.getInt("class_id");

        // All values go out as strings; app_version is a fixed value, not read from the app.
        Map<String, String> map = new HashMap<>(3);
        map.put("board_id", "" + BoardId);
        map.put("class_id", "" + ClassId);
        map.put("app_version", "140");

        networkManager.getStudyPageLayout(map, new Response.Callback<StudyPage>() {
            @Override
            public void onFailure(Exception e) {
                handleError(e);
            }

            @Override
            public void onSuccess(StudyPage data) {
                saveStudyPageToDatabase(data);
            }
        });
    }

    /**
     * Starts three independent inserts on the io scheduler, so they can finish in any order; each
     * success refreshes only its own part of the screen.
     */
    @SuppressLint("CheckResult")
    private void saveStudyPageToDatabase(StudyPage data) {
        List<StudyPageSlider> studyPageSliderList = data.getSlider();
        List<StudyPageLayout> studyPageLayoutList = data.getLayout();

        Single.fromCallable(() -> MyApplication.get().getAppDatabase().studyPageSliderDAO().insertListRecords(studyPageSliderList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Logger.e(TAG, "studyPageSlider insert Id ==> " + list);
                            // Re-reads the whole slider table, which refills sliderList and resets
                            // maxCount.
                            fetchStudyPageSliderFromDatabase(false);
                        },
                        throwable -> {
                            // Only an SQLiteConstraintException is logged; any other error reaches
                            // this handler and produces no output.
                            if (throwable instanceof SQLiteConstraintException) {
                                SQLiteConstraintException ex = (SQLiteConstraintException) throwable;
                                Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + ex.getMessage());
                            }
                        });

        Single.fromCallable(() -> MyApplication.get().getAppDatabase().studyPageLayoutDAO().insertListRecords(studyPageLayoutList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Logger.e(TAG, "studyPageLayout id ==> " + list);
                            fetchStudyPageLayoutFromDatabase();
                        },
                        throwable -> {
                            if (throwable instanceof SQLiteConstraintException) {
                                SQLiteConstraintException ex = (SQLiteConstraintException) throwable;
                                Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + ex.getMessage());
                            }
                        });

        Single.fromCallable(() -> MyApplication.get().getAppDatabase().boardNotificationDAO().insertListRecords(data.getBoardNotification()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Logger.e(TAG, "studyPageLayout id ==> " + list);
                            // Re-reading the row count redoes the whole badge, including the
                            // unread query.
                            fetchBoardNotificationFromDatabase();
                        },
                        throwable -> {
                            if (throwable instanceof SQLiteConstraintException) {
                                SQLiteConstraintException ex = (SQLiteConstraintException) throwable;
                                Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + ex.getMessage());
                            }
                        });
    }

    /**
     * An empty result leaves the previous list and maxCount unchanged, so sliders already shown
     * stay shown.
     */
    private void fetchStudyPageSliderFromDatabase(boolean firstTime) {

        if (getContext() != null) {
            try {
                mCompositeDisposable.add(MyApplication.get().getAppDatabase().studyPageSliderDAO().fetchAllData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            if (list.size() > 0) {
                                sliderList.clear();
                                sliderList.addAll(list);
                                sliderAdapter.notifyDataSetChanged();

                                // Set after the adapter is notified; the next tick uses the new
                                // size, and if countPos is already past it, for example 5 with a
                                // new size of 3, the wrap check resets it to 0.
                                maxCount = sliderList.size();
                            } else {
                                Logger.e(TAG, "No Slider found in database");
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the slider read, this has no context check; each non-empty result rebuilds all
     * sections through setStudyPageLayout.
     */
    private void fetchStudyPageLayoutFromDatabase() {
        try {
            mCompositeDisposable.add(MyApplication.get().getAppDatabase().studyPageLayoutDAO().fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        if (list.size() > 0) {
                            setStudyPageLayout(list);
                        } else
                            Logger.e(TAG, "No Layout found in database");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes: rows with parent_id 0 become section titles in database order, then
     * each section collects the rows whose parent_id equals that title row's id. For rows (id 1,
     * parent 0, Maths), (id 4, parent 1), (id 5, parent 1) and (id 2, parent 0, Science), this
     * gives Maths with 4 and 5 and an empty Science; a row whose parent is not a top-level id,
     * such as parent 4, appears in no section.
     */
    private void setStudyPageLayout(List<StudyPageLayout> list) {

        int PAID_TEST_SERIES = 6;

        // A new helper is built on each call and attached to mRecyclerView, with this fragment as
        // its click listener.
        SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(getActivity(), mRecyclerView, this, PAID_TEST_SERIES);
        List<Integer> listTmp = new ArrayList<>();
        List<String> listTmpName = new ArrayList<>();

        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).getParent_id() == 0) {
                listTmp.add(list.get(m).getId());
                listTmpName.add(list.get(m).getName());
            }
        }

        for (int i = 0; i < listTmp.size(); i++) {

            ArrayList<StudyPageLayout> tmpVList = new ArrayList<>();

            for (int p = 0; p < list.size(); p++) {
                if (listTmp.get(i) == list.get(p).getParent_id())
                    tmpVList.add(list.get(p));
            }

            sectionedExpandableLayoutHelper.addSection(listTmpName.get(i), tmpVList);
        }
        sectionedExpandableLayoutHelper.notifyDataSetChanged();

    }

    private void handleError(Throwable e) {
        Logger.e(TAG, "onError Called : " + e.getLocalizedMessage());
    }

    @Override
    public void itemClicked(Section section) {
    }

    /**
     * Does nothing while the fragment is not attached to an activity.
     */
    @Override
    public void itemClicked(StudyPageLayout item) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            int item_id = item.getItem_id();
            int itemType = item.getItem_type();

            // item type 10 opens the MCQ list directly
            if (itemType == AppConstant.HomeTypes.HAVE_TESTS_LIST) {
                SupportUtil.openMCQList(item_id, item.getImage(), 0, getActivity());
                return;
            }
            // A null intent for the item type means the click is ignored.
            Intent mIntent = HandleIntentActivity.callHomeActivity(itemType, activity);
            if (mIntent != null) {
                // The same item_id is sent under both item_id and item_cat_id.
                mIntent.putExtra("item_id", item_id);
                mIntent.putExtra("item_type", itemType);
                mIntent.putExtra("item_cat_id", item_id);
                // The PDF screen (type 3) reads the file from these.
                mIntent.putExtra("pdf_file_url", item.getPdf_url());
                mIntent.putExtra("pdf_file_name", item.getName());
                startActivity(mIntent);
            }
        }
    }
}

/*
 * Runs a timed multiple-choice test screen as the view half of an MCQTestPresenter, which it gets
 * from ViewModelProviders and which drives it through the MCQTest.View callbacks: timer text,
 * toolbar title, answer counts, bookmark icon, and the question sidebar data. onCreate applies
 * full screen and the layout chosen by MCQTemplate, then hands the intent, the "test_property" key
 * and the root view to presenter.init. The view fields stay null until initUI runs initViews, so
 * the other callbacks depend on that having happened first. Clicks are forwarded to the presenter
 * or handled locally for the sidebar and its grid/list switch, and onStart/onStop are passed
 * through to the presenter.
 */
package com.landelio.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.helper.callback.Response;
import com.helper.util.BaseAnimationUtil;
import com.login.LoginSdk;
import com.login.util.LoginUtil;
import com.landelio.MCQSdk;
import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.adapter.MCQCountAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.listeners.MCQTest;
import com.landelio.presenter.MCQTestPresenter;
import com.landelio.util.AnimationUtil;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

public class MCQTestActivity extends PageAdsAppCompactActivity implements MCQTest.View, View.OnClickListener, MCQCountAdapter.OnItemClick {
    /**
     * Number of columns in the sidebar when grid mode is on.
     */
    private static final int SIDE_GRID_VIEW_SPAN_COUNT = 4;
    private MCQTestPresenter presenter;
    private TextView tvTime, tvCount, tvDlgCorrect, tvDlgWrong, tvDlgSkipped, tvQuestionMarks, tvNegativeMarks;
    private View vDlg, vDlgView, llBug, vDlgAnswer, vDlgUnAnswer, ibClear, ivPause, llGridView, llListView;
    private ImageView ivBookmark, ivGridView, ivListView;
    private TextView tvGridView, tvListView;
    private RecyclerView mRecyclerView;
    /**
     * This list is final and refilled in place by both sidebar setters, so every adapter built
     * from it sees the latest questions.
     */
    private final ArrayList<MCQBaseMockTestBean> mList = new ArrayList<>();
    private Button ibSubmit;
    private MCQCountAdapter mAdapter;
    /**
     * Together with count, numberOfQue and seeAnswer, this is a snapshot from the presenter that
     * setQueCountAdapter passes into each new MCQCountAdapter.
     */
    private ArrayList<Integer> dataAns;
    private int count, numberOfQue;
    private boolean seeAnswer, isGridView;
    /**
     * Replaced on every adapter rebuild; refreshSidebarAdapter scrolls through it.
     */
    private LinearLayoutManager mLayoutManager;
    private MCQTemplate mcqTemplate;
    /**
     * Bound to the main looper so the delayed presenter call after opening the sidebar runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only found when the layout contains ll_profile; updateProfile checks for null.
     */
    private ImageView ivUserProfile;
    private TextView tvUserProfile;

    /**
     * This function initializes all the ui components
     */
    private void initViews() {
        // Grid is the starting mode, matching llGridView being marked selected below.
        isGridView = true;
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvQuestionMarks = (TextView) findViewById(R.id.tv_total_mark);
        tvNegativeMarks = (TextView) findViewById(R.id.tv_negative_marks);
        llBug = findViewById(R.id.ll_bug);
        vDlg = findViewById(R.id.ll_dlg);
        vDlgView = findViewById(R.id.ll_dlg_view);
        vDlgAnswer = findViewById(R.id.v_dlg_answer);
        tvDlgCorrect = (TextView) findViewById(R.id.tv_dlg_correct);
        tvDlgWrong = (TextView) findViewById(R.id.tv_dlg_wrong);
        tvDlgSkipped = (TextView) findViewById(R.id.tv_dlg_skipped);
        vDlgUnAnswer = findViewById(R.id.v_dlg_un_answer);
        ibClear = findViewById(R.id.ib_clear);
        ivBookmark = (ImageView) findViewById(R.id.iv_bookmark);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dlg);
        // The bookmark stays hidden unless the SDK enables it; the GK theme swaps in its own
        // unfilled icon. mcqTemplate is already set because onCreate assigns it before
        // presenter.init.
        if (MCQSdk.getInstance().isBookmarkViewVisible()) {
            if (mcqTemplate.isGKThemeSelected()) {
                ivBookmark.setImageResource(R.drawable.ic_bookmark_not_fill_dark_gk);
            }
            ivBookmark.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_prev).setOnClickListener(this);
        findViewById(R.id.ll_next).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        llBug.setOnClickListener(this);
        ibClear.setOnClickListener(this);
        vDlg.setOnClickListener(this);
        findViewById(R.id.ib_rough).setOnClickListener(this);
        findViewById(R.id.dlg_fb_close).setOnClickListener(this);
        ibSubmit = (Button) findViewById(R.id.ib_submit);
        ivPause = findViewById(R.id.iv_pause);

        llGridView = findViewById(R.id.ll_gridview);
        ivGridView = (ImageView) findViewById(R.id.iv_gridview);
        tvGridView = (TextView) findViewById(R.id.tv_gridview);

        llListView = findViewById(R.id.ll_listview);
        ivListView = (ImageView) findViewById(R.id.iv_listview);
        tvListView = (TextView) findViewById(R.id.tv_listview);

        ibSubmit.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        llGridView.setSelected(true);
        llGridView.setOnClickListener(this);
        llListView.setOnClickListener(this);
        // This is the same view as ivBookmark, registered by id.
        findViewById(R.id.iv_bookmark).setOnClickListener(this);

        // The profile block exists only in some layout templates, so its views are looked up only
        // when the container is present.
        if (findViewById(R.id.ll_profile) != null) {
            findViewById(R.id.ll_profile).setOnClickListener(this);
            ivUserProfile = (ImageView) findViewById(R.id.iv_user_profile);
            tvUserProfile = (TextView) findViewById(R.id.tv_user_profile);
        }

        applyTheme();
    }

    private void applyTheme() {
    }

    /**
     * This function will set the currentQue/totalQue to tvCount textView (e.g. 14/40)
     *
     * @param count    current que count which is shown to user(it can be 14, 15, 16 etc)
     * @param numberOfQue total number of questions (it can be 40, 44, 47)
     */
    private void setQueCount(int count, int numberOfQue) {
        String countStr = count + "/" + numberOfQue;
        tvCount.setText(countStr);
    }

    private void setQueCountAdapter() {
        // Every call throws away the old layout manager and adapter. A grid mode change or a new
        // data snapshot therefore only shows up through this rebuild.
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
            mLayoutManager = isGridView ? new GridLayoutManager(this, SIDE_GRID_VIEW_SPAN_COUNT) : new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter also receives presenter.isSolution and this activity as its item-click
            // listener, which routes back to onItemClick.
            mAdapter = new MCQCountAdapter(this, isGridView, mList, count, numberOfQue, this, dataAns, seeAnswer, presenter.isSolution);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * View (right side bar) for the que list in the exam which open or close when click on the icon on the right side of the header
     */
    private void showQueSideBar(boolean showSidebar) {
        // When opening, the overlay vDlg fades in over 300 ms while the drawer slides open. When
        // closing, the drawer slides first and the overlay fades out only in onAnimationEnd, so it
        // stays visible until the slide finishes.
        if (showSidebar) {
            BaseAnimationUtil.alphaAnimation(vDlg, View.VISIBLE, 300);
            AnimationUtil.openSideDrawer(vDlgView);
        } else {
            AnimationUtil.closeSideDrawer(vDlgView, new Response.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    BaseAnimationUtil.alphaAnimation(vDlg, View.GONE, 300);
                }
            });
        }
    }

    /**
     * This method is use to switch between grid and list view (in exam sidebar)
     *
     * @param isGridView - if true than switch to grid layout otherwise list layout
     */
    private void switchRecyclerViewLayout(boolean isGridView) {
        // Updates the selected state of both toggles, then rebuilds the adapter so the new layout
        // manager takes effect.
        this.isGridView = isGridView;
        if (isGridView) {
            llGridView.setSelected(true);
            llListView.setSelected(false);
        } else {
            llGridView.setSelected(false);
            llListView.setSelected(true);
        }
        setQueCountAdapter();
    }

    /**
     * Same switch, but styles the toggles with explicit background drawables and colour tints
     * instead of the selected state. The icon and label views are null-checked; the two containers
     * are not.
     */
    private void switchRecyclerViewLayout2(boolean isGridView) {
        this.isGridView = isGridView;
        if (isGridView) {
            llGridView.setBackgroundResource(R.drawable.bg_mcq_self_study_grid_list_selected);
            if (ivGridView != null) {
                ivGridView.setColorFilter(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator_selected));
            }
            if (tvGridView != null) {
                tvGridView.setTextColor(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator_selected));
            }
            llListView.setBackgroundResource(R.drawable.bg_mcq_self_study_grid_list_not_selected);
            if (ivListView != null) {
                ivListView.setColorFilter(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator));
            }
            if (tvListView != null) {
                tvListView.setTextColor(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator));
            }

        } else {
            llListView.setBackgroundResource(R.drawable.bg_mcq_self_study_grid_list_selected);
            if (ivListView != null) {
                ivListView.setColorFilter(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator_selected));
            }
            if (tvListView != null) {
                tvListView.setTextColor(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator_selected));
            }
            llGridView.setBackgroundResource(R.drawable.bg_mcq_self_study_grid_list_not_selected);
            if (ivGridView != null) {
                ivGridView.setColorFilter(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator));
            }
            if (tvGridView != null) {
                tvGridView.setTextColor(ContextCompat.getColor(this, R.color.mcq_color_self_study_tab_indicator));
            }
        }
        setQueCountAdapter();
    }

    /**
     * This method is use to show the user's name and image if user is logged in
     */
    private void updateProfile() {
        // The name and image are shown only when both profile views exist and both login checks
        // pass; otherwise the views are left as they are.
        if (ivUserProfile != null && tvUserProfile != null && MCQNetworkApi.isValidLoginDetails() && LoginSdk.getInstance().isLoginComplete()) {
            tvUserProfile.setText(LoginSdk.getInstance().getUserName());
            tvUserProfile.setVisibility(View.VISIBLE);
            LoginUtil.loadUserImage(LoginSdk.getInstance().getUserImage(), ivUserProfile, R.drawable.ic_mcq_user_profile);
        }
    }

    @Override
    public void handleViewVisible(boolean isClose, boolean isEnable, boolean isVisible) {
        // Nothing is changed until the presenter has a mock bean.
        if (presenter.getMockBean() == null) return;
        // Outside answer-review mode the first legend reads "attempted" and the unanswered legend
        // is hidden. In review mode it reads "correct" with the green theme.
        if (!presenter.getMockBean().isSeeAnswer()) {
            tvDlgCorrect.setText(getString(R.string.attempted));
            MCQTheme theme = new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_mcq_select)
                    .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_correct_and_attempt)
                    .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_select_self_study);
            mcqTemplate.setBackgroundResource(vDlgAnswer, theme);
            vDlgUnAnswer.setVisibility(View.GONE);
        } else {
            tvDlgCorrect.setText(getString(R.string.correct));
            MCQTheme theme = new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_mcq_green)
                    .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_correct_and_attempt)
                    .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_green_ss);
            mcqTemplate.setBackgroundResource(vDlgAnswer, theme);
        }
        // Later checks override this. For example, with isVisible true, isClose false, a pause
        // option and isEnable false, the pause icon stays visible; isClose, a missing pause
        // option, or isEnable each hide it.
        ivPause.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isClose) {
            ibSubmit.setText(getString(R.string.close));
            ivPause.setVisibility(View.GONE);
        }

        if (!presenter.getMockBean().isPauseOption() || isEnable) {
            ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    public void initUI() {
        initViews();
    }

    @Override
    public void isSeeAnswer(boolean isClose, boolean isEditable) {
        // When closing, the clear button is hidden. Otherwise an editable question leaves it
        // unchanged, and a non-editable one shows it.
        if (isClose) {
            ibClear.setVisibility(View.GONE);
        } else {
            if (isEditable) return;
            ibClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the pause dialog only when all of these hold: not in solution mode, isPlay is
        // false, results are kept, and the bean allows pausing. In every other case it falls
        // through to the normal back handling.
        if (!presenter.isSolution && !presenter.isPlay && presenter.isResultMaintain && presenter.getMockBean() != null && presenter.getMockBean().isPauseOption()) {
            presenter.openDialog(MCQTestPresenter.TestState.PAUSE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ib_submit) {
            presenter.onSubmitClicked();
        } else if (viewId == R.id.iv_pause) {
            // The pause icon opens the PAUSE dialog when the bean allows pausing, and the CLOSE
            // dialog otherwise.
            MCQTestPresenter.TestState testState;
            if (presenter.getMockBean() != null && presenter.getMockBean().isPauseOption()) {
                testState = MCQTestPresenter.TestState.PAUSE;
            } else {
                testState = MCQTestPresenter.TestState.CLOSE;
            }
            presenter.openDialog(testState);
        } else if (viewId == R.id.iv_bookmark) {
            presenter.updateQuestionBookmarkStatus();
        } else if (viewId == R.id.ll_gridview) {
            switchRecyclerViewLayout(true);
        } else if (viewId == R.id.ll_listview) {
            switchRecyclerViewLayout(false);
        } else if (viewId == R.id.ib_rough) {
            startActivity(new Intent(this, MCQRoughEditorActivity.class));
        } else if (viewId == R.id.ib_clear) {
            presenter.clearAnswerSelection();
        } else if (viewId == R.id.dlg_fb_close || viewId == R.id.ll_dlg) {
            showQueSideBar(false);
        } else if (viewId == R.id.ll_bug) {
            presenter.openBugReportActivity();
        } else if (viewId == R.id.iv_menu) {
            // Toggles the sidebar based on whether the overlay is currently visible. The
            // presenter's total-count update is posted 400 ms later.
            showQueSideBar(vDlg.getVisibility() != View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.updateTotalCount();
                }
            }, 400);
        } else if (viewId == R.id.ll_prev) {
            presenter.onPreviousClicked();
        } else if (viewId == R.id.ll_next) {
            presenter.onNextClicked();
        } else if (viewId == R.id.ll_profile) {
            // A profile click opens the login page only when login details are not valid, and
            // refreshes the profile only on a successful login.
            if (!MCQNetworkApi.isValidLoginDetails()) {
                MCQUtil.openLoginPage(this, new MCQLoginCallback.LoginSuccessful() {
                    @Override
                    public void onLoginSuccessful(boolean isSuccessful) {
                        if (isSuccessful) updateProfile();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MCQUtil.setFullScreenActivity(getWindow());
        mcqTemplate = MCQTemplate.get();
        setContentView(mcqTemplate.getActivityLayoutTest());
        // Being a ViewModel, the presenter is scoped to this activity and is returned again on
        // later lookups.
        presenter = ViewModelProviders.of(this).get(MCQTestPresenter.class);
        presenter.init(this, getIntent(), "test_property", findViewById(R.id.ll_mcq));
    }

    @Override
    public void onItemClick(int count) {
        // The chosen position is written straight into the presenter; the sidebar is closed, then
        // setData loads that question.
        presenter.count = count;
        showQueSideBar(false);
        presenter.setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(presenter != null) presenter.onStart();
        // Runs on every start, so returning from a login shows the user's name and image.
        updateProfile();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(presenter != null) presenter.onStop();
    }

    @Override
    public void refreshSidebarAdapter(ArrayList<MCQBaseMockTestBean> mockTestArrayList, int count, int numberOfQue, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.count = count;
        this.numberOfQue = numberOfQue;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;
        // Does the same as setSidebarAdapter, then also scrolls the list and updates the counter
        // text.
        this.mList.clear();
        mList.addAll(mockTestArrayList);
        setQueCountAdapter();
        // Past the seventh question the list scrolls so the current one is not at the very top;
        // for example, count 10 scrolls to position 7. This relies on mLayoutManager having just
        // been set by setQueCountAdapter.
        if (count > 7) {
            mLayoutManager.scrollToPosition(count - 3);
        }
        setQueCount(count, numberOfQue);
    }

    @Override
    public void setDataOneTime(String negativeMarks, String queMarks) {
        tvNegativeMarks.setText(negativeMarks);
        tvQuestionMarks.setText(queMarks);
    }

    @Override
    public void setSidebarAdapter(ArrayList<MCQBaseMockTestBean> mockTestArrayList, int count, int numberOfQue, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.count = count;
        this.numberOfQue = numberOfQue;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;
        this.mList.clear();
        mList.addAll(mockTestArrayList);
        // Unlike refreshSidebarAdapter, this does not scroll or touch the "current/total" counter.
        setQueCountAdapter();
    }

    @Override
    public void setupToolbar(String title) {
        // The same title is shown in both the header and the sidebar.
        TextView mTvTitle = (TextView) findViewById(R.id.tv_test_name);
        TextView tvSide = (TextView) findViewById(R.id.tv_title_sidebar);
        mTvTitle.setText(title);
        tvSide.setText(title);
    }

    @Override
    public void updateBookmarkIcon(boolean addedInWishList) {
        // Each template style has its own filled and unfilled pair; MCQTemplate applies the one
        // that matches the active design.
        MCQTheme theme = new MCQTheme().setMockDefault(addedInWishList ? R.drawable.ic_bookmark_fill_dark : R.drawable.ic_bookmark_not_fill_dark)
                .setMockDesignGk(addedInWishList ? R.drawable.ic_bookmark_fill_dark_gk : R.drawable.ic_bookmark_not_fill_dark_gk)
                .setMockDesignSelfStudy(addedInWishList ? R.drawable.ic_bookmark_fill_dark_self_study : R.drawable.ic_bookmark_not_fill_dark_self_study);
        mcqTemplate.setImageResource(ivBookmark, theme);
    }

    @Override
    public void updateCountViews(String correct, String wrong, String skipped) {
        // This overwrites tvDlgCorrect, whose text handleViewVisible also sets, so whichever of
        // the two runs last decides what it shows.
        tvDlgSkipped.setText(skipped);
        tvDlgCorrect.setText(correct);
        tvDlgWrong.setText(wrong);
    }

    @Override
    public void updateTime(String timerText) {
        tvTime.setText(timerText);
    }
}

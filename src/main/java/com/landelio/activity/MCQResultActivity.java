/*
 * Shows the outcome of a finished multiple-choice test and lets the user re-attempt, view
 * solutions, open the leaderboard or share the result. MCQResultPresenter is fetched through
 * ViewModelProviders and pushes data back through the MCQResult.View callbacks below: counts,
 * time, three pie charts, rank, a per-question grid and a reform-effect line chart. onCreate
 * inflates the template layout, gets the presenter and calls load before initializeUi binds views
 * and calls presenter.init. Each onStart re-checks login, may sync the result, then calls
 * presenter.onResume 100 ms later. A shimmer placeholder covers the score block until
 * onStopShimmerAnimation reveals it one second later.
 */
package com.landelio.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsAppCompactActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.helper.util.ShareHtmlContent;
import com.helper.util.StyleUtil;
import com.login.LoginSdk;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQCountAdapter;
import com.landelio.bean.MCQTestEntity;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.listeners.MCQResult;
import com.landelio.presenter.MCQResultPresenter;
import com.landelio.util.AdsSupportUtil;
import com.landelio.util.Logger;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQScreenCapture;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.linechart.LineChartView;
import com.landelio.util.piechart.PieChartHelper;
import com.landelio.util.piechart.PieHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MCQResultActivity extends AdsAppCompactActivity implements MCQResult.View, View.OnClickListener {
    /**
     * One helper configures all three pie charts; it is stateless from this class's view and is
     * only handed the chart to draw.
     */
    private final PieChartHelper pieChartHelper = new PieChartHelper();
    private LineChartView lineChart;
    private View reformEffectView;
    private LinearLayout llScore;
    /**
     * The three sections captured, in this order, as the share images; their Uris feed
     * getResultHtmlData.
     */
    private View llResultPrintHeader, llResultPrintBody, llResultPrintFooter;
    private ShimmerFrameLayout mShimmerViewContainer;
    // Views
    private View btLeaderBoard;

    private LinearLayout llBottom;
    private TextView tvTitle, tvCorrect, tvWrong, tvTimeTaken, tvUnattended, tvAccuracy, tvScore, tvListCorrect, tvListWrong, tvListSkip, tvScoreCount, tvRankScore, tvReformEffect;
    private Button btnReAttempt;
    private Activity activity;
    private PieChart pieViewBrief, pvAccuracy, pvScore;
    private View llScoreChart;
    private MCQResultPresenter presenter;
    private MCQTemplate mcqTemplate;
    private View vPolicy;
    /**
     * Set once the login page has been opened, so repeated onStart calls open it at most once per
     * activity instance.
     */
    private boolean isProfiledOpen = false;
    private RelativeLayout rlAppRating;

    /**
     * Bound to the main looper so delayed runnables can touch views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Builds the shared HTML page: app banner, result screenshots and a download link.
    private String getResultHtmlData(Uri[] uris) {
        // Store link built from this app's package name; used both for the banner link and the
        // closing text link.
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String htmlStart = "";
        htmlStart += "<style>.container{height:150px;width:100%;border-radius:16px;box-shadow:0 4px 8px 0 rgba(0,0,0,.2),0 6px 20px 0 rgba(0,0,0,.1);padding:5px;margin-bottom:16}#itemLogo{width:100px;height:100px;margin-left:16}#downloadBtn{background:#8bc34a;color:#fff;border-radius:10px;padding:16px;font-size:35px;text-align:center;margin-right:30;text-decoration:none;float:right}.message{text-align:left;font-size:80px}a:link{text-decoration:none}a:visited{text-decoration:none}a:hover{text-decoration:none}a:active{text-decoration:none}</style>";
        htmlStart += "<a href=\"" + url + "\"><table class=\"container\"><tr>";
        htmlStart += "<td><img src=\"file:///android_res/mipmap/ic_launcher.png\" class=\"cardItem\" id=\"itemLogo\"></td>";
        htmlStart += "<td class=\"message\"><span font-size: 100px;>" + getString(R.string.app_name) + "</span></td>";
        htmlStart += "<td><div id=\"downloadBtn\">Download</div></td></tr></table></a>";
        // Null Uris are skipped but still count as indexes, so only a screenshot at index 0 gets
        // height 1347. Three Uris give one image 1347 tall followed by two 1650 tall; if uris[0]
        // is null, every image drawn is 1650 tall.
        for (int i = 0; i < uris.length; i++) {
            Uri uri = uris[i];
            if (uri != null) {
                String uriS = uri.toString();
                htmlStart += i == 0 ? ("<img width=\"1080\" height=\"1347\" src=\"" + uriS + "\">") : ("<img width=\"1080\" height=\"1650\" src=\"" + uriS + "\">");

            }
        }
        htmlStart += "<h1 style=\"font-size:300%; padding-top: 20px; padding-right: 20px; padding-bottom: 20px; padding-left: 20px\"> Download " + getString(R.string.app_name) + " app. <br>Link:<a href=\"" + url + "\">" + url + "</a> </h1>";

        return htmlStart;
    }

    /**
     * One-line chart centre title: the whole text is scaled 1.6 times and coloured.
     */
    private SpannableString getSpannableTitle(String text) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(1.6f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#3C4852")), 0, s.length(), 0);

        return s;
    }

    /**
     * Two-line chart centre title: the label line is 0.8 times and the value line is bold at 1.2
     * times. For "Accuracy" and "75%" the text is "Accuracy\n75%"; characters 0 to 8 are the label
     * and 8 to 12 the newline plus value. A null title leaves only the label and the newline.
     */
    private SpannableString getSpannableTitle(String text, String title) {
        SpannableString s = new SpannableString(text + "\n" + (title == null ? "" : title));

        s.setSpan(new RelativeSizeSpan(0.8f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(1.2f), text.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), text.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#3C4852")), 0, s.length(), 0);

        return s;
    }

    /**
     * Returns its argument as is; the label and time texts below pass through it.
     */
    private String getValidString(String txt) {
        return txt;
    }

    /**
     * A user counts as logged in only when the network API reports valid login details and
     * LoginSdk reports login complete. Runs from onStart and again from the login callback.
     */
    private void handleUserLogin() {

        boolean isValidUser;
        if (MCQNetworkApi.isValidLoginDetails()) {
            isValidUser = LoginSdk.getInstance().isLoginComplete();
        } else {
            isValidUser = false;
        }

        // The privacy policy icon is shown only to a logged-in user.
        vPolicy.setVisibility(isValidUser ? View.VISIBLE : View.GONE);

        if (!isValidUser && !isProfiledOpen) {

            isProfiledOpen = true;
            // On success the method re-enters itself; isProfiledOpen is already true, so the
            // second pass goes straight to syncing instead of reopening the page.
            MCQUtil.openLoginPage(activity, new MCQLoginCallback.LoginSuccessful() {
                @Override
                public void onLoginSuccessful(boolean status) {
                    if (status) {
                        handleUserLogin();
                    }
                }
            });

            // Records in preferences that the login page has been shown.
            MCQPreferences.setBoolean(activity, "login_open_first", true);
        }

        if (isValidUser) {
            // The result is synced only when the presenter holds a positive total time. The
            // shimmer is stopped first, and its reveal waits one second.
            if (presenter.totalTimeLong > 0) {
                onStopShimmerAnimation();
                presenter.syncResult();
            }
        }

        // Refreshes name and picture whether or not login changed.
        loadProfileData();
    }

    private void initViews() {

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        llResultPrintHeader = findViewById(R.id.result_print_header);
        llResultPrintBody = findViewById(R.id.result_print_body);
        llResultPrintFooter = findViewById(R.id.result_print_footer);
        rlAppRating = findViewById(R.id.rl_app_rating);

        llScore = findViewById(R.id.ll_score);


        pieViewBrief = findViewById(R.id.pie_view_brief);
        pvAccuracy = findViewById(R.id.pie_view_accuracy);
        pvScore = findViewById(R.id.pie_view_score);

        // Charts get their initial titles here; the setChart callbacks later replace the accuracy
        // and score titles with ones carrying the value.
        pieChartHelper.initPiChart(pieViewBrief, getSpannableTitle("Brief"));
        pieChartHelper.initPiChart(pvAccuracy, getSpannableTitle("Accuracy", null));
        pieChartHelper.initPiChart(pvScore, getSpannableTitle("Score", null));

        llScoreChart = findViewById(R.id.ll_score_chart);


        tvCorrect = findViewById(R.id.tv_correct);
        tvWrong = findViewById(R.id.tv_wrong);
        tvTitle = findViewById(R.id.item_tv_title);
        tvTimeTaken = findViewById(R.id.item_tv_time_taken);
        tvUnattended = findViewById(R.id.tv_unattended);
        tvAccuracy = findViewById(R.id.tv_accuracy);
        tvScore = findViewById(R.id.tv_score);
        tvListCorrect = findViewById(R.id.tv_list_correct);
        tvListWrong = findViewById(R.id.tv_list_wrong);
        tvListSkip = findViewById(R.id.tv_list_skip);
        tvRankScore = findViewById(R.id.tv_score_rank);
        tvScoreCount = findViewById(R.id.tv_score_rank_count);
        btnReAttempt = findViewById(R.id.btnReAttempt);
        llBottom = findViewById(R.id.ll_bottom);

        findViewById(R.id.iv_close).setOnClickListener(this);
        // The share icons are optional in the template layouts and are null-checked. iv_close,
        // btnSolution, the policy icon and the leaderboard button are not, so any layout without
        // them throws here.
        if (findViewById(R.id.iv_update_whatsapp) != null)
            findViewById(R.id.iv_update_whatsapp).setOnClickListener(this);
        if (findViewById(R.id.iv_update_share) != null)
            findViewById(R.id.iv_update_share).setOnClickListener(this);
        btnReAttempt.setOnClickListener(this);

        findViewById(R.id.btnSolution).setOnClickListener(this);

        vPolicy = findViewById(R.id.iv_privacy_policy);
        vPolicy.setOnClickListener(this);

        btLeaderBoard = findViewById(R.id.bt_leader_board);
        btLeaderBoard.setOnClickListener(this);

        tvReformEffect = findViewById(R.id.tv_reform_effect);
        reformEffectView = findViewById(R.id.ll_reform_effect);

        // The line chart wraps the whole reform-effect container that setReformEffect later shows
        // or hides.
        lineChart = new LineChartView(reformEffectView);

        MCQSdk.getInstance().setUserRating(rlAppRating);


    }

    /**
     * activity must be set first because loadProfileData passes it to the image loader. initViews
     * runs before presenter.init, so every view field is assigned by the time the presenter
     * receives this view.
     */
    private void initializeUi() {
        activity = this;
        // loadProfileData looks up its own views, so it does not depend on initViews having run.
        loadProfileData();
        initViews();

        presenter.init(this, getIntent(), "result_property");

        AdsSupportUtil.loadNativeAds(this, (RelativeLayout) findViewById(R.id.rl_native_ad_1), R.layout.ads_native_unified_card, true);

        // Runs after initViews because it hides btLeaderBoard, which initViews assigns.
        updateLoginVisibility();


    }

    private void loadProfileData() {
        TextView tvName = findViewById(R.id.tvUserName);
        AppCompatImageView ivProfilePic = findViewById(R.id.ivProfilePic);
        boolean isLoginEnable;
        if (MCQNetworkApi.isValidLoginDetails()) {
            isLoginEnable = LoginSdk.getInstance().isLoginComplete();
        } else {
            isLoginEnable = false;
        }

        if (isLoginEnable) {
            String userName = LoginSdk.getInstance().getUserName();
            String uri = LoginSdk.getInstance().getUserImage();
            MCQUtil.loadUserImage(activity, uri, ivProfilePic);

            tvName.setText(userName);
        } else {
            tvName.setText(getString(R.string.you_are_not_login));
        }
    }

    /**
     * Captures the three print sections as images, builds an HTML page around them and lets
     * ShareHtmlContent turn it into a PDF. The PDF is then shared through WhatsApp or through the
     * general share sheet, depending on the flag.
     */
    private void shareResult(boolean isWhatsAppShare) {

        MCQScreenCapture.takeScreenShotPDF("Result", llResultPrintHeader, llResultPrintBody, llResultPrintFooter, new TaskRunner.Callback<Uri[]>() {
            @Override
            public void onComplete(Uri[] uris) {
                // ShareHtmlContent drives the progress dialog through these two callbacks while it
                // builds the file.
                final ShareHtmlContent shareHtmlContent = new ShareHtmlContent(MCQResultActivity.this, new Response.Progress() {
                    @Override
                    public void onStartProgressBar() {
                        BaseUtil.showDialog(MCQResultActivity.this, "Processing, Please wait...", true);
                    }

                    @Override
                    public void onStopProgressBar() {
                        BaseUtil.hideDialog();
                    }
                });

                // The file name comes from the test title plus " Result", and any earlier file of
                // that name is deleted before the new one is written.
                shareHtmlContent.setResponseCallback(new ShareHtmlContent.Callback() {
                    @Override
                    public void onPDFGenerated(Context context, File file) {
                        // Closes the dialog again before sharing, in case the progress callback
                        // has not yet done so.
                        BaseUtil.hideDialog();
                        MCQUtil.shareResultScreenShot(context, file, isWhatsAppShare);
                    }
                }).setDeletePreviousFile(true).share(ShareHtmlContent.getFileName(tvTitle.getText().toString() + " Result"), getResultHtmlData(uris));
            }
        });
    }

    private void updateLoginVisibility() {
        if (MCQSdk.getInstance().isDisableLoginSupport()) {
            // With login support disabled, the score board loses its margins and the profile block
            // and leaderboard button disappear.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            findViewById(R.id.ll_score_board).setLayoutParams(layoutParams);
            findViewById(R.id.ll_profile).setVisibility(View.GONE);
            btLeaderBoard.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleQueData(ArrayList<Integer> queData) {

        findViewById(R.id.ll_holder_que_analysis).setVisibility(View.VISIBLE);

        RecyclerView rvList = findViewById(R.id.rv_list);

        // Question numbers are laid out five per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 5));

        // The two count arguments are the list size plus one and the list size; 20 questions pass
        // 21 and 20. A tap opens the solution at the tapped position.
        MCQCountAdapter mcqCountAdapter = new MCQCountAdapter(this, queData.size() + 1, queData.size(), new MCQCountAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                presenter.openSolution(position);
            }
        }, queData, true, true);

        rvList.setAdapter(mcqCountAdapter);

    }

    @Override
    public void isResumeAvailable(boolean isResume) {
        // Any failure while setting the button text is logged instead of thrown.
        try {
            if (isResume) {
                btnReAttempt.setText(getString(R.string.resume));
            } else {
                btnReAttempt.setText(getString(R.string.re_attempt));
            }
        } catch (Exception e) {
            Logger.d(Logger.getClassPath(this.getClass(), "isResumeAvailable"), e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a branch do nothing.
        int i = v.getId();
        if (i == R.id.iv_privacy_policy) {
            MCQUtil.openPolicy(this);
        } else if (i == R.id.bt_leader_board) {
            MCQSdk.getInstance().openLeaderBoard(this);
        } else if (i == R.id.iv_close) {
            onBackPressed();
        } else if (i == R.id.btnReAttempt) {
            presenter.openMCQ(false, true);
        } else if (i == R.id.btnSolution) {
            presenter.openSolution();
        } else if (i == R.id.iv_update_whatsapp) {
            shareResult(true);
        } else if (i == R.id.iv_update_share) {
            shareResult(false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcqTemplate = MCQTemplate.get();
        setContentView(mcqTemplate.getActivityLayoutResult());
        // The presenter is scoped to this activity through ViewModelProviders, and load is called
        // on every creation before the views exist.
        presenter = ViewModelProviders.of(this).get(MCQResultPresenter.class);
        presenter.load(this);
        initializeUi();

    }

    @Override
    public void onHandleRanking(String rank, String totalRanking) {
        // The rank block stays hidden until the presenter delivers a rank; its arrival also ends
        // the shimmer.
        findViewById(R.id.ll_rank_holder).setVisibility(View.VISIBLE);

        TextView tvRank = findViewById(R.id.tv_rank);
        TextView tvRankTotal = findViewById(R.id.tv_rank_total);
        tvRank.setText(rank);
        tvRankTotal.setText(totalRanking);
        onStopShimmerAnimation();
    }

    @Override
    public void onHideBottomButtons() {
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Playing mode hides the bottom buttons and the leaderboard button together.
     */
    @Override
    public void onPlayingMode() {
        llBottom.setVisibility(View.GONE);
        btLeaderBoard.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        handleUserLogin();

        // presenter.onResume runs 100 ms after handleUserLogin, so any login page launch and
        // result sync start first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onResume();
            }
        }, 100);


    }

    @Override
    public void onStartShimmerAnimation() {
        // INVISIBLE rather than GONE keeps the score block's space in the layout, so revealing it
        // does not shift the screen.
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        llScore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopShimmerAnimation() {
        // Each call posts its own one-second runnable. Calls from handleUserLogin and
        // onHandleRanking both end in the same state: shimmer stopped and hidden, score visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                llScore.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void setChartAccuracy(ArrayList<PieHelper> pieHelpers, String percentageAccuracy) {
        // The accuracy value appears both as the second line of the chart title and in the text
        // view.
        pieChartHelper.setPieData(pvAccuracy, pieHelpers, getSpannableTitle("Accuracy", percentageAccuracy));
        tvAccuracy.setText(percentageAccuracy);
    }

    @Override
    public void setChartBrief(ArrayList<PieHelper> pieHelpers) {
        // Passes a null title to PieChartHelper.
        pieChartHelper.setPieData(pieViewBrief, pieHelpers, null);
    }

    @Override
    public void setChartScore(boolean isScoreAvailable, ArrayList<PieHelper> pieHelpers, String score) {
        // Without a score the chart, its text and, when the layout has one, the score chart
        // container are all hidden.
        if (isScoreAvailable) {
            pieChartHelper.setPieData(pvScore, pieHelpers, getSpannableTitle("Score", score));
            tvScore.setText(score);
        } else {
            pvScore.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
            if (llScoreChart != null)
                llScoreChart.setVisibility(View.GONE);

        }

    }

    @Override
    public void setDataInViews(String title, String correct, String wrong, String unattended, String scoreCount, String rankScore) {
        tvTitle.setText(title);
        tvCorrect.setText(correct);
        tvWrong.setText(wrong);
        tvUnattended.setText(unattended);
        // The value is appended to the label text the view already holds from the layout, so each
        // list row reads as its label followed by the count.
        tvListCorrect.setText(getValidString(tvListCorrect.getText().toString() + correct));
        tvListWrong.setText(getValidString(tvListWrong.getText().toString() + wrong));
        tvListSkip.setText(getValidString(tvListSkip.getText().toString() + unattended));
        tvScoreCount.setText(scoreCount);
        tvRankScore.setText(rankScore);
    }

    @Override
    public void setReformEffect(List<MCQTestEntity> testEntities) {
        try {
            // The section is hidden for a null list, an empty list or a null first entry.
            if (testEntities == null || testEntities.size() <= 0 || testEntities.get(0) == null) {
                reformEffectView.setVisibility(View.GONE);
                return;
            }

            MCQTestEntity testEntity = testEntities.get(0);
            tvReformEffect.setText(getString(R.string.mcq_performance_title_reform_effect, "Test"));
            lineChart.clearChart();
            // Only the first entity is charted. Its percentage average and point count fill the
            // caption, and the average also sets the chart's upper limit line.
            String description = getString(R.string.mcq_performance_title_reform_effect_bottom, testEntity.getPercentageAverage(), testEntity.getList().size());
            lineChart.setChartData(testEntity.getList(), description);
            lineChart.setUpperLimit(testEntity.getPercentageAverage());
            lineChart.getChart().setVisibility(View.VISIBLE);
            reformEffectView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            reformEffectView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTime(String timeTaken) {
        tvTimeTaken.setVisibility(View.VISIBLE);
        // With the GK theme, only the time portion of "Time Taken : ..." is made bold.
        if (mcqTemplate.isGKThemeSelected()) {
            tvTimeTaken.setText(StyleUtil.spannableTextBold(getValidString("Time Taken : " + timeTaken), timeTaken));
        } else {
            tvTimeTaken.setText(getValidString("Time Taken : " + timeTaken));
        }
    }

}

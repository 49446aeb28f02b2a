/*
 * Shows a monthly quiz leaderboard for the logged-in user: a podium of the top three, a scrolling
 * list of ranked users around the user, a total-user count and a live countdown to the start of
 * next month. Setup runs only when MCQNetworkApi reports valid login details. After that, the
 * month tabs call refreshMonthData, which asks MCQNetworkUtil for data. Its callback stores the
 * returned bean and calls setDataInView, which fills the podium, re-ranks the list and updates the
 * adapter. A 24-hour CountDownTimer redraws the time left every second while the static active
 * flag, kept by onStart and onStop, is true.
 */
package com.landelio.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.config.util.ConfigUtil;
import com.helper.util.BaseUtil;
import com.helper.util.StyleUtil;
import com.login.LoginSdk;
import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.adapter.MCQLeaderBoardAdapter;
import com.landelio.bean.MCQLeaderBoardBean;
import com.landelio.bean.MCQLeaderBoardDataBean;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MCQLeaderBoardActivity extends PageAdsAppCompactActivity implements View.OnClickListener {

    /**
     * Static, so all instances of this activity share one flag; it is set in onStart and cleared
     * in onStop, and the countdown ticks cancel the timer when it is false.
     */
    static boolean active = false;
    private int colorAccent;
    private TextView tvThisMonth;
    private TextView tvLastMonth;
    private TextView tvUser1;
    private TextView tvUser2;
    private TextView tvUser3;
    private TextView tvUserRank1;
    private TextView tvUserRank2;
    private TextView tvUserRank3;
    private ImageView ivUser1;
    private ImageView ivUser2;
    private ImageView ivUser3;
    private View vTop1;
    private View vTop2;
    private View vTop3;
    /**
     * Parsed from the login SDK in initObjects and used to find the current user in the list and
     * to request that user's leaderboard; it stays 0 if parsing never succeeds.
     */
    private int userId;
    private TextView tvTimeLeft;
    private TextView tvRankingCount;
    /**
     * Tab whose data was last requested; it starts false so that the first refreshMonthData(true)
     * call passes the duplicate check and loads data.
     */
    private boolean isThisMonth = false;
    private MCQLeaderBoardAdapter adapter;
    /**
     * Last response from the server; setDataInView and its helpers read it and assume it is
     * non-null, so they run only after onSuccess.
     */
    private MCQLeaderBoardDataBean leaderBoardDataBean;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<MCQLeaderBoardBean> userLeaderBoardBeen;
    private MCQNetworkUtil networkUtil;
    private MCQTemplate mcqTemplate;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcqTemplate = MCQTemplate.get();
        setContentView(mcqTemplate.getActivityLayoutLeaderBoard());
        initUi();
    }

    private void initUi() {
        networkUtil = MCQNetworkUtil.getInstance(this);
        // Without valid login details none of the views, listeners, timer or ads are set up, and
        // the layout stays empty.
        if (MCQNetworkApi.isValidLoginDetails()) {
            initView();// Initialize View
            initObjects();
            initList();
            setOnClick();
            // Passing true selects this month on first load, which differs from the initial flag
            // value false, so a request is actually sent.
            refreshMonthData(true);// Reload data and update UI for the selected month
            startCountDown();
            MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_leaderboard");
        }
    }

    private void startCountDown() {
        // Runs for 24 hours with one tick per second; each tick recomputes the remaining time from
        // the clock rather than from millisUntilFinished, so the text stays correct even if ticks
        // are late.
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (MCQLeaderBoardActivity.active)
                    calculateTimeLeft();
                else
                    cancel();
            }

            public void onFinish() {
                if (MCQLeaderBoardActivity.active)
                    calculateTimeLeft();
                else
                    cancel();
            }
        }.start();
    }

    private void initObjects() {
        try {
            // The user id must be present and parse as an int; otherwise a toast is shown and the
            // activity is asked to finish.
            if (LoginSdk.getInstance() != null && !TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {
                userId = Integer.parseInt(LoginSdk.getInstance().getUserId());
                // GK theme uses black as the accent, every other theme uses colorAccent.
                colorAccent = MCQUtil.getColor(mcqTemplate.isGKThemeSelected() ? android.R.color.black : R.color.colorAccent, this);
                return;
            }
            MCQUtil.showToastCentre(this, "User Activity not found.");
            finish();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            MCQUtil.showToastCentre(this, "User Activity not found.");
            finish();
        }
    }

    private void initList() {
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        userLeaderBoardBeen = new ArrayList<>();
        // The cast holds because userLeaderBoardBeen was just created as an ArrayList; userId lets
        // the adapter tell which row belongs to the current user.
        adapter = new MCQLeaderBoardAdapter(this, (ArrayList<MCQLeaderBoardBean>) userLeaderBoardBeen, userId);
        rvList.setAdapter(adapter);
    }

    private void initView() {
        tvRankingCount = findViewById(R.id.tv_rank);
        tvThisMonth = findViewById(R.id.tv_this_month);
        tvLastMonth = findViewById(R.id.tv_last_month);
        tvUser1 = findViewById(R.id.tv_user_name_1);
        tvUser2 = findViewById(R.id.tv_user_name_2);
        tvUser3 = findViewById(R.id.tv_user_name_3);
        tvUserRank1 = findViewById(R.id.tv_user_rank_1);
        tvUserRank2 = findViewById(R.id.tv_user_rank_2);
        tvUserRank3 = findViewById(R.id.tv_user_rank_3);
        tvTimeLeft = findViewById(R.id.tv_time_left);
        ivUser1 = findViewById(R.id.iv_user_1);
        ivUser2 = findViewById(R.id.iv_user_2);
        ivUser3 = findViewById(R.id.iv_user_3);
        vTop1 = findViewById(R.id.ll_1);
        vTop2 = findViewById(R.id.ll_2);
        vTop3 = findViewById(R.id.ll_3);
    }

    private void setOnClick() {
        tvThisMonth.setOnClickListener(this);
        tvLastMonth.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_privacy_policy).setOnClickListener(this);
    }

    private void refreshMonthData(boolean isThisMonth) {
        // Tapping the tab that is already selected does nothing, which avoids a second request for
        // the same month.
        if (isThisMonth == this.isThisMonth) {
            return;// No need to load Month data
        }
        // The selected tab gets the highlighted background and text colour and the other tab gets
        // the plain style, with each MCQTheme giving one resource per design (default, GK, self
        // study).
        if (isThisMonth) {
            mcqTemplate.setBackgroundResource(tvThisMonth, new MCQTheme().setMockDefault(R.drawable.bg_mcq_rounded_side_white_padding).setMockDesignGk(R.drawable.bg_mcq_rounded_side_white_padding_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_month_selected));
            mcqTemplate.setTextColor(tvThisMonth, new MCQTheme().setMockDefault(R.color.colorAccent).setMockDesignGk(R.color.mcq_color_self_study_leaderboard_button_text_color).setMockDesignSelfStudy(android.R.color.white));

            mcqTemplate.setBackgroundResource(tvLastMonth, new MCQTheme().setMockDefault(R.drawable.bg_mcq_rounded_corner_white_only).setMockDesignGk(R.drawable.bg_mcq_rounded_corner_white_only).setMockDesignSelfStudy(android.R.color.transparent));
            mcqTemplate.setTextColor(tvLastMonth, new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white).setMockDesignSelfStudy(R.color.themeTextColorLite));
        } else {
            mcqTemplate.setBackgroundResource(tvLastMonth, new MCQTheme().setMockDefault(R.drawable.bg_mcq_rounded_side_white_padding).setMockDesignGk(R.drawable.bg_mcq_rounded_side_white_padding_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_month_selected));
            mcqTemplate.setTextColor(tvLastMonth, new MCQTheme().setMockDefault(R.color.colorAccent).setMockDesignGk(R.color.mcq_color_self_study_leaderboard_button_text_color).setMockDesignSelfStudy(android.R.color.white));

            mcqTemplate.setBackgroundResource(tvThisMonth, new MCQTheme().setMockDefault(R.drawable.bg_mcq_rounded_corner_white_only).setMockDesignGk(R.drawable.bg_mcq_rounded_corner_white_only).setMockDesignSelfStudy(android.R.color.transparent));
            mcqTemplate.setTextColor(tvThisMonth, new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white).setMockDesignSelfStudy(R.color.themeTextColorLite));
        }
        // Shows the no-data panel and hides the content holder while the request is in flight;
        // hideDialog reverses this on both success and failure.
        findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_holder).setVisibility(View.GONE);
        // The request sends the page index 0, the current month flag, the user id and the app
        // package name to the server.
        networkUtil.fetchLeaderBoardDataFromServer(0, this.isThisMonth, userId, getPackageName(), new MCQNetworkCallback<MCQLeaderBoardDataBean>() {
            @Override
            public void onFailure(Exception exception) {
                hideDialog();
                showErrorMessage();
            }

            @Override
            public void onSuccess(MCQLeaderBoardDataBean leaderBoardDataBean) {
                hideDialog();
                MCQLeaderBoardActivity.this.leaderBoardDataBean = leaderBoardDataBean;
                setDataInView();
            }
        });
        // The flag is stored only after the request is issued, so the next tab tap compares
        // against the month just requested.
        this.isThisMonth = isThisMonth;
    }

    private void showErrorMessage() {
        MCQUtil.showToastCentre(this, "Error in fetching data. Please try after sometime.");
    }

    private void hideDialog() {
        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        findViewById(R.id.ll_holder).setVisibility(View.VISIBLE);
    }

    private void setDataInView() {
        showTopThreeData(this);
        computeDataUserRanking();
        // The total count is passed to the adapter, and the previous-image URL is passed only when
        // the server sent one, so an earlier value is not overwritten by an empty one.
        adapter.setTotalCount(leaderBoardDataBean.getTotal_count());
        if (!ConfigUtil.isEmptyOrNull(leaderBoardDataBean.getPreUserImage())) {
            adapter.setPreImageUrl(leaderBoardDataBean.getPreUserImage());
        }
        adapter.notifyDataSetChanged();
        calculateTimeLeft();
        // The ranking header is built by the template; under the GK theme the "Total User : n"
        // part is made bold.
        String totalUserString = mcqTemplate.getTitleRanking("RANKING - ", "Total User : ", leaderBoardDataBean.getTotal_count());
        tvRankingCount.setText(mcqTemplate.isGKThemeSelected() ?StyleUtil.spannableTextBold(totalUserString,"Total User : "+leaderBoardDataBean.getTotal_count()) :totalUserString);
    }

    private void calculateTimeLeft() {
        // Whole seconds, despite the variable name, from now until midnight on the first of next
        // month.
        long millis = (getCalendar().getTimeInMillis() - System.currentTimeMillis()) / 1000;
        // Each unit subtracts the larger unit's share. For example, 90061 s gives d=1, h=25−24=1,
        // m=1501−1500=1, s=90061−90060=1, shown as "1 Days 1 hr 1 min 1 sec".
        long d = TimeUnit.SECONDS.toDays(millis);
        long h = TimeUnit.SECONDS.toHours(millis) - d * 24;
        long m = TimeUnit.SECONDS.toMinutes(millis) - TimeUnit.SECONDS.toHours(millis) * 60;
        long s = TimeUnit.SECONDS.toSeconds(millis) - TimeUnit.SECONDS.toMinutes(millis) * 60;
        String text = String.format(Locale.US, "%d Days %d hr %d min %d sec", d, h, m, s);
        // GK theme shows the numbers in bold through HTML; if HTML conversion throws, the code
        // falls through to the plain text below.
        if (mcqTemplate.isGKThemeSelected()) {
            text = String.format(Locale.US, "<b>%d</b> Days <b>%d</b> hr <b>%d</b> min <b>%d</b> sec", d, h, m, s);
            try {
                tvTimeLeft.setText(BaseUtil.fromHtml(text));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvTimeLeft.setText(text);
    }

    /**
     * Adds one month, then sets day 1 at 00:00:00 in that month. For example, a call on 15 March
     * yields 1 April at midnight in the default time zone.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        return calendar;
    }

    // For Showing Rank And User to list, Ranking is based on full list
    private void computeDataUserRanking() {
        userLeaderBoardBeen.clear();
        List<MCQLeaderBoardBean> topper = leaderBoardDataBean.getTopper();
        // Only the server's "topper" list fills the scrolling list; the podium users come from a
        // separate field.
        if (topper != null && topper.size() > 0) {
            userLeaderBoardBeen.addAll(topper);
        }

        if (userLeaderBoardBeen != null && userLeaderBoardBeen.size() > 0) {
            final int SIZE_USER = userLeaderBoardBeen.size();
            final int USER_POSITION = getUserPosition();
            // The server gives the current user's absolute rank, so rows are numbered backwards
            // from that user's index. For example, with the user at index 2 and rank 15, startRank
            // is 13 and the rows become 13, 14, 15, and so on.
            int startRank = leaderBoardDataBean.getRank() - USER_POSITION;
            for (int i = 0; i < SIZE_USER; i++) {
                userLeaderBoardBeen.get(i).setRank(startRank + i);
            }
        }
    }

    /**
     * Returns the index of the last row whose user id matches; if no row matches it returns 0, so
     * the first row then takes the server rank.
     */
    private int getUserPosition() {
        int SIZE = userLeaderBoardBeen.size();
        int position = 0;
        for (int i = 0; i < SIZE; i++) {
            if (userLeaderBoardBeen.get(i).getUser_id() == userId) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Each podium slot is shown only when the list has that many entries, and the server's
     * previous-user image is passed to loadUserImage along with each photo URL.
     */
    private void showTopThreeData(Context context) {
        List<MCQLeaderBoardBean> leaderListTopThree = leaderBoardDataBean.getTop_three_users();
        if(leaderListTopThree!=null && leaderListTopThree.size()>0) {
            vTop1.setVisibility(View.VISIBLE);
            tvUser1.setText(getUserName(leaderListTopThree.get(0).getName()));

            // The "rank" text views actually display each user's points.
            tvUserRank1.setText("" + leaderListTopThree.get(0).getPoints());
            MCQUtil.loadUserImage(context, leaderListTopThree.get(0).getPhoto_url(), ivUser1, leaderBoardDataBean.getPreUserImage());

            if (leaderListTopThree.size() > 1) {
                vTop2.setVisibility(View.VISIBLE);
                tvUser2.setText(getUserName(leaderListTopThree.get(1).getName()));
                tvUserRank2.setText("" + leaderListTopThree.get(1).getPoints());
                MCQUtil.loadUserImage(context, leaderListTopThree.get(1).getPhoto_url(), ivUser2, leaderBoardDataBean.getPreUserImage());
            } else {
                vTop2.setVisibility(View.GONE);
            }
            if (leaderListTopThree.size() > 2) {
                vTop3.setVisibility(View.VISIBLE);
                tvUser3.setText(getUserName(leaderListTopThree.get(2).getName()));
                tvUserRank3.setText("" + leaderListTopThree.get(2).getPoints());
                MCQUtil.loadUserImage(context, leaderListTopThree.get(2).getPhoto_url(), ivUser3, leaderBoardDataBean.getPreUserImage());
            } else {
                vTop3.setVisibility(View.GONE);
            }
        }else {
            vTop1.setVisibility(View.GONE);
            vTop2.setVisibility(View.GONE);
            vTop3.setVisibility(View.GONE);
            MCQUtil.showToastCentre(this, "No Ranking this month yet.");
        }
    }

    /**
     * Returns the given name, or "User" when it is empty.
     *
     * @param name Name by this user.
     * @return Name of User
     */
    private String getUserName(String name) {
        return MCQUtil.isEmptyOrNull(name) ? "User" : name;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_this_month) {
            refreshMonthData(true);
        } else if (id == R.id.tv_last_month) {
            refreshMonthData(false);
        } else if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_privacy_policy) {
            MCQUtil.openPolicy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        // The timer exists only after initUi set up the screen; on return to the foreground it is
        // cancelled and replaced, because ticks cancel it while the activity is stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            startCountDown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }
}

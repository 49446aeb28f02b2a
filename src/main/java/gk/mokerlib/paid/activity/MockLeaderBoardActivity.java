/*
 * Shows a monthly leaderboard for the logged-in user, with a this-month and last-month toggle, a
 * podium for the top three, a ranked list and a countdown to the start of next month. After the
 * login check, onCreate binds the views, parses the user id, builds the adapter over a list that
 * this class refills in place, and loads this month. Each real tab switch sends one GET request,
 * and its JSON becomes a LeaderBoardDataBean that setDataInView spreads over the podium, list
 * ranks, counters and animations. A one-second CountDownTimer refreshes the remaining time while
 * the static active flag, set in onStart and cleared in onStop, is true.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsAppCompactActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.bean.LeaderBoardDataBean;
import gk.mokerlib.paid.bean.MockLeaderBoardAdapter;
import gk.mokerlib.paid.bean.UserLeaderBoardBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MockLeaderBoardActivity extends AdsAppCompactActivity implements View.OnClickListener {

	private ImageView ivUser1, ivUser2, ivUser3;
	/**
	 * Holds exactly three views, one per podium place; setDataInView skips any entry that is null.
	 */
	private LottieAnimationView[] lottie = new LottieAnimationView[3];
	private TextView tvTitle, tvThisMonth, tvLastMonth, tvUser1, tvUser2, tvUser3, tvTimeLeft, tvRankingCount;
	private TextView tvUserRank1, tvUserRank2, tvUserRank3;
	private View llNoData;
	private View vTop1, vTop2, vTop3;
	/**
	 * Starts false so the first refreshMonthData(true) from onCreate passes the change check and
	 * loads data; it also supplies the is_last_month request flag before it is updated.
	 */
	private boolean isThisMonth = false;
	/**
	 * Stays 0 in this class, so every request sends cat_id 0.
	 */
	private int catId = 0;
	private int userId;
	private MockLeaderBoardAdapter adapter;
	/**
	 * This instance is handed to the adapter in initList and later cleared and refilled in place
	 * before notifyDataSetChanged.
	 */
	private List<UserLeaderBoardBean> userLeaderBoardBeen;
	private int colorBlue;
	private LeaderBoardDataBean leaderBoardDataBean;
	/**
	 * Static, so it is shared by every instance of this activity; read by the countdown timer on
	 * each tick.
	 */
	static boolean active = false;
	private CountDownTimer countDownTimer;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SupportUtil.setStatusBarColor(this);
		setContentView(R.layout.paid_activity_mock_leaderboard);


		// When the login check fails, only the layout is shown: no views are bound, no data is
		// fetched and no timer is created, which is why onStart null-checks countDownTimer.
		if(MockerPaidSdk.isValidLoginDetails()) {
			initView();
			// Must run before initList because the adapter receives userId. A user id that is
			// not numeric closes the screen.
			if (!initObjects()) return;
			initList();
			setOnClick();
			refreshMonthData(true);
			startCountDown();
			MockerPaidSdk.setSessionAd(true);
			SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this,"paid_mcq_result");


		}
	}


	private void setOnClick() {
		tvThisMonth.setOnClickListener(this);
		tvLastMonth.setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
		findViewById(R.id.iv_privacy_policy).setOnClickListener(this);
	}

	private void initList() {
		RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		userLeaderBoardBeen = new ArrayList<>();
		adapter = new MockLeaderBoardAdapter(this, userLeaderBoardBeen, userId);
		rvList.setAdapter(adapter);
	}

	private boolean initObjects() {
		try {
			// Integer.parseInt throws NumberFormatException for null, empty or non-numeric ids,
			// and all of these end in the catch below.
			userId = Integer.parseInt(LoginSdk.getInstance().getUserId());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			SupportUtil.showToastCentre(this, "User Activity not found.");
			// finish only schedules the close; returning false makes onCreate skip the remaining
			// setup.
			finish();
			return false;
		}
		colorBlue = SupportUtil.getColor(R.color.paid_mcq_color_primary_status, this);
		return true;
	}

	private void initView() {
		llNoData = findViewById(R.id.ll_no_data);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvRankingCount = (TextView) findViewById(R.id.tv_rank);
		tvThisMonth = (TextView) findViewById(R.id.tv_this_month);
		tvLastMonth = (TextView) findViewById(R.id.tv_last_month);
		tvUser1 = (TextView) findViewById(R.id.tv_user_name_1);
		tvUser2 = (TextView) findViewById(R.id.tv_user_name_2);
		tvUser3 = (TextView) findViewById(R.id.tv_user_name_3);
		tvUserRank1 = (TextView) findViewById(R.id.tv_user_rank_1);
		tvUserRank2 = (TextView) findViewById(R.id.tv_user_rank_2);
		tvUserRank3 = (TextView) findViewById(R.id.tv_user_rank_3);
		tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
		ivUser1 = (ImageView) findViewById(R.id.iv_user_1);
		ivUser2 = (ImageView) findViewById(R.id.iv_user_2);
		ivUser3 = (ImageView) findViewById(R.id.iv_user_3);
		vTop1 = findViewById(R.id.ll_1);
		vTop2 = findViewById(R.id.ll_2);
		vTop3 = findViewById(R.id.ll_3);
		lottie[0] = (LottieAnimationView) findViewById(R.id.lottie_rank1);
		lottie[1] = (LottieAnimationView) findViewById(R.id.lottie_rank2);
		lottie[2] = (LottieAnimationView) findViewById(R.id.lottie_rank3);

	}

	private void refreshMonthData(boolean thisMonth) {
		// Clicking the tab that is already selected does nothing, so repeated taps do not resend
		// the request.
		if (thisMonth != isThisMonth) {
			if (thisMonth) {
				tvThisMonth.setSelected(true);
				tvLastMonth.setSelected(false);
			} else {
				tvThisMonth.setSelected(false);
				tvLastMonth.setSelected(true);
			}
			// The request map is built from isThisMonth before the next line updates it, so
			// switching to this month sends is_last_month 0 (old value false) and switching to
			// last month sends 1 (old value true); swapping these two lines would invert the flag.
			fetchDataFromServer();
			isThisMonth = thisMonth;
		}
	}

	private void showErrorMessage() {
		SupportUtil.showToastCentre(this, "Error in fetching data. Please try after sometime.");
	}

	private void fetchDataFromServer() {
		// When offline, only a toast is shown and the list already on screen stays as it is.
		if (ConfigUtil.isConnected(this)) {

			if(MockerPaidSdk.isValidLoginDetails()) {
				Map<String, String> map = new HashMap<>(4);
				map.put("cat_id", "" + catId);
				map.put("is_last_month", "" + (isThisMonth ? 1 : 0));
				map.put("user_id", "" + userId);
				map.put("application_id", getPackageName());

				MockerPaidSdk.getInstance(this).getConfigManager().getData(ConfigManager.GET, "leaderboard_host", "get-user-leaderboard-rankingrank", map, new ConfigManager.OnNetworkCall() {
					@Override
					public void onComplete(boolean isSuccessful, String response) {
						// The no-data view is hidden on every completed call, whether it succeeded
						// or not, which also removes a retry view shown earlier by onRetry.
						hideDialog();
						if (isSuccessful && !SupportUtil.isEmptyOrNull(response)) {


							try {
								// Gson returns null for a JSON null body; that case and malformed
								// JSON both end in the error toast, leaving the previous data on
								// screen.
								leaderBoardDataBean = ConfigManager.getGson().fromJson(response, LeaderBoardDataBean.class);

								if (leaderBoardDataBean != null) {

									setDataInView();
								} else {
									showErrorMessage();
								}
							} catch (JsonSyntaxException e) {
								showErrorMessage();
								e.printStackTrace();
							}
						} else {
							showErrorMessage();
						}
					}

					@Override
					public void onRetry(NetworkListener.Retry call, Throwable t) {
						// The retry view replaces the screen only when nothing has been loaded
						// yet; if a list is already shown, a failure leaves it in place.
						if(userLeaderBoardBeen == null || userLeaderBoardBeen.size()<=0){

							BaseUtil.showNoDataRetry(llNoData, call);

						}

					}
				});
			}
		} else {
			SupportUtil.showToastInternet(this);
		}
	}



	private void setDataInView() {
		// The list ranks are computed before the adapter is refreshed, and the total count is set
		// on the adapter before notifyDataSetChanged redraws it.
		showTopThreeData();
		computeDataUserRanking();
		adapter.setTotalCount(leaderBoardDataBean.getTotal_count());
		adapter.notifyDataSetChanged();
		calculateTimeLeft();
		tvRankingCount.setText("Total User Ranking - " + leaderBoardDataBean.getTotal_count());
		try {
			// The animations play once per loaded result; any exception they throw is logged and
			// does not stop the screen.
			for (LottieAnimationView lottieAnimationView : lottie) {
				if (lottieAnimationView != null) {
					lottieAnimationView.playAnimation();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	private int getUserPosition() {

		// Returns the index of the last entry whose user id equals userId, or 0 when the user is
		// absent.
		int userPosition = 0;
		int len = userLeaderBoardBeen.size();
		for (int i = 0; i < len; i++) {
			if (userLeaderBoardBeen.get(i).getUser_id() == userId) {
				userPosition = i;
			}
		}
		return userPosition;
	}

	private void   computeDataUserRanking() {
		// Cleared first, so an empty or missing topper list leaves no rows from the other month.
		userLeaderBoardBeen.clear();
		List<UserLeaderBoardBean> userLeaderBoardBeenList = leaderBoardDataBean.getTopper();
		if(userLeaderBoardBeenList != null && userLeaderBoardBeenList.size() > 0){
			userLeaderBoardBeen.addAll(userLeaderBoardBeenList);
		}

		if(userLeaderBoardBeen!= null && userLeaderBoardBeen.size()>0) {
			int len = userLeaderBoardBeen.size();
			int rankSet = leaderBoardDataBean.getRank();

			int userPosition = getUserPosition();
			// The server gives only the user's own rank, so the list is numbered around it and
			// point is the rank of index 0. Example: rank 57 with the user at index 2 gives point
			// 55, so indexes 0, 1 and 2 get 55, 56 and 57; if the user is absent, index 0 gets 57.
			int point = rankSet - userPosition;
			for (int i = 0; i < len; i++) {
				userLeaderBoardBeen.get(i).setRank(point + i);
				Log.d("Robin", userLeaderBoardBeen.get(i).getUser_id() + " -- " + userLeaderBoardBeen.get(i).getRank() +" -- "+userLeaderBoardBeen.get(i).getPointTime());

			}
		}

	}

	/**
	 * Runs for at most 24 hours and ticks every second. Because active is static and cleared in
	 * onStop, the first tick after any instance stops cancels the timer; onStart starts it again.
	 */
	private void startCountDown() {
		// 24 * 60 * 60 * 1000 is 86,400,000 ms; after that, onFinish refreshes once more and no
		// further ticks come until onStart restarts the timer.
		countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if(active){
					calculateTimeLeft();
				}else{
					cancel();
				}
			}

			@Override
			public void onFinish() {
				if(active){
					calculateTimeLeft();
				}else{
					cancel();
				}
			}
		}.start();
	}

	private void calculateTimeLeft() {
		// The end is the first moment of next month in the device's default time zone, so the
		// count reaches zero at local midnight on the 1st.
		Calendar calendarEnd = getCalendar();
		Calendar calendarStart = Calendar.getInstance();

		long diff = (calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis()) / 1000;
		// Each unit is the remainder left after the larger unit: for a diff of 90061 s, days is 1,
		// hours 25 - 24 = 1, minutes 1501 - 1500 = 1 and seconds 90061 - 90060 = 1, giving "1 Days
		// 1 hr 1 min 1 sec".
		int days = (int) TimeUnit.SECONDS.toDays(diff);
		long hours = TimeUnit.SECONDS.toHours(diff) - (days * 24);
		long minute = TimeUnit.SECONDS.toMinutes(diff) - (TimeUnit.SECONDS.toHours(diff) * 60);
		long second = TimeUnit.SECONDS.toSeconds(diff) - (TimeUnit.SECONDS.toMinutes(diff) * 60);
		String timeLeft = String.format("%d Days %d hr %d min %d sec", days, (int) hours, (int) minute, (int) second);

		tvTimeLeft.setText(timeLeft);
		Log.d("Robin"," Robin "+tvTimeLeft.getText().toString());
	}

	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Adding a month before setting the day to 1 handles month ends and December: on 31
		// January the add lands in late February and the set gives 1 February 00:00:00, and in
		// December the year rolls over. Milliseconds keep their current value.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
		return calendar;
	}

	private String getUserName(String name) {
		return SupportUtil.isEmptyOrNull(name) ? "User" : name;
	}

	private void showTopThreeData() {


		// This local list shadows the field of the same name; the podium comes from
		// getTop_three_users, which is separate from the ranked list.
		List<UserLeaderBoardBean> userLeaderBoardBeen = leaderBoardDataBean.getTop_three_users();
		// Places are filled in order: with one user only place 1 shows, with two users places 1
		// and 2 show, and any users after the third are ignored.
		if (userLeaderBoardBeen != null && userLeaderBoardBeen.size() > 0) {
			vTop1.setVisibility(View.VISIBLE);
			tvUser1.setText(getUserName(userLeaderBoardBeen.get(0).getName()));
			tvUserRank1.setText(userLeaderBoardBeen.get(0).getPoints() + "");
			SupportUtil.loadUserImage(this,userLeaderBoardBeen.get(0).getPhoto_url(),ivUser1);

			if (userLeaderBoardBeen.size() > 1) {
				vTop2.setVisibility(View.VISIBLE);
				tvUser2.setText(getUserName(userLeaderBoardBeen.get(1).getName()));

				tvUserRank2.setText(userLeaderBoardBeen.get(1).getPoints() + "");
				SupportUtil.loadUserImage(this,userLeaderBoardBeen.get(1).getPhoto_url(),ivUser2);


				if (userLeaderBoardBeen.size() > 2) {
					vTop3.setVisibility(View.VISIBLE);
					tvUser3.setText(getUserName(userLeaderBoardBeen.get(2).getName()));
					tvUserRank3.setText(userLeaderBoardBeen.get(2).getPoints() + "");
					SupportUtil.loadUserImage(this,userLeaderBoardBeen.get(2).getPhoto_url(),ivUser3);

				} else {
					vTop3.setVisibility(View.GONE);
				}
			} else {
				vTop2.setVisibility(View.GONE);
				vTop3.setVisibility(View.GONE);
			}
		} else {
			vTop1.setVisibility(View.GONE);
			vTop2.setVisibility(View.GONE);
			vTop3.setVisibility(View.GONE);
			SupportUtil.showToastCentre(this,"No Ranking this month yet.");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_this_month) {
			refreshMonthData(true);
		} else if (id == R.id.tv_last_month) {
			refreshMonthData(false);
		} else if (id ==  R.id.iv_close) {
			onBackPressed();
		} else if (id ==  R.id.iv_privacy_policy) {
			SupportUtil.openPolicy(this);
		}
	}

	private void hideDialog() {
		BaseUtil.showNoData(llNoData, View.GONE);
	}

	private void sortUserRank(){
		// Passing the arguments to Double.compare in swapped order sorts the highest getPointTime
		// first.
		Collections.sort(userLeaderBoardBeen,new Comparator<UserLeaderBoardBean>() {
			@Override
			public int compare(UserLeaderBoardBean o1, UserLeaderBoardBean o2) {
				return Double.compare(o2.getPointTime(), o1.getPointTime());
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		// On the first start, this cancels and restarts the timer created in onCreate; after a
		// stop, it restarts a timer that cancelled itself on its first tick while active was
		// false.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}
}

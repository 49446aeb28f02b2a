/*
 * Shows the outcome of a paid test from the PaidResult in the "data" extra. The "type" extra picks
 * one of two modes: a three-tab global layout or a single-fragment practice layout. onCreate
 * copies both extras into one shared argument Bundle, chooses the layout and wires the toolbar
 * buttons. It then either fills a ViewPager with result, compare and leaderboard fragments or adds
 * one PaidResultFragment. The re-attempt and solution buttons forward to whichever result fragment
 * exists, and the global result fragment calls back through onTestStatusUpdate to relabel the
 * re-attempt button.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.login.LoginSdk;
import com.login.util.LoginUtil;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.fragment.BaseFragment;
import gk.mokerlib.paid.fragment.GlobalResultFragment;
import gk.mokerlib.paid.fragment.PaidLeaderBoardFragment;
import gk.mokerlib.paid.fragment.PaidResultCompareFragment;
import gk.mokerlib.paid.fragment.PaidResultFragment;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.SupportUtil;

public class PaidResultActivity extends BaseAdAppCompatActivity implements ViewPager.OnPageChangeListener, GlobalResultFragment.OnTestStatus {

    /**
     * Built only in global mode; onPageSelected looks pages up through it.
     */
    ViewPagerAdapter adapter;
    private Button btnReAttempt, btnSolution;
    PaidResult paidResult;
    boolean isGlobal;
    private Bundle bundle;
    /**
     * Set only in global mode, while paidResultFragment is set only in practice mode, so the
     * button handlers use the null checks to reach the one that exists.
     */
    private GlobalResultFragment resultFragment;
    private PaidResultFragment paidResultFragment;
    private View llUserProfile;
    private TextView tvUserProfile;
    private ImageView ivUserProfile;

    /**
     * On a missing result this shows a toast and calls finish, but the method still goes on to
     * build the Bundle, so onCreate must check paidResult itself before touching any views.
     */
    private void initDataFromArgs() {

        paidResult = (PaidResult) getIntent().getSerializableExtra("data");
        // A missing "type" extra counts as global mode.
        isGlobal = getIntent().getBooleanExtra("type", true);
        if(paidResult==null) {
            SupportUtil.showToastCentre(this, "Error, Please try again");
            finish();
        }

        // Every fragment gets this same Bundle instance as its arguments, carrying the mode flag
        // and the result.
        bundle =new Bundle();
        bundle.putBoolean("type", isGlobal);
        bundle.putSerializable("data", paidResult);
    }


    /**
     * Practice mode has no tabs, so its single fragment is added straight into frameLayout.
     */
    private void loadPractice() {
        paidResultFragment=new PaidResultFragment();
        paidResultFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, paidResultFragment).commit();
    }

    private void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }


    /**
     * The buttons are looked up with null guards so a layout without them still works; the title
     * set here is replaced by setToolbarTitle in onCreate.
     */
    private void setupToolbar() {
        btnReAttempt = findViewById(R.id.btnReAttempt);
        btnSolution = findViewById(R.id.btnSolution);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Practice Result");
        }

        if (btnReAttempt != null)
            btnReAttempt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(resultFragment!=null)resultFragment.onReAttemptClick();
                    if(paidResultFragment!=null)paidResultFragment.onReAttemptClick();
                }
            });
        if (btnSolution != null)
            btnSolution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exceptions from either solution handler are caught and logged, so a click
                    // cannot crash the screen.
                    try {
                        if(resultFragment!=null)resultFragment.onSolutionClick();
                        if(paidResultFragment!=null)paidResultFragment.onSolutionClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

    }

    /**
     * Tabs are added in the order Result (0), Compare (1), Leaderboard (2), which are the
     * positions onPageSelected receives.
     */
    private void setupViewPager(final ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), 3);

        //Result
        resultFragment =new GlobalResultFragment();
        resultFragment.setArguments(bundle);
        adapter.addFrag(resultFragment, "Result");

        //Compare
        Fragment paidResultCompareFragment =new PaidResultCompareFragment();
        paidResultCompareFragment.setArguments(bundle);
        adapter.addFrag(paidResultCompareFragment, "Compare");

        //LeaderBoard
        Fragment paidLeaderBoardFragment =new PaidLeaderBoardFragment();
        paidLeaderBoardFragment.setArguments(bundle);
        adapter.addFrag(paidLeaderBoardFragment, "Leaderboard");


        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every page's fragment alive while swiping, so each
        // is built once and afterwards only refreshed.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportUtil.setStatusBarColor(this);
        initDataFromArgs();
        // initDataFromArgs has already called finish here, so return before inflating any layout.
        if (paidResult == null) return;
        setContentView(isGlobal?R.layout.paid_activity_result_global:R.layout.paid_activity_result_practice);
        setupToolbar();

        if (isGlobal) {
            setToolbarTitle("Global Result");
            setupViewPager();
        } else {
            setToolbarTitle("Practice Result");
            loadPractice();
        }
        // The ad slot is requested under the "paid_mcq_result" key in both modes.
        SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "paid_mcq_result");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pages that extend BaseFragment are told to refresh each time they become the selected tab.
     */
    @Override
    public void onPageSelected(int position) {
        Fragment fragment = adapter.getItem(position);
        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onRefreshFragment();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The result tab is refreshed on every resume as well, not only when it is selected.
        if (resultFragment!=null && resultFragment instanceof BaseFragment) {
            Log.e("Track", "refreshFragment");
            ((BaseFragment) resultFragment).onRefreshFragment();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything super saved, so a recreated activity rebuilds its
        // fragments from the intent extras alone.
        outState.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        updateProfile();
    }

    /**
     * The views are looked up once, only when the layout has ll_profile; afterwards the non-null
     * ivUserProfile skips the lookup on later starts.
     */
    private void updateProfile() {
        if(findViewById(R.id.ll_profile)!=null && ivUserProfile==null) {
            ivUserProfile = findViewById(R.id.iv_user_profile);
            llUserProfile = findViewById(R.id.ll_user_profile);
            tvUserProfile = findViewById(R.id.tv_user_profile);
        }

        if(ivUserProfile!=null && tvUserProfile!=null) {
            // The profile strip is shown only when both login checks pass; otherwise its
            // visibility stays as the layout sets it.
            if ( MockerPaidSdk.isValidLoginDetails() && LoginSdk.getInstance().isLoginComplete()) {
                tvUserProfile.setText(LoginSdk.getInstance().getUserName());
                llUserProfile.setVisibility(View.VISIBLE);
                LoginUtil.loadUserImage(LoginSdk.getInstance().getUserImage(), ivUserProfile, R.drawable.ic_paid_mcq_user_profile);
            }
        }


    }

    /**
     * Called by GlobalResultFragment to relabel the re-attempt button with a status text.
     */
    @Override
    public void onTestStatusUpdate(String status) {
        if(btnReAttempt!=null)btnReAttempt.setText(status);
    }
}

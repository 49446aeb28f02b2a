/*
 * Shows a school's profile in up to two tabs, one for class 10 and one for class 12. onCreate
 * reads the school key, board id and state from the intent and sets up the toolbar. It then sends
 * one request through either the PHP or the regular profile call of NetworkManager, chosen by the
 * intent's target value. Both paths end in updateUi on success or showError on failure. updateUi
 * hides the no-data view, lets setData decide which classes the answer covers, and then builds a
 * pager with one SchoolProfileFragment for each covered class, each given the whole profile and
 * its class type.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileAdmissionsInfo;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileBase;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileData;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.fragment.SchoolProfileFragment;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SupportUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class NewSchoolProfileActivity extends AppCompatActivity {

    TabLayout tabLayout;

    private View llNoData;

    /**
     * Set only when the answer has admissions info; it is the profile that every tab fragment
     * receives.
     */
    private SchoolProfileData mainSchoolProfileData;
    /**
     * Compared with AppConstant.CareerGuide.SCHOOL_FROM_PHP in onCreate to pick the endpoint; it
     * is 0 if the extras are missing.
     */
    private int school_get_from = 0;
    private String selectedState = "", schoolName = "", md5SchoolName = "";
    /**
     * setData sets each flag to true when the admissions info covers that class, and nothing
     * clears them; each true flag adds one tab.
     */
    private boolean is10ClassShow = false, is12ClassShow = false;
    private int selectedBoardId = 0;

    private NetworkManager networkManager;

    /**
     * Pager adapter built on two parallel lists: the fragment and the title at the same index make
     * one page, and addFrag keeps the lists in step by always adding to both. getCount, getItem
     * and getPageTitle read these lists, so pages appear in the order they were added.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    // An answer without the school's profile shows the no data view.
    private void errorFound() {
        SupportUtil.showNoData(llNoData, View.VISIBLE);
    }

    /**
     * Reads the extras only when the intent has any. A string is null when its key is absent. The
     * tabs get selectedState as given, and md5SchoolName and selectedBoardId go to the server
     * request unchanged.
     */
    private void getIntentData() {
        Intent getIntent = getIntent();
        Bundle getBundle = getIntent.getExtras();
        if (getBundle != null) {
            school_get_from = getBundle.getInt("school_info_target");
            schoolName = getBundle.getString("SchoolName");
            selectedBoardId = getBundle.getInt("srFilterSelectedState");
            selectedState = getBundle.getString("srFilterSelectedStateName");
            md5SchoolName = getBundle.getString("sr_filter_selected_school_md_5");
        }
    }

    /**
     * Creates the NetworkManager if needed, then requests the profile from the PHP endpoint;
     * getSchoolProfileFromServer does the same through getSchoolProfile.
     */
    private void getSchoolProfileFromServerPhp() {
        if (networkManager == null)
            networkManager = new NetworkManager();

        networkManager.getSchoolProfilePhp(md5SchoolName, selectedBoardId, 140, new Response.Callback<SchoolProfileBase>() {
            @Override
            public void onSuccess(SchoolProfileBase schoolProfileBase) {
                updateUi(schoolProfileBase);
            }

            @Override
            public void onFailure(Exception exception) {
                showError(exception);
                NetworkUtils.handleNetworkError("RankingFragment", exception);
            }
        });
    }

    /**
     * Both steps look up views, so the content view must be set first; this step also finds
     * llNoData, which the network callbacks use later.
     */
    private void init() {
        initToolbar();
        setupCollapsingToolbar();
    }

    /**
     * When a school name was passed, the toolbar's own title is hidden and the name goes into the
     * header text view; otherwise the default title stays. The up arrow is enabled in both cases.
     */
    private void initToolbar() {
        llNoData = findViewById(R.id.ll_no_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!SupportUtil.isEmptyOrNull(schoolName)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            TextView headerTitle = (TextView) findViewById(R.id.tittle_text);
            headerTitle.setText(schoolName);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Walks down the answer: if the answer, its data or its basic info is missing, the no-data
     * view is shown. When admissions info is present, it stores the data and flags each class that
     * has an entry. When only the admissions info is missing, no flag is set and the no-data view
     * stays hidden, so the pager gets no tabs.
     */
    private void setData(SchoolProfileBase schoolProfileBase) {
        if (schoolProfileBase != null) {
            if (schoolProfileBase.getData() != null) {
                if (schoolProfileBase.getData().getSchoolBasicInfo() != null) {
                    if (schoolProfileBase.getData() != null) {
                        if (schoolProfileBase.getData().getSchoolBasicInfo().getAdmissionsInfo() != null) {
                            mainSchoolProfileData = schoolProfileBase.getData();
                            SchoolProfileAdmissionsInfo admissionsInfo = schoolProfileBase.getData().getSchoolBasicInfo().getAdmissionsInfo();
                            if (admissionsInfo.get10() != null) {
                                is10ClassShow = true;
                            }
                            if (admissionsInfo.get12() != null) {
                                is12ClassShow = true;
                            }
                        }
                    }
                } else {
                    errorFound();
                }
            } else {
                errorFound();
            }
        } else {
            errorFound();
        }
    }

    /**
     * The collapsing layout's own title is turned off, so it does not draw a title of its own.
     */
    private void setupCollapsingToolbar() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);
    }

    /**
     * tabLayout is assigned first because setupViewPager(ViewPager) sets its mode. The tabs are
     * linked last, once the pager has its adapter, so they take their labels from getPageTitle.
     */
    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Adds a class 10 page and then a class 12 page, each only if its flag is set, so there are
     * zero, one or two tabs. Every fragment gets the same profile and state, and "classType" tells
     * it which class to show; MODE_FIXED shows all tabs at once without scrolling.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (is10ClassShow) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SchoolProfileBase", mainSchoolProfileData);
            bundle.putString("SchoolState", selectedState);
            bundle.putString("classType", "10");
            Fragment fragment = new SchoolProfileFragment();
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, "CLASS 10TH");
        }
        if (is12ClassShow) {
            Bundle bundle12 = new Bundle();
            bundle12.putSerializable("SchoolProfileBase", mainSchoolProfileData);
            bundle12.putString("SchoolState", selectedState);
            bundle12.putString("classType", "12");
            Fragment fragment12 = new SchoolProfileFragment();
            fragment12.setArguments(bundle12);
            adapter.addFrag(fragment12, "CLASS 12TH");
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    //    Show the no data view when the request fails.
    private void showError(Exception error) {
        SupportUtil.showNoData(llNoData, View.VISIBLE);
    }

    /**
     * The no-data view is hidden before setData, so it ends up visible only if setData finds part
     * of the answer missing. The pager is built even then, with no tabs.
     */
    private void updateUi(SchoolProfileBase schoolProfileBase) {
        SupportUtil.showNoData(llNoData, View.GONE);
        setData(schoolProfileBase);
        setupViewPager();
    }

    @SuppressLint("CheckResult")
    public void getSchoolProfileFromServer() {
        if (networkManager == null)
            networkManager = new NetworkManager();

        networkManager.getSchoolProfile(md5SchoolName, selectedBoardId, 140, new Response.Callback<SchoolProfileBase>() {
            @Override
            public void onSuccess(SchoolProfileBase schoolProfileBase) {
                updateUi(schoolProfileBase);
            }

            @Override
            public void onFailure(Exception exception) {
                showError(exception);
                NetworkUtils.handleNetworkError("SchoolProfile", exception);
            }
        });
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with MD5 and writes the 16
     * digest bytes as 32 lowercase hex characters. Each byte is masked with 0xFF to get a value
     * from 0 to 255 and padded to two digits: byte -1 gives 255, "ff", and byte 10 gives "a",
     * padded to "0a". If MD5 is not available, the stack trace is printed and "" is returned.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & b));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_profile);
        getIntentData();
        init();
        // Only one of the two requests is sent, and init has already run, so the no-data view
        // exists when the answer arrives.
        if (school_get_from == AppConstant.CareerGuide.SCHOOL_FROM_PHP) {
            getSchoolProfileFromServerPhp();
        } else {
            getSchoolProfileFromServer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow finishes the screen; the event still goes on to the superclass, whose
        // result is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

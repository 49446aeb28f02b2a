package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallanor.fragments.FilterPostSelector;
import com.gallanor.fragments.TimelineFragment;
import com.google.android.material.tabs.TabLayout;
import com.helper.callback.Response;
import com.study.Listeners.Study;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.fragment.StudyListFragment;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.network.Response.TabListener;
import indian.education.system.ui.fragment.HomeFragment;
import indian.education.system.ui.fragment.ResultFragment;
import indian.education.system.ui.fragment.StudyFragment;
import indian.education.system.ui.fragment.auth.ProfileFragment;
import indian.education.system.utils.AppUrlUtil;
import indian.education.system.utils.AppUtil;
import indian.education.system.utils.FragmentType;
import indian.education.system.utils.SupportUtil;

/**
 * The home: one container with the tabs of FragmentType (home, study, posts, profile, exam choice).
 * Deep links and notification extras that the splash passes on are handled once, on create.
 */
public class MainActivity extends BaseHomeActivity implements TabListener, Response.OnClickListener<Integer>,
        Study.OnExamSelectionClickListener<ExamModel>, ResultFragment.OnFragmentInteractionListener {

    private TabLayout tabLayout;
    private int currentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        tabLayout = findViewById(R.id.tab_layout_home);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_home));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_study));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_post));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_profile));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_exam));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // shows the tab's page again after a page without a tab (showPage with -1)
                showFragment(tab.getPosition());
            }
        });
        MyApplication.get().addTabListener(this);
        MyApplication.get().registerClickListenerStudyEvent(this);
        MyApplication.get().registerOnExamSelectionClickListener(this);
        if (savedInstanceState == null) {
            showFragment(FragmentType.HOME);
            handleIntent(getIntent());
        } else {
            currentType = savedInstanceState.getInt("currentType", -1);
            if (currentType >= 0 && currentType < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(currentType));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentType", currentType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getData() != null) {
            AppUrlUtil.handleUrlAction(this, intent);
        } else if (intent.getExtras() != null && intent.getExtras().containsKey("notificationJsonData")) {
            AppUtil.handleNotification(intent.getExtras(), this);
        }
    }

    private void showFragment(@FragmentType int type) {
        if (type == currentType) {
            return;
        }
        Fragment fragment;
        switch (type) {
            case FragmentType.STUDY:
                fragment = new StudyFragment();
                break;
            case FragmentType.POST:
                fragment = new TimelineFragment();
                break;
            case FragmentType.PROFILE:
                fragment = new ProfileFragment();
                break;
            case FragmentType.EXAM_SELECTION:
                // the chosen exam comes back through MyApplication's listener (onItemClicked)
                fragment = StudySdk.getExamSelectionFragment();
                break;
            default:
                fragment = HomeFragment.newInstance();
                break;
        }
        showPage(type, fragment);
        if (type < tabLayout.getTabCount() && tabLayout.getSelectedTabPosition() != type) {
            tabLayout.selectTab(tabLayout.getTabAt(type));
        }
    }

    /**
     * Type -1 is a page without a tab of its own (the results hub, an exam's study list); tapping
     * the selected tab then shows that tab's page again.
     */
    private void showPage(int type, Fragment fragment) {
        currentType = type;
        getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).commit();
        invalidateOptionsMenu();
    }

    /**
     * Back from another page (the exam choice's own back arrow too) goes to the home tab first.
     */
    @Override
    public void onBackPressed() {
        if (currentType != FragmentType.HOME && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showFragment(FragmentType.HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_home, menu);
        menu.findItem(R.id.action_filter).setVisible(currentType == FragmentType.POST);
        return true;
    }

    /**
     * The notification inbox, the settings and the results hub open from the home's menu, and on
     * the posts tab the filter of the posts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            TimelineFragment posts = (TimelineFragment) getSupportFragmentManager().findFragmentById(R.id.container_home);
            FilterPostSelector.newInstance(posts.mFilterType, posts::filterPost).show(getSupportFragmentManager(), R.id.container_filter);
            return true;
        } else if (item.getItemId() == R.id.action_result) {
            showPage(-1, ResultFragment.newInstance());
            return true;
        } else if (item.getItemId() == R.id.action_notification) {
            startActivity(new Intent(this, NotificationActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tab requests come as AppConstant.FragmentIds (AppUtil.openStudyPage sends the study id).
     */
    @Override
    public void onTabChanged(int position) {
        switch (position) {
            case AppConstant.FragmentIds.FRAGMENT_ID_HOME:
                showFragment(FragmentType.HOME);
                break;
            case AppConstant.FragmentIds.FRAGMENT_ID_POSTS:
                showFragment(FragmentType.POST);
                break;
            case AppConstant.FragmentIds.FRAGMENT_ID_LOGIN:
                SupportUtil.openLoginPage((android.content.Context) this);
                break;
            case AppConstant.FragmentIds.FRAGMENT_ID_PROFILE:
                showFragment(FragmentType.PROFILE);
                break;
            case AppConstant.FragmentIds.FRAGMENT_ID_STUDY:
                showFragment(FragmentType.STUDY);
                break;
        }
    }

    /**
     * A study item on the home list (type 1025) switches to the study tab.
     */
    @Override
    public void onItemClicked(View view, Integer type) {
        showFragment(FragmentType.STUDY);
    }

    /**
     * An exam chosen in the exam selection (saved by the study SDK) opens the SDK's study list for
     * it; the exam tab, tapped again, asks for another exam.
     */
    @Override
    public void onItemClicked(Fragment fragment, int id, ExamModel obj) {
        showPage(-1, StudyListFragment.newInstance());
    }

    /**
     * The results hub sends nothing here: its three entries open their screens themselves.
     */
    @Override
    public void onFragmentInteraction(String uri, int num) {
    }
}

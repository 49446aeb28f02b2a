package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallanor.fragments.TimelineFragment;
import com.google.android.material.tabs.TabLayout;
import com.helper.callback.Response;
import com.study.Listeners.Study;
import com.study.StudySdk;
import com.study.database.ExamModel;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.network.Response.TabListener;
import indian.education.system.ui.fragment.HomeFragment;
import indian.education.system.ui.fragment.StudyFragment;
import indian.education.system.ui.fragment.auth.ProfileFragment;
import indian.education.system.utils.AppUrlUtil;
import indian.education.system.utils.AppUtil;
import indian.education.system.utils.FragmentType;
import indian.education.system.utils.SupportUtil;

/**
 * The home: one container with the tabs of FragmentType (home, study, posts, profile). Deep links
 * and notification extras that the splash passes on are handled once, on create.
 */
public class MainActivity extends BaseHomeActivity implements TabListener, Response.OnClickListener<Integer>,
        Study.OnExamSelectionClickListener<ExamModel> {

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
            }
        });
        MyApplication.get().addTabListener(this);
        MyApplication.get().registerClickListenerStudyEvent(this);
        MyApplication.get().registerOnExamSelectionClickListener(this);
        showFragment(FragmentType.HOME);
        handleIntent(getIntent());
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
                currentType = type;
                StudySdk.openExamSelectionOption(getSupportFragmentManager(), R.id.container_home, this);
                return;
            default:
                fragment = HomeFragment.newInstance();
                break;
        }
        currentType = type;
        getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).commit();
        if (type < tabLayout.getTabCount() && tabLayout.getSelectedTabPosition() != type) {
            tabLayout.selectTab(tabLayout.getTabAt(type));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_home, menu);
        return true;
    }

    /**
     * The notification inbox and the settings open from the home's menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification) {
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
     * An exam chosen in the exam selection goes back to the study tab.
     */
    @Override
    public void onItemClicked(Fragment fragment, int id, ExamModel obj) {
        showFragment(FragmentType.STUDY);
    }
}

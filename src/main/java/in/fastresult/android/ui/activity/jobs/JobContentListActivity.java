/*
 * Shows two tabs of content lists, chosen by an int taken from the launch intent. readIntent must
 * run before setupPager, because the pager adapter receives contentPage when it is constructed.
 * The TabLayout then takes its tab titles from that adapter. Content type 1 gives Result and Admit
 * Card tabs and type 2 gives Syllabus and ANS Key tabs, with each page built as a
 * ContentListFragments instance.
 */
package in.fastresult.android.ui.activity.jobs;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import board.boardresult2017.R;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.ui.fragment.content.ContentListFragments;
import in.fastresult.android.ui.activity.MainActivity;

public class JobContentListActivity extends BaseActivity {

    private String logTag = "JobContentListActivity";
    int contentPage;
    ContentPagerAdapter pagerAdapter;


    private void readIntent() {
        // Falls back to 0 when the intent carries no such extra.
        contentPage = getIntent().getIntExtra("intentJobContentPage", 0);
    }

    private void setupPager() {
        ViewPager viewPager = findViewById(R.id.pager);
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), contentPage);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab);
        // Linking the tabs to the pager makes the tab labels come from getPageTitle and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(viewPager);


        // Enables the up arrow that onOptionsItemSelected handles as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_content_list);

        readIntent();
        setupPager();
        RelativeLayout adContainer = findViewById(R.id.rlContentAds);
        MainActivity.loadBanner(adContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_share) {
            return true;
        }

        if (id == R.id.action_refrash) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * pageCount is fixed at 2, so the pager only asks for positions 0 and 1. contentType decides
     * which pair of fragments and titles is used.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {

        private int pageCount = 2;
        private int contentType;

        public ContentPagerAdapter(FragmentManager fm, int contentType) {
            super(fm);
            this.contentType = contentType;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds newInstance(1, 20000) for type 1 and newInstance(3, 20000) for
            // type 2. Position 1 maps to 2 and 4 in the same way. A new fragment is built on every
            // call, and the adapter does not cache it itself.
            switch (position) {
                case 0:
                    if (contentType == 1)
                        return ContentListFragments.newInstance(1, 20000);
                    else if (contentType == 2)
                        return ContentListFragments.newInstance(3, 20000);
                case 1:
                    if (contentType == 1)
                        return ContentListFragments.newInstance(2, 20000);
                    else if (contentType == 2)
                        return ContentListFragments.newInstance(4, 20000);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same contentType pairing as getItem, so each tab label matches its
            // page.
            switch (position) {
                case 0:
                    if (contentType == 1)
                        return "Result";
                    else if (contentType == 2)
                        return "Syllabus";

                case 1:
                    if (contentType == 1)
                        return "Admit Card";
                    else if (contentType == 2)
                        return "ANS Key";
                default:
                    return super.getPageTitle(position);
            }
        }
    }
}

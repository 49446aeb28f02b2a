/*
 * Hosts MCQPlayOptionFragment for the category passed in the "cat_property" extra. onCreate sets
 * the layout, then initDataFromArg checks the extra, takes the title from it and calls
 * initFragment. initFragment posts the fragment transaction to the main looper and sets up the
 * toolbar. A missing intent, extra or bundle finishes the activity. The ad setup at the end of
 * onCreate still runs after such a finish.
 */
package com.landelio.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.R;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.fragment.MCQPlayOptionFragment;
import com.landelio.util.MCQUtil;

public class MCQPlayOptionActivity extends PageAdsAppCompactActivity {
    private String title;

    private void initDataFromArg() {
        // Checks that the extra is present before casting. A null intent or a missing property
        // shows a centred toast and closes the screen.
        if (getIntent() == null || getIntent().getSerializableExtra("cat_property") == null) {
            MCQUtil.showToastCentre(this, "Invalid category property");
            finish();
            return;
        }

        MCQCategoryProperty categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");
        if (categoryProperty == null) {
            MCQUtil.showToastCentre(this, "Invalid category property");
            finish();
            return;
        }
        // title must be set before initFragment, because setUpToolBar reads it.
        title = categoryProperty.getTitle();
        initFragment();
    }

    private void initFragment() {
        // The whole extras bundle, not just the property, becomes the fragment's arguments.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // When the activity is recreated, FragmentManager restores the earlier
                    // fragment into R.id.content. This check keeps a second copy from being added.
                    if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
                        return;
                    }
                    final Fragment fragment = new MCQPlayOptionFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content, fragment);
                    // commitAllowingStateLoss lets the posted transaction go through even if it
                    // runs after the activity state has been saved.
                    transaction.commitAllowingStateLoss();
                }
            };
            // Posting defers the fragment add until after onCreate has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);

            setUpToolBar();
        } else {
            finish();
        }
    }

    private void setUpToolBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {


            actionBar.setDisplayHomeAsUpEnabled(true);
            // An empty or null title leaves the action bar's default title in place.
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_play_opt);
        initDataFromArg();

        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            MCQUtil.share("", this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

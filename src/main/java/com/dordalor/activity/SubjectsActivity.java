/*
 * Opens the subject list for the Category passed in the intent as "cat_property". The Category
 * must have a non-empty tag, or the activity shows a toast and closes. Once checked, the tag is
 * added to the extras bundle as "tag_download", and the bundle becomes the arguments of a
 * SubjectListFragment. The fragment is added by a posted Runnable, after the toolbar gets the
 * title and up button.
 */
package com.dordalor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import app.core.IdRes;
import app.core.LayoutIds;
import app.data.ContentNavigator;
import app.pdflist.SubjectListFragment;

import app.base.BaseActivity;

import app.model.Category;

public class SubjectsActivity extends BaseActivity {
    private Category catProperty;
    private String title;
    private String tag;

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a wrong type end the screen before the banner ad is shown.
        if (bundle == null || !(bundle
                .getSerializable("cat_property") instanceof Category)) {
            ContentNavigator.finishInvalidCategory(this);
            return;
        }
        ContentNavigator.showBannerAd((RelativeLayout) findViewById(IdRes.adContainer), this);
        catProperty = (Category) bundle.getSerializable("cat_property");
        if (catProperty != null) {
            title = catProperty.getTitle();
            tag = catProperty.getTag();
            if (tag == null || tag.equals("")) {
                Toast.makeText(this, "Please send Tag", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The fragment receives every entry of this bundle, including "cat_property", plus
            // "tag_download".
            bundle.putString("tag_download", tag);
            Runnable r = new Runnable() {
                public void run() {
                    // Skips adding when the container already holds a fragment, such as one
                    // restored after the activity is recreated, so two lists are never stacked.
                    if (getSupportFragmentManager().findFragmentById(IdRes.fragmentContainer) != null) return;
                    SubjectListFragment fragment = new SubjectListFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(IdRes.fragmentContainer, fragment);
                    fragmentTransaction.commit();
                }
            };

            // The Handler uses the current thread's looper, so the fragment is added after
            // onCreate returns.
            Handler handler = new Handler();
            handler.post(r);
            setUpToolBar();

        } else {

            ContentNavigator.finishInvalidCategory(this);
        }
    }

    private void setUpToolBar() {
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ContentNavigator.setActionBarIcon(this, supportActionBar);
            // An empty or null title leaves the action bar's existing title in place.
            if (!TextUtils.isEmpty(title))
                supportActionBar.setTitle(title);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySubjects);
        initFragment();
    }
}

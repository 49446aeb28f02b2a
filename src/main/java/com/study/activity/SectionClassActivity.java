/*
 * Shows a SectionClassFragment for the CategoryProperty passed in the "cat_property" extra, titled
 * with its title. initUi checks the extra and returns early through StudyUtil.invalidProperty if
 * it is missing, of another type or null. Otherwise it posts the fragment transaction to run after
 * onCreate and configures the action bar at once.
 */
package com.study.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.study.R;
import com.study.fragment.SectionClassFragment;
import com.study.model.CategoryProperty;
import com.study.util.StudyUtil;

import app.data.ContentNavigator;

public class SectionClassActivity extends AppCompatActivity {

    private CategoryProperty categoryType;

    private void initUi() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getSerializable("cat_property") instanceof CategoryProperty) {
            categoryType = (CategoryProperty) bundle.getSerializable("cat_property");
            if (categoryType == null) {
                StudyUtil.invalidProperty(this);
                return;
            }
        } else {
            StudyUtil.invalidProperty(this);
            return;
        }

        // The runnable runs later, so the restored-fragment check happens when it runs, not when
        // it is posted.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
                    return;
                }
                // pass the same bundle on to SectionClassFragment
                Fragment fragment = new SectionClassFragment();
                // The fragment receives the whole intent extras, so it can read the same
                // "cat_property" entry itself.
                fragment.setArguments(bundle);

                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                tx.add(R.id.content, fragment);
                tx.commit();
            }
        };
        // The no-argument Handler uses the current thread's looper, here the main thread, so the
        // add runs as a later message after onCreate returns.
        new Handler().post(runnable);

        // Reached only with a non-null categoryType, since every null case returned above;
        // setUpToolBar dereferences it without a check.
        setUpToolBar();
    }

    private void setUpToolBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ContentNavigator.setActionBarIcon(this, actionBar);

            if (!TextUtils.isEmpty(categoryType.getTitle())) {
                actionBar.setTitle(categoryType.getTitle());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activity_section_class);

        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows whichever fragment StudyUtil picks for the category passed in the "cat_property" extra,
 * titled with the category's name and with ads loaded under it. onCreate inflates the layout, then
 * getArguments checks the extra. A valid model sets up the toolbar, the fragment and the ads in
 * that order. Anything else goes to StudyUtil.invalidProperty.
 */
package com.study.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.midanix.PageAdsAppCompactActivity;
import com.study.R;
import com.study.database.BaseCategoryModel;
import com.study.util.StudyUtil;

import app.data.ContentNavigator;

public class FragmentMappingActivity extends PageAdsAppCompactActivity {


    private BaseCategoryModel categoryModel;

    private void fragmentMapping() {
        // After recreation the fragment manager restores the earlier fragment into the frame, so
        // returning here keeps a second copy from being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null) return;
        Fragment fragment = StudyUtil.getFragmentByType(categoryModel);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, fragment)
                .commit();
    }

    private void getArguments() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getSerializable("cat_property") instanceof BaseCategoryModel) {
            categoryModel = (BaseCategoryModel) bundle.getSerializable("cat_property");
            // Only a non-null BaseCategoryModel reaches the setup; every other path falls through
            // to invalidProperty.
            if (categoryModel != null) {
                setupToolbar(categoryModel.getName());
                fragmentMapping();
                StudyUtil.initAds(findViewById(R.id.ll_ad), this);
                return;
            }
        }
        StudyUtil.invalidProperty(this);
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty name leaves the action bar's existing title.
            if (!ContentNavigator.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activity_fragment_mapping);

        getArguments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back but is not consumed here; the superclass result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

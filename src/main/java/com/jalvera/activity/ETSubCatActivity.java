/*
 * Hosts one category fragment for a sub-category, set up from the category property in the
 * launching intent. onCreate checks the property, sets the toolbar title and passes its category
 * id, sub-category id, image and url to setCategoryData, which puts them into the fragment's
 * arguments. A missing or wrongly typed property shows an error toast and closes the screen.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.midanix.PageAdsAppCompactActivity;
import com.jalvera.R;
import com.jalvera.fragment.ETCategoryFragment;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.util.EditorialUtil;

public class ETSubCatActivity extends PageAdsAppCompactActivity {


    private void setCategoryData(int categoryID, int subCat, int imageResId, ETCategoryProperty categoryProperty, String imageUrl) {
        // A category id of 0 shows no fragment. The existing-fragment check stops a recreated
        // activity, whose fragment the fragment manager restores, from adding a second one.
        if (categoryID != 0 && getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            Fragment fragment = new ETCategoryFragment();
            // The arguments come from getClone() with the ids, image and url set again,
            // setLoadUI(true), and a filter such as sub_cat_id=12 for sub-category 12.
            Bundle bundle = new Bundle();
            //Adding data to send it to the category fragment
            bundle.putSerializable("cat_property",
                    categoryProperty.getClone().setCatId(categoryID).setSubCatId(subCat).setQuery("sub_cat_id=" + subCat).setImageResId(imageResId).setImageUrl(imageUrl).setLoadUI(true));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, fragment)
                    .commit();
        }
    }

    /**
     * Setup Layout Toolbar
     */
    private void setupToolbar(final String name) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty or null title leaves the toolbar's existing title in place.
            if (!EditorialUtil.isEmptyOrNull(name))
                getSupportActionBar().setTitle(name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_sub_cat);

        // The exact-class check also turns away subclasses of ETCategoryProperty, and they take
        // the same error path as a missing extra.
        if (getIntent().getSerializableExtra("cat_property") != null && getIntent().getSerializableExtra("cat_property").getClass() == ETCategoryProperty.class) {
            //Getting properties
            ETCategoryProperty categoryProperty = (ETCategoryProperty) getIntent().getSerializableExtra("cat_property");
            if (categoryProperty != null) {
                int catID = categoryProperty.getCatId();
                int subCat = categoryProperty.getSubCatId();
                int imageResId = categoryProperty.getImageResId();
                String imageUrl = categoryProperty.getImageUrl();
                //Setting Data for Fragment
                setupToolbar(categoryProperty.getTitle());
                setCategoryData(catID, subCat, imageResId, categoryProperty, imageUrl);
                EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
            } else {
                EditorialUtil.showToastCentre(this, "Error, Something went wrong!");
                finish();
            }
        } else {
            EditorialUtil.showToastCentre(this, "Error, Something went wrong!");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, and the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

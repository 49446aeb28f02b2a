/*
 * Shows the saved (favourite) articles of one category in a single ETCategoryFragment. onCreate
 * reads cat_property from the intent; if it is present, it sets the toolbar and places the
 * fragment, otherwise it shows an error toast and finishes.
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

public class ETSavedArticleActivity extends PageAdsAppCompactActivity {

    /**
     * A catId of 0 places no fragment, so only the toolbar shows. For catId 9 the query is
     * "is_fav=1 AND cat_id=9": subCatId is passed along but does not narrow the query.
     */
    private void setCategoryData(int catId, int subCatId, int image, ETCategoryProperty categoryProperty, String imageUrl) {
        if (catId != 0) {

            Fragment fragment = new ETCategoryFragment();
            Bundle bundle = new Bundle();
            String query = "is_fav=1 AND cat_id=" + catId;
            bundle.putSerializable("cat_property", categoryProperty.getClone()
                    .setCatId(catId)
                    .setSubCatId(subCatId)
                    .setQuery(query)
                    .setImageResId(image)
                    .setImageUrl(imageUrl)
                    .setLoadUI(true));

            fragment.setArguments(bundle);
            // The fragment replaces whatever is in frameLayout, so each onCreate leaves exactly
            // one list.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
        }
    }

    private void setupToolbar(String title) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!EditorialUtil.isEmptyOrNull(title)) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_sub_cat);

        if (getIntent().getSerializableExtra("cat_property") != null) {
            ETCategoryProperty categoryProperty = (ETCategoryProperty) getIntent().getSerializableExtra("cat_property");
            if (categoryProperty != null) {
                int catId = categoryProperty.getCatId();
                int subCatId = categoryProperty.getSubCatId();
                int image = categoryProperty.getImageResId();
                String imageUrl = categoryProperty.getImageUrl();
                setupToolbar(categoryProperty.getTitle());
                setCategoryData(catId, subCatId, image, categoryProperty, imageUrl);
                EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
                // Returning here skips the error toast and finish below, which run for a missing
                // or unreadable property.
                return;
            }
        }
        EditorialUtil.showToastCentre(ETSavedArticleActivity.this, "Error, Something went wrong!");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow closes this screen directly, then the item still goes to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

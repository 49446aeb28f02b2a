/*
 * Reads a Category from the "cat_property" extra, titles the action bar from it and shows a
 * SectionFragment in the container with the intent extras as its arguments. Missing or wrong
 * extras go to finishInvalidCategory instead.
 */
package com.dordalor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.IdRes;
import app.core.LayoutIds;
import app.data.ContentNavigator;
import app.pdflist.SectionFragment;

import app.model.Category;

/**
 * Hosts SectionFragment for the Category passed under "cat_property".
 */
public class ImportantNotesActivity extends AppCompatActivity {

    private void initUi() {
        //send data to fragment
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("cat_property") instanceof Category) {
            Category category = (Category) extras.getSerializable("cat_property");
            if (category != null) {
                setUpToolBar(category.getTitle());
                Fragment fragment = new SectionFragment();
                // The whole extras bundle is passed again, so the fragment reads "cat_property"
                // itself.
                Bundle args = getIntent().getExtras();
                fragment.setArguments(args);
                // replace rather than add: when onCreate runs again after recreation, any restored
                // fragment in the container is swapped out instead of a second one being stacked
                // on top.
                getSupportFragmentManager().beginTransaction()
                        .replace(IdRes.container, fragment, "examSelectionFragment")
                        .commit();
                return;
            }
        }
        // Reached when extras are missing, or "cat_property" is not a Category.
        ContentNavigator.finishInvalidCategory(this);
    }

    private void setUpToolBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ContentNavigator.setActionBarIcon(this, actionBar);
            // A null or empty title keeps the action bar's default title.
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityImportantNotes);
        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow maps to back and consumes the event.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

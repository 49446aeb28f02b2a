/*
 * Reads a Category from the launching intent's "cat_property" extra and shows a PdfListFragment
 * for it, passing the whole extras bundle as the fragment's arguments. onCreate sets the layout
 * and calls init, which only warns when offline and then runs initFragment. Missing extras or a
 * non-Category value go to finishInvalidCategory, and an empty tag shows a toast and finishes. On
 * the valid path the fragment is added through a posted Runnable, and the toolbar is set up from
 * the parsed category.
 */
package com.dordalor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.IdRes;
import app.core.LayoutIds;
import app.core.MenuIds;
import app.data.ContentNavigator;
import app.pdflist.PdfListFragment;

import app.base.BaseActivity;
import app.model.Category;

/**
 * Hosts a PdfListFragment for the Category passed under "cat_property".
 */
public class BooksActivity extends BaseActivity {

    /**
     * Set only by initFragment; setUpToolBar reads its title, so it must run after a successful
     * parse.
     */
    private Category category;

    private void init() {
        // Being offline only shows a toast; the fragment is still added.
        if (!ContentNavigator.isConnected(this)) {
            ContentNavigator.showToast(this, "Check Internet connection to Download Files");
        }
        initFragment();
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        // instanceof is false for null, so the cast below only runs on a real Category.
        if (bundle != null && bundle.getSerializable("cat_property") instanceof Category) {
            category = (Category) (bundle.getSerializable("cat_property"));
            if (category != null) {
                final String tag = category.getTag();
                // finish() only schedules closing, so return before posting the
                // fragment.
                if (tag == null || tag.equals("")) {
                    Toast.makeText(this, "Please send Tag", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                final Bundle extras = bundle;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable runs after onCreate returns; if the container already holds
                        // a fragment, such as one the fragment manager restored after recreation,
                        // adding another would stack a second list.
                        if (getSupportFragmentManager().findFragmentById(IdRes.container) != null) return;
                        Fragment my_fragment = new PdfListFragment();
                        // The fragment gets the full extras, including "cat_property", not just
                        // the tag.
                        my_fragment.setArguments(extras);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(IdRes.container, my_fragment);
                        fragmentTransaction.commit();
                    }
                };
                // A Handler built without a Looper binds to the current thread's looper, here the
                // main thread, so the transaction runs there after the current message.
                Handler myHandler = new Handler();
                myHandler.post(runnable);
                setUpToolBar();
                return;
            }
        }
        // Reached when extras are missing, or "cat_property" is not a Category.
        ContentNavigator.finishInvalidCategory(this);
    }

    private void setUpToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ContentNavigator.setActionBarIcon(this, actionBar);
            if (!TextUtils.isEmpty(category.getTitle())) {
                actionBar.setTitle(category.getTitle());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityBooks);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menuPdfList, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in setUpToolBar arrives as android.R.id.home and is handled as a
        // back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

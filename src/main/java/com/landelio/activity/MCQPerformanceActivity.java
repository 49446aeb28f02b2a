/*
 * Hosts an MCQPerformanceFragment for the MCQReportProperty passed in the "cat_property" intent
 * extra, titling the action bar from it. onCreate sets the holder layout and calls initFragment,
 * which either posts the fragment insertion to a Handler and sets up the toolbar, or shows an
 * error toast and finishes when the extra is missing or of another type.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.landelio.R;
import com.landelio.fragment.MCQPerformanceFragment;
import com.landelio.model.MCQReportProperty;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;

public class MCQPerformanceActivity extends AppCompatActivity {
    /**
     * Title from the report property; when it is null or empty the action bar title is left
     * unchanged.
     */
    private String title;

    private void initFragment() {

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("cat_property") instanceof MCQReportProperty) {
            title = ((MCQReportProperty) bundle.getSerializable("cat_property")).getTitle();
            try {
                Runnable mPendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Skips adding when R.id.content already holds a fragment, e.g. one
                        // restored by the fragment manager after recreation, so fragments are not
                        // stacked.
                        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
                            return;
                        }
                        Fragment fragment = new MCQPerformanceFragment();

                        // The whole intent extras bundle becomes the fragment's arguments, so it
                        // reads the same "cat_property" entry.
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.content, fragment);
                        // commitAllowingStateLoss lets the transaction proceed even if state was
                        // saved before the posted runnable ran, where commit would throw.
                        ft.commitAllowingStateLoss();

                    }
                };
                // Created on the main thread during onCreate, so the posted transaction runs after
                // onCreate returns.
                Handler mHandler = new Handler();
                mHandler.post(mPendingRunnable);


            } catch (Exception e) {
                e.printStackTrace();
            }
            setUpToolBar();
        } else {
            MCQUtil.showErrorToastAndFinish(this,
                    Logger.getClassPath(this.getClass(), "setArguments"),
                    Logger.leak("categoryProperty", "Or miss match intent.putExtra flag of categoryProperty," +
                            " Must be use MCQConstant.CAT_PROPERTY"));
        }
    }

    private void setUpToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(
                        title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_frag_holder);
        initFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts like back and consumes the event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

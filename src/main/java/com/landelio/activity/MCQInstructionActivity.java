/*
 * Shows a test's instructions in a WebView and starts the test when the start button is pressed.
 * It also reports the category and the test to the statistics base class. onCreate gets the
 * presenter from the activity's ViewModel provider and passes it this view and the intent. initUI
 * sets up the toolbar, the instruction page and the statistics levels, all read from the
 * presenter. The start button passes the collected statistics to the presenter's openMcq.
 */
package com.landelio.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.config.statistics.BaseStatsActivity;
import com.config.statistics.model.StatisticsLevel;
import com.landelio.R;
import com.landelio.listeners.MCQInstruction;
import com.landelio.presenter.MCQInstructionPresenter;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.WebViewUtil;

public class MCQInstructionActivity extends BaseStatsActivity implements MCQInstruction.View {
    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes of
     * this activity.
     */
    private MCQInstructionPresenter presenter;

    private void initView() {
        try {
            // Layouts without a web_view skip all the wiring below, including the start button.
            // Inside it, the cancel and back buttons are optional.
            if (findViewById(R.id.web_view) != null) {
                WebView view = findViewById(R.id.web_view);
                view.setBackgroundColor(Color.TRANSPARENT);
                String mTextColor = MCQUtil.getColor(this, R.color.themeTextColor);
                String mBackground = MCQUtil.getColor(this, R.color.themeWindowBackground);
                // The theme's text and window background colours are passed as strings, so the
                // instruction HTML uses theme colours over the transparent WebView.
                WebViewUtil.setDataWebView(view, presenter.getInstruction(), mTextColor, mBackground);
                findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openMcq(getStatistics());
                    }
                });
                if (findViewById(R.id.cancel_button) != null)
                    findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                if (findViewById(R.id.iv_back) != null)
                    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
            }
        } catch (Resources.NotFoundException exp) {
            // A missing resource, such as a colour, ends the activity after a short error toast.
            Toast.makeText(this, "Error, please try later.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void setupToolbar() {
        // Under the self-study theme no toolbar is looked up or set as the action bar.
        if (!MCQTemplate.isSelfStudyTheme()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(MCQTemplate.get().getActionBarColor(this));
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Instruction");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void initUI() {
        setupToolbar();
        initView();
        // No statistics levels are added without a test property. The category level uses the
        // test's category name, or the category title when that name is empty. The test level is
        // tagged "category" or "content" according to isTestCategory.
        if (presenter != null && presenter.getTestProperty() != null) {
            String title = TextUtils.isEmpty(presenter.getTestProperty().getCatName()) ?
                    presenter.getCategoryProperty().getTitle() : presenter.getTestProperty().getCatName();
            addStatistics(new StatisticsLevel(presenter.getCategoryProperty().getSubCatId(), title));
            addStatistics(new StatisticsLevel(presenter.getTestProperty().getTestId(), presenter.getTestProperty().getTestTitle()),
                    presenter.getTestProperty().isTestCategory() ? "category" : "content");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        MCQTemplate.get().setStatusBarColor(this);
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutInstruction());
        // Assigned before init gets this view, because initUI reads presenter.
        presenter = ViewModelProviders.of(this).get(MCQInstructionPresenter.class);
        presenter.init(this, getIntent(), "test_property");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

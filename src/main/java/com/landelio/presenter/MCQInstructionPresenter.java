/*
 * Backs the instruction screen of one test. init reads an MCQTestProperty from the intent and
 * calls the view's initUI only when it carries both a mock bean and a category; otherwise the
 * screen shows an error and finishes. getInstruction turns the mock bean's settings into an HTML
 * list of rules. openMcq passes the test's ids, query and host to the SDK's test handler, whose
 * callback either opens the test screen and closes this one or shows a toast. The activity and
 * property stored by init are used by every later call, so init must come first.
 */
package com.landelio.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.landelio.MCQSdk;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQTest;
import com.landelio.util.Logger;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQUtil;

import java.util.Locale;

/**
 * The instruction screen: the test's rules, then (on start) the test, downloaded first when its
 * questions are not saved yet.
 */
public class MCQInstructionPresenter extends ViewModel {

    /**
     * Set by init; openMcq uses it as the handler's context, as the screen to finish and for the
     * toast.
     */
    private Activity activity;
    private MCQTestProperty testProperty;

    public <T extends Activity & MCQInstruction.View> void init(T view, Intent intent, String key) {
        this.activity = view;
        // A null intent takes the same error path as a missing extra.
        testProperty = intent != null ? (MCQTestProperty) intent.getSerializableExtra(key) : null;
        // getInstruction and openMcq read the mock bean and the category without checks, so all
        // three must be present here.
        if (testProperty == null || testProperty.getMockBean() == null || testProperty.getCategoryProperty() == null) {
            MCQUtil.showErrorToastAndFinish("Invalid test", view, Logger.getClassPath(getClass(), "init"),
                    Logger.leak(key, "The intent must hold an MCQTestProperty with its mock bean and category under " + key));
            // Returns before initUI, so the view is not built for an invalid test.
            return;
        }
        view.initUI();
    }

    public MCQTestProperty getTestProperty() {
        return testProperty;
    }

    public MCQCategoryProperty getCategoryProperty() {
        return testProperty != null ? testProperty.getCategoryProperty() : null;
    }

    /**
     * The test's own instruction followed by its rules, as HTML.
     */
    public String getInstruction() {
        MCQMockHomeBean bean = testProperty.getMockBean();
        StringBuilder html = new StringBuilder();
        // An empty or null instruction adds nothing, and the rules list follows anyway.
        if (!TextUtils.isEmpty(bean.getInstruction())) {
            html.append(bean.getInstruction());
        }
        html.append("<ul>");
        // A test time of 0 or less means no limit; a positive one is in minutes, the same unit the
        // countdown in MCQTestPresenter.onTick uses.
        html.append("<li>").append(bean.getTestTime() > 0 ? "Duration: " + bean.getTestTime() + " minutes. The test is submitted when the time is over."
                : "No time limit.").append("</li>");
        if (bean.getQuestMarks() > 0) {
            html.append("<li>Marks for a correct answer: ").append(format(bean.getQuestMarks())).append("</li>");
        }
        html.append("<li>").append(bean.getNegativeMarking() > 0 ? "Marks taken for a wrong answer: " + format(bean.getNegativeMarking())
                : "No negative marking.").append("</li>");
        html.append("<li>Questions left unanswered get no marks.</li>");
        html.append("<li>").append(bean.isSeeAnswer() ? "The right answer is shown as soon as you answer."
                : "The answers are shown after you submit the test.").append("</li>");
        html.append("</ul>");
        return html.toString();
    }

    /**
     * Whole numbers print without decimals; others print with two decimals, then one trailing zero
     * is dropped: 2.0 gives "2", 0.5 gives "0.50" then "0.5", and 1.25 stays "1.25". Locale.US
     * keeps the dot as the separator.
     */
    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value).replaceAll("0$", "");
    }

    /**
     * Opens the test; an unsaved test is downloaded first (with the statistics of this screen).
     */
    public void openMcq(String statistics) {
        MCQCategoryProperty category = testProperty.getCategoryProperty();
        // The handler is given everything needed to fetch the test; its callback flag says whether
        // there are questions to open.
        MCQSdk.getInstance().getMcqTestHandler(activity).handleNormalMCQ(testProperty.getTestId(), category.getCatId(),
                category.getQuery(), category.getSubCatId(), activity, category.getHost(), statistics, new MCQTest.Download() {
                    @Override
                    public void openMCQ(boolean isOpen) {
                        if (isOpen) {
                            MCQClassUtil.openTestActivity(activity, testProperty);
                            // Finishing here means back from the test screen does not return to
                            // the instructions.
                            activity.finish();
                        } else {
                            MCQUtil.showToastCentre(activity, "No Data");
                        }
                    }
                });
    }
}

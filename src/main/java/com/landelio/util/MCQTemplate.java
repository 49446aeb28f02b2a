/*
 * Supplies the layout ids and colours used by the SDK's screens, building on MCQBaseTemplate's
 * design checks. Every design value is read from MCQSdk's theme at call time, so nothing is cached
 * in an instance. Layout getters return fixed resources. Only the action bar colour, the status
 * bar colour and the attempt-badge tint change under the GK design. Some getters return resource
 * ids and others resolved colour ints, and callers must pass each kind to the matching setter.
 */
package com.landelio.util;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.landelio.MCQSdk;
import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.adapter.MCQQueAdapter;

/**
 * The layouts and colours of the SDK's screens for the design the app chose.
 */
public class MCQTemplate extends MCQBaseTemplate {

    /**
     * A fresh instance per call; it has no fields, so instances are interchangeable.
     */
    public static MCQTemplate get() {
        return new MCQTemplate();
    }

    /**
     * The same check as isGKThemeSelected, callable without an instance.
     */
    public static boolean isGKTheme() {
        return MCQSdk.getInstance().getMcqTheme().getDesign() == MCQTheme.DESIGN_GK;
    }

    public static boolean isSelfStudyTheme() {
        return MCQSdk.getInstance().getMcqTheme().getDesign() == MCQTheme.DESIGN_SELF_STUDY;
    }

    //---------------- layouts

    public int getActivityLayoutCategory() {
        // The layout getters below ignore the design and always return the same resource.
        return R.layout.mcq_activity_category;
    }

    public int getActivityLayoutInstruction() {
        return R.layout.mcq_activity_mock_test_instruction;
    }

    public int getActivityLayoutTest() {
        return R.layout.mcq_activity_test;
    }

    public int getActivityLayoutResult() {
        return R.layout.mcq_activity_result;
    }

    public int getActivityLayoutBookmark() {
        return R.layout.mcq_activity_bookmark;
    }

    public int getActivityLayoutTestBookmark() {
        return R.layout.mcq_activity_test_bookmark;
    }

    public int getActivityLayoutBrowser() {
        return R.layout.mcq_activity_browser;
    }

    public int getActivityLayoutIntermediate() {
        return R.layout.mcq_activity_intermediate;
    }

    public int getActivityLayoutLeaderBoard() {
        return R.layout.mcq_activity_leader_board;
    }

    public int getActivityLayoutSelectCategory() {
        return R.layout.mcq_activity_select_category;
    }

    public int getActivityLayoutSpeedTest() {
        return R.layout.mcq_activity_speed_test;
    }

    /**
     * This header reuses the mock test item layout, the same id getAdapterLayoutMockTest returns.
     */
    public int getAdapterHeaderCategory() {
        return R.layout.mcq_item_list_mock_test;
    }

    public int getAdapterLayoutMockTest() {
        return R.layout.mcq_item_list_mock_test;
    }

    public int getAdapterLayoutCategory() {
        return R.layout.mcq_item_list_category;
    }

    public int getAdapterLayoutResult() {
        return R.layout.mcq_item_list_result;
    }

    public int getAdapterLayoutBookmark() {
        return R.layout.mcq_item_list_bookmark;
    }

    public int getAdapterLayoutPerformanceList() {
        return R.layout.mcq_item_performance_list;
    }

    public int getAdapterLayoutSelectCategory() {
        return R.layout.mcq_item_select_category;
    }

    //---------------- colours

    public int getActionBarColor(Context context) {
        // The result is a resolved colour int, black under the GK design and the primary colour
        // otherwise.
        return ContextCompat.getColor(context, isGKThemeSelected() ? android.R.color.black : R.color.colorPrimary);
    }

    public void setStatusBarColor(Activity activity) {
        // Needs a started window; it uses black under GK and the dark primary colour otherwise.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity,
                isGKThemeSelected() ? android.R.color.black : R.color.colorPrimaryDark));
    }

    public int getCardViewBookmarkColor() {
        // This and the next two getters return colour resource ids, not colours. They must go
        // through ContextCompat.getColor or a resource setter such as setBackgroundResource.
        return R.color.themeBackgroundCardColor;
    }

    public int getTestBackgroundColorDirection() {
        return R.color.mcq_test_direction_background;
    }

    public int getTestBackgroundColorQue() {
        return R.color.themeWindowBackground;
    }

    /**
     * The text colour of an option in the given state (correct, wrong, picked).
     */
    public int getTestColorQue(int colorRes) {
        // The caller's colour resource comes back unchanged, whatever the design.
        return colorRes;
    }

    public int getTestColorQueTag(MCQQueAdapter.AnswerType answerType) {
        switch (answerType) {
            case CORRECT:
                return R.color.green_correct_answer;
            case WRONG:
                return R.color.wrong_red;
            default:
                // Every answer type other than CORRECT and WRONG, including unanswered, gets the
                // hint colour.
                return R.color.themeHintColor;
        }
    }

    /**
     * Unlike the resource getters above, these return resolved colour ints ready for
     * setTextColor(TextView, int).
     */
    public int getColorAttempt(Context context) {
        return ContextCompat.getColor(context, R.color.green_mcq_paid);
    }

    public int getColorResume(Context context) {
        return ContextCompat.getColor(context, R.color.mcq_category_resume_color);
    }

    public int getColorNotAttempt(Context context) {
        return ContextCompat.getColor(context, R.color.mcq_category_not_attempt_color);
    }

    public int getColorResult(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public int getTestListCategoryColor(Context context) {
        return ContextCompat.getColor(context, R.color.themeHintColor);
    }

    /**
     * The tint of the status badge: the status colour (0 for none in the GK design).
     */
    public int getTestListAttemptColor(int color) {
        // Returning 0 makes MCQBaseTemplate.setColorFilter and setTextColor skip the view, so
        // under GK the badge keeps its own colour.
        return isGKThemeSelected() ? 0 : color;
    }

    /**
     * The download icon takes the status colour, except for a test not attempted yet.
     */
    public int getTestListDownloadColor(String status, int color) {
        // The match is exact and case-sensitive. A null status keeps the colour, because equals is
        // called on the literal.
        return "Not Attempted".equals(status) ? 0 : color;
    }

    public int getDownloadIcon() {
        return R.drawable.ic_mcq_test_download;
    }

    /**
     * For example ("RANKING - ", "Total User : ", 25) gives "RANKING - Total User : 25".
     */
    public String getTitleRanking(String title, String label, int totalCount) {
        // The parts are joined with no separator, so for example ("A", "B", 0) gives "AB0".
        return title + label + totalCount;
    }

    public void addItemDecoration(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Each call adds another divider. Calling it twice on the same list draws two lines
        // between items.
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(),
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
    }
}

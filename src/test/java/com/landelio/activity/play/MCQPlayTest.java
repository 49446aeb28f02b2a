package com.landelio.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.activity.MCQTestActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQTestProperty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQPlayTest {

    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    /**
     * The play options of History (categories 101 Indian History, 4 questions, and 102 Geography,
     * 2 questions); a tap on one of them opens the next screen.
     */
    static <T extends Activity> T openFromOptions(int option, Class<T> screen) {
        MCQCategoryProperty property = MCQCategoryProperty.Builder().setCatId(100).setHost("gk_main_host").setTitle("History");
        FragmentActivity options = Robolectric.buildActivity(MCQPlayOptionActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("cat_property", property)).setup().get();
        ShadowLooper.idleMainLooper();
        options.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(option).performClick();
        Intent next = McqTestEnv.awaitStarted(options);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView categoryRows(MCQSelectCategoryActivity select) {
        RecyclerView rows = select.findViewById(R.id.itemsRecyclerView);
        McqTestEnv.await("the categories", () -> rows.getChildCount() == 2);
        return rows;
    }

    private static MCQTestProperty property(Intent test) {
        return (MCQTestProperty) test.getSerializableExtra("test_property");
    }

    private static void awaitQuestions(Intent intent, int count) {
        MCQTestActivity test = Robolectric.buildActivity(MCQTestActivity.class, intent).setup().get();
        McqTestEnv.await("the questions", () -> ("1/" + count).equals(McqTestEnv.text(test, R.id.tv_count)));
    }

    @Test
    public void trainingOneCategoryAndAdvancedChallenge() {
        MCQIntermediateActivity training = openFromOptions(R.id.ll_training, MCQIntermediateActivity.class);
        assertEquals("Individual", McqTestEnv.text(training, R.id.tv_mcq_one));
        McqTestEnv.click(training, R.id.ll_one);
        MCQSelectCategoryActivity select = Robolectric.buildActivity(MCQSelectCategoryActivity.class, McqTestEnv.awaitStarted(training)).setup().get();
        categoryRows(select).getChildAt(0).performClick();
        Intent test = McqTestEnv.awaitStarted(select);
        assertEquals("sub_cat_id IN (101)", property(test).getCategoryProperty().getQuery());
        awaitQuestions(test, 4);

        MCQIntermediateActivity challenge = openFromOptions(R.id.ll_challenge, MCQIntermediateActivity.class);
        assertEquals("Advanced", McqTestEnv.text(challenge, R.id.tv_mcq_three));
        McqTestEnv.click(challenge, R.id.ll_three);
        test = McqTestEnv.awaitStarted(challenge);
        assertEquals(10, property(test).getMockBean().getTestTime());
        awaitQuestions(test, 6);
    }

    /**
     * A second tap on submit sends the chosen categories once, not twice.
     */
    @Test
    public void groupSelectionSendsEachCategoryOnce() {
        MCQIntermediateActivity training = openFromOptions(R.id.ll_training, MCQIntermediateActivity.class);
        McqTestEnv.click(training, R.id.ll_two);
        MCQSelectCategoryActivity select = Robolectric.buildActivity(MCQSelectCategoryActivity.class, McqTestEnv.awaitStarted(training)).setup().get();
        RecyclerView rows = categoryRows(select);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        select.findViewById(R.id.bt_submit).performClick();
        select.findViewById(R.id.bt_submit).performClick();
        Intent test = McqTestEnv.awaitStarted(select);
        assertEquals("sub_cat_id IN (101,102)", property(test).getCategoryProperty().getQuery());
        awaitQuestions(test, 6);
    }

    @Test
    public void speedTestWithAPickedCategoryAndTime() {
        MCQSpeedTestActivity speed = openFromOptions(R.id.ll_speed_test, MCQSpeedTestActivity.class);
        McqTestEnv.click(speed, R.id.ll_select_category);
        Intent pick = McqTestEnv.awaitStarted(speed);
        MCQSelectCategoryActivity picker = Robolectric.buildActivity(MCQSelectCategoryActivity.class, pick).setup().get();
        assertEquals("Select", McqTestEnv.text(picker, R.id.bt_submit));
        categoryRows(picker).getChildAt(1).performClick();
        McqTestEnv.click(picker, R.id.bt_submit);
        assertTrue(picker.isFinishing());
        shadowOf(speed).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Geography", McqTestEnv.text(speed, R.id.tv_category));
        ((RadioButton) speed.findViewById(R.id.rb_time_10)).setChecked(true);
        assertEquals("10 Min", McqTestEnv.text(speed, R.id.tv_time));

        McqTestEnv.click(speed, R.id.bt_submit);
        Intent test = McqTestEnv.awaitStarted(speed);
        assertEquals(10, property(test).getMockBean().getTestTime());
        awaitQuestions(test, 2);
    }
}

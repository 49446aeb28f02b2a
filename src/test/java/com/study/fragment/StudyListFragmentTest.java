/*
 * Tests the study list fragment for a stored exam, Class 10 (201) under CBSE (101). It checks that
 * the list loads five home categories in a fixed order, and that tapping one opens
 * SubjectsActivity with the category attached. After the server stops, a second list must show the
 * same titles.
 */
package com.study.fragment;

import static com.study.StudyTestSupport.await;
import static com.study.StudyTestSupport.click;
import static com.study.StudyTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.activity.SubjectsActivity;
import com.study.R;
import com.study.StudyTestSupport;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.model.Category;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class StudyListFragmentTest {
    /**
     * List equality is asserted, so both the order and the count of these titles matter, not just
     * that they are present.
     */
    private static final List<String> HOME = Arrays.asList("NCERT Books", "Chapter-wise Practice",
            "Previous Year Papers", "Subject Tests", "Video Lectures");
    private StudyTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyTestSupport();
        // The exam is stored in setUp, before any fragment is built, so every list in the test is
        // loaded for this class.
        ExamModel exam = new ExamModel();
        exam.setId(201);
        exam.setName("Class 10");
        exam.setItemType(1025);
        exam.setParentId(101);
        exam.setParentName("CBSE");
        StudySharedPrefUtil.setExamDetail(exam);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Each call makes a new host and fragment; commitNow attaches the fragment at once, so
     * requireView returns its layout right away.
     */
    private RecyclerView showStudyList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyListFragment fragment = StudyListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsTheClassCategoriesFromTheServerKeepsThemAndOpensATappedOne() {
        RecyclerView list = showStudyList();
        // Rows arrive asynchronously, so the test waits until five titles show before comparing
        // them.
        await(() -> texts(list, R.id.tv_title).size() == HOME.size());
        assertEquals(HOME, texts(list, R.id.tv_title));

        click(list, R.id.tv_title, "NCERT Books");
        Intent books = env.nextStarted();
        assertEquals(SubjectsActivity.class.getName(), books.getComponent().getClassName());
        // The category travels as a Serializable under "cat_property"; 4100 is the id this data
        // gives NCERT Books.
        Category category = (Category) books.getSerializableExtra("cat_property");
        assertEquals(4100, category.getId());
        assertEquals("NCERT Books", category.getTitle());

        // offline, the list comes from the study database
        env.server.stop();
        // With the server stopped, this fresh fragment can only fill its five rows from what the
        // first load kept.
        RecyclerView cached = showStudyList();
        await(() -> texts(cached, R.id.tv_title).size() == HOME.size());
        assertEquals(HOME, texts(cached, R.id.tv_title));
    }
}

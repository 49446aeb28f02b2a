/*
 * Exercises school ranking: picking a class on the filter screen, the state list sorted by school
 * totals, a school's profile, a class with no results yet, a first page that arrives late, a
 * school without a profile, and a career guide's schools. The helper, built for each test,
 * supplies a test server whose endpoints a test can wrap. To do so it fetches the original handler
 * and registers a new one that calls it, then edits or holds back the reply. schools turns a
 * ranking list into school names, so the order can be compared directly.
 */
package indian.education.system.ui.activity;

import static indian.education.system.ResultsTestSupport.next;
import static indian.education.system.ResultsTestSupport.nextIntent;
import static indian.education.system.ResultsTestSupport.rows;
import static indian.education.system.ResultsTestSupport.text;
import static indian.education.system.StartTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import indian.education.system.R;
import indian.education.system.ResultsTestSupport;
import standin.StandInServer;

/** School ranking (filter, state list paged by rank) and a school's profile; the career guide's schools. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class SRFilterActivityTest {
    private ResultsTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new ResultsTestSupport(30, 10);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** The school names of a ranking list (rows: rank circle, name, smart score, rank; then "load more"). */
    private static List<String> schools(Activity screen) {
        List<String> names = new ArrayList<>();
        // A ranking row has exactly four texts, so other rows, such as the trailing load-more row,
        // are skipped.
        for (List<String> row : rows(screen.findViewById(R.id.recycler_view))) {
            if (row.size() == 4) {
                names.add(row.get(1));
            }
        }
        return names;
    }

    @Test
    public void stateRankingSortedBySchoolTotalsThenTheSchoolProfile() {
        SRFilterActivity filter = Robolectric.buildActivity(SRFilterActivity.class).setup().get();
        // the saved board (30, Punjab) is chosen at once, and its classes are loaded
        RecyclerView classes = filter.findViewById(R.id.rvSRFilterClass);
        List<List<String>> classRows = rows(classes);
        assertEquals("10th", classRows.get(0).get(0));
        // The first class row, 10th, is picked before Apply, so the ranking opens for that class.
        classes.getChildAt(0).performClick();
        filter.findViewById(R.id.tvFilterApply).performClick();
        Activity ranking = next(filter);
        assertEquals(SchoolRankingActivity.class, ranking.getClass());

        // mean totals: Khalsa 245, Model Town 240, Sacred Heart 95
        assertEquals(List.of("Khalsa Public School", "Govt. Senior Secondary School, Model Town", "Sacred Heart School"),
                schools(ranking));
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        // subList(1, 4) drops the rank circle and compares the name, score and rank; the mean
        // total 245 is shown as the float string 245.0.
        assertEquals(List.of("Khalsa Public School", "245.0", "1"), rows(list).get(0).subList(1, 4));

        list.getChildAt(0).findViewById(R.id.rl_list_school_ranking_adapter).performClick();
        Activity profile = next(ranking);
        assertEquals(NewSchoolProfileActivity.class, profile.getClass());
        // The profile loads after the activity starts, so the test waits until the address view
        // exists before reading any texts.
        await(() -> profile.findViewById(R.id.tv_school_address) != null);
        assertEquals("Khalsa Public School", text(profile, R.id.tittle_text));
        assertEquals("GT Road, Amritsar", text(profile, R.id.tv_school_address));
        assertEquals("9800000002", text(profile, R.id.tv_school_number));
        assertEquals("1", text(profile, R.id.tv_school_state_rank));
        // The total of 3 matches the three schools in the state ranking above.
        assertEquals("out of 3", text(profile, R.id.tv_school_state_rank_out_of));
        assertEquals("10 Apr", text(profile, R.id.tv_school_admission_open));
        // the subject table starts on the state rows, the tab that is marked (in its district Khalsa is 1/1)
        TableRow firstSubject = (TableRow) ((TableLayout) profile.findViewById(R.id.tl_school_subject_ranking)).getChildAt(1);
        // The first table row is skipped; the second cell of the first subject row holds the rank
        // over the total, here 1 of 3 schools in the state.
        assertEquals("1/3", ((TextView) firstSubject.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_no_data).getVisibility());
        // "View more" under the results summary opens the school's own page
        profile.findViewById(R.id.ll_school_notification_view_more).performClick();
        // The started intent's data carries the school's own page address.
        assertEquals("https://khalsa-school.example/results", String.valueOf(nextIntent(profile).getData()));
    }

    @Test
    public void aClassWithoutResultsYetIsListedBesideTheOthers() {
        // The original handler is kept so the wrapper can reuse its reply and add one more class
        // to it.
        StandInServer.Handler filters = env.start.server.getEndpoint("get-board-result-config-by-id");
        env.start.server.addEndpoint("get-board-result-config-by-id", request -> {
            JsonObject reply = JsonParser.parseString(filters.handle(request)).getAsJsonObject();
            // The added class has an empty result_data array, yet the filter still lists it after
            // 10th, as 12th.
            reply.getAsJsonArray("results").add(JsonParser.parseString("{\"class_id\":\"12\",\"class_name\":\"12\",\"result_data\":[]}"));
            return reply.toString();
        });
        SRFilterActivity filter = Robolectric.buildActivity(SRFilterActivity.class).setup().get();
        List<List<String>> classRows = rows(filter.findViewById(R.id.rvSRFilterClass));
        assertEquals("10th", classRows.get(0).get(0));
        assertEquals("12th", classRows.get(1).get(0));
    }

    @Test
    public void returningBeforeTheFirstPageArrivesAsksForItOnce() {
        // the stand-in holds the first page until the user is back
        CompletableFuture<Void> back = new CompletableFuture<>();
        AtomicInteger firstPages = new AtomicInteger();
        StandInServer.Handler ranking = env.start.server.getEndpoint("get-school-ranking-by-state-total");
        env.start.server.addEndpoint("get-school-ranking-by-state-total", request -> {
            // Only requests with rank_id 0 ask for the first page, so this counter shows whether
            // pausing and resuming sends that request a second time.
            if ("0".equals(request.param("rank_id"))) {
                firstPages.incrementAndGet();
            }
            // completeOnTimeout caps the hold at ten seconds, so a missing complete call cannot
            // block the handler forever; join then waits until back completes.
            back.completeOnTimeout(null, 10, TimeUnit.SECONDS).join();
            return ranking.handle(request);
        });
        Intent filter = new Intent(env.app, SchoolRankingActivity.class).putExtra("srFilterSelectedState", 30)
                .putExtra("srFilterSelectedStateName", "Punjab").putExtra("srFilterSelectedClass", 10);
        ActivityController<SchoolRankingActivity> controller = Robolectric.buildActivity(SchoolRankingActivity.class, filter).setup();
        // The pause and resume happen while the first request is still held, the case in which a
        // second request could be sent.
        controller.pause().resume();
        // Releasing the hold lets the single pending reply fill the list.
        back.complete(null);
        assertEquals(List.of("Khalsa Public School", "Govt. Senior Secondary School, Model Town", "Sacred Heart School"),
                schools(controller.get()));
        assertEquals(1, firstPages.get());
    }

    @Test
    public void aRankedSchoolWithoutProfileShowsNoData() {
        // the intent of a ranking row (RankingFragment) for a school the results name, with no profile on record
        Intent row = new Intent(env.app, NewSchoolProfileActivity.class).putExtra("SchoolName", "sch-up")
                .putExtra("sr_filter_selected_school_md_5", "sch-up").putExtra("srFilterSelectedState", 1)
                .putExtra("school_info_target", 2);
        NewSchoolProfileActivity profile = Robolectric.buildActivity(NewSchoolProfileActivity.class, row).setup().get();
        // With no profile on record for the school, the no-data view turns visible once the reply
        // arrives, so its visibility is polled.
        await(() -> profile.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("No data", text(profile, R.id.tv_no_data));
    }

    @Test
    public void careerGuideListsTheSchoolsOfItsCourse() {
        Intent course = new Intent(env.app, CareerOptionsListActivity.class).putExtra("Title", "After Class 10")
                .putExtra("check_school", true).putExtra("school_info_target", 1).putExtra("id", 7);
        CareerOptionsListActivity options = Robolectric.buildActivity(CareerOptionsListActivity.class, course).setup().get();
        options.findViewById(R.id.cv_school_career).performClick();
        Activity ranking = next(options);
        // the schools of career guide 7 (Sacred Heart is not one of them)
        assertEquals(List.of("Khalsa Public School", "Govt. Senior Secondary School, Model Town"), schools(ranking));
    }
}

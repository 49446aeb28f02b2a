/*
 * Exercises the ResultUpdateManager singleton against the support's server. initResultUpdateTask
 * fetches the message feed for a category id, then follows the stream URL it names. Progress comes
 * back through OnResultUpdateCallback, which here logs each call as a short string in events.
 * Tests wait on those strings and on getMessageModelList, printed by ids. A test can reshape the
 * feed, timer or stream with server.addEndpoint before starting the manager.
 */
package com.solvotix.socket;

import static com.solvotix.activity.ResultTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvotix.R;
import com.solvotix.activity.ResultTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live result-update feed as the category screen starts it (initResultUpdateTask with its category id). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultUpdateManagerTest {
    private ResultTestSupport support;
    /**
     * Ordered log of callback calls, so tests can count or look for a given tag.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each override appends one tag; onResultDeclared records the message's action query, or the
     * text "null" when the message is null.
     */
    private final ResultUpdateManager.OnResultUpdateCallback callback = new ResultUpdateManager.OnResultUpdateCallback() {
        @Override
        public void onUpdateResultUpdateUI() {
            events.add("ui");
        }

        @Override
        public void onNotifyResultUpdateAdapter() {
            events.add("notify");
        }

        @Override
        public void onShowBottomBar(boolean value) {
            events.add("bar " + value);
        }

        @Override
        public void onResultDeclared(ResultUpdateMessageModel message) {
            events.add("declared " + (message != null ? message.getActionQuery() : null));
        }
    };

    @Before
    public void setUp() throws Exception {
        support = new ResultTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Message ids in list order, with "*" after each pinned one: a pinned p9 followed by an
     * unpinned v1 prints "p9* v1".
     */
    private static String ids(List<ResultUpdateMessageModel> messages) {
        StringBuilder ids = new StringBuilder();
        for (ResultUpdateMessageModel message : messages) {
            ids.append(message.getMessageId()).append(message.getPinned() ? "*" : "").append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void feedThenItsStreamUpdates() {
        ResultUpdateManager manager = ResultUpdateManager.getInstance();
        manager.initResultUpdateTask(support.launcher, callback, 100);
        await(() -> events.contains("ui"));
        // The stream URL carries the category id passed above as wb_id.
        assertTrue(manager.getUrlSocketResultDeclare().endsWith("/result-declaration-stream?wb_id=100"));
        // the stream adds m3 under the pinned message, then its empty-titled pin deletes the pin
        await(() -> ids(manager.getMessageModelList()).equals("m3 m2 v1 m1"));

        // Starting again with category 101 must end in a declaration whose action query equals the
        // server host.
        manager.initResultUpdateTask(support.launcher, callback, 101);
        await(() -> events.contains("declared " + support.host()));
    }

    @Test
    public void messagesWithoutTheDeclaredFlag() {
        // Replaced before the manager starts, so the feed holds only one pinned message and no
        // declared flag.
        support.server.addEndpoint("get-result-updates", request ->
                "[{\"pinned_message\":{\"message_id\":\"p9\",\"message_type\":1,\"message_title\":\"Admit cards\"}}]");
        support.server.addEndpoint("get-result-timer", request ->
                "{\"result_timer\":{\"message_id\":\"t9\",\"message_type\":1,\"message_title\":\"Results soon\"}}");
        ResultUpdateManager manager = ResultUpdateManager.getInstance();
        manager.initResultUpdateTask(support.launcher, callback, 100);
        await(() -> events.contains("ui"));
        // The single pinned message is the whole list, shown with its pin marker.
        assertEquals("p9*", ids(manager.getMessageModelList()));

        // A freshly inflated roll-number form, with no parent, gives initResultTimerTask the views
        // it fills.
        View form = LayoutInflater.from(support.launcher).inflate(R.layout.activity_roll_number, null);
        manager.initResultTimerTask(support.launcher, form, 100, callback);
        // The timer card turns visible only once the timer message has arrived and been applied to
        // the form.
        await(() -> form.findViewById(R.id.cv_result_timer).getVisibility() == View.VISIBLE);
        assertEquals("Results soon", ((TextView) form.findViewById(R.id.tv_result_auto_scroll)).getText().toString());
    }

    @Test
    public void streamOnAFeedWithNoMessagesYet() {
        // the stream sends a video, then removes a pin that the feed never had
        String stream = support.server.getBaseUrl() + "host_result_update_socket/result-updates-stream?wb_id=100";
        support.server.addEndpoint("get-result-updates", request -> "[{\"result_updates_socket_url\":\"" + stream + "\"}]");
        support.server.addEndpoint("result-updates-stream", request ->
                "data:{\"video_message\":{\"message_id\":\"v9\",\"message_type\":5,\"message_title\":\"How to check\"}}\n\n"
                + "data:{\"pinned_message\":{\"message_id\":\"p9\",\"message_type\":1,\"message_title\":\"\"}}\n\n");
        ResultUpdateManager manager = ResultUpdateManager.getInstance();
        manager.initResultUpdateTask(support.launcher, callback, 100);
        // Waits for the second adapter notification, which follows the second stream event. By
        // then the list holds only the video, because removing a pin the feed never had adds
        // nothing.
        await(() -> Collections.frequency(events, "notify") == 2);
        assertEquals("v9", ids(manager.getMessageModelList()));
    }
}

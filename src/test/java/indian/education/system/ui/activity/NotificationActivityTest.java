/*
 * Stores two pushes through the notification receiver, then opens the inbox from the home menu. It
 * checks the inbox's order, the browser launch on a tap and deletion from the list. push builds a
 * data payload and waits until the receiver completes the event, so the database holds each row
 * before the home opens. unread reads the unread rows through the app database. The delete is
 * confirmed in the database first and only then in the list, after its refresh.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignalTestPush;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.database.model.Notification;

/** Job 6, notification inbox: the pushes the extension stored, opened and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class NotificationActivityTest {
    private HomeTestSupport home;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /**
     * The id also forms the uuid, so id 2 gives uuid-2, which the test later uses to check the
     * unread row and the deleted row.
     */
    private void push(int id, String title, String url) throws Exception {
        JSONObject data = new JSONObject().put("version", "2").put("type", "6").put("web_url", url);
        OSNotificationReceivedEvent event = OneSignalTestPush.receive(home.app,
                OneSignalTestPush.notification(id, "uuid-" + id, title, "Tap to read", data));
        // Receiving is asynchronous; without this wait the inbox could load before the row is
        // written.
        HomeTestSupport.await(() -> OneSignalTestPush.isCompleted(event));
    }

    private List<Notification> unread() {
        // blockingFirst takes the first emission of the DAO's stream, a snapshot of the unread
        // rows at that moment.
        return HomeTestSupport.db(() -> home.app.getAppDatabase().notificationDAO().getUnReadNotification().blockingFirst());
    }

    @Test
    public void listsStoredPushesOpensOneAndDeletesAnother() throws Exception {
        push(1, "Admit cards out", "https://board.example/admit-card");
        push(2, "Date sheet changed", "https://board.example/date-sheet");
        MainActivity main = home.openHome(new Intent());
        shadowOf(main).clickMenuItem(R.id.action_notification);
        NotificationActivity inbox = (NotificationActivity) HomeTestSupport.next(main);
        RecyclerView list = inbox.findViewById(R.id.rvNotifications);
        HomeTestSupport.await(() -> HomeTestSupport.rows(list).size() == 2);
        assertEquals("Date sheet changed", HomeTestSupport.rows(list).get(0).get(0));   // newest first
        assertEquals("Tap to read", HomeTestSupport.rows(list).get(0).get(1));

        // Opening a row marks it read, so the unread list drops from two rows to one and keeps
        // only uuid-2.
        HomeTestSupport.row(list, "Admit cards out").performClick();
        Intent web = HomeTestSupport.nextStarted(inbox);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://board.example/admit-card", web.getStringExtra("webViewUrl"));
        HomeTestSupport.await(() -> unread().size() == 1);
        assertEquals("uuid-2", unread().get(0).getUuid());

        HomeTestSupport.row(list, "Date sheet changed").findViewById(R.id.iv_delete).performClick();
        // isExist gives null once the row is gone, and the wait polls for that before the list is
        // checked.
        HomeTestSupport.await(() -> HomeTestSupport.db(() -> home.app.getAppDatabase().notificationDAO().isExist("uuid-2")) == null);
        HomeTestSupport.settle(500);   // both the delete's answer and the list's live refresh land
        assertEquals(1, HomeTestSupport.rows(list).size());
        assertEquals("Admit cards out", HomeTestSupport.rows(list).get(0).get(0));
        assertEquals("uuid-1", HomeTestSupport.db(() -> home.app.getAppDatabase().notificationDAO().isExist("uuid-1")).getUuid());
        // With one row left, the holder view stays visible.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.ll_holder).getVisibility());
    }
}

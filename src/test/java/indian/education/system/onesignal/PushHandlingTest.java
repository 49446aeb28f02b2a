/*
 * Drives the OneSignal received and opened paths inside a Robolectric app from HomeTestSupport,
 * then checks the Room notification table, the shared preferences and the activities started. Each
 * push goes through receive, which waits for the extension to complete the event and returns the
 * notification it chose to display, or null when the push was held back. OneSignalTestPush builds
 * each test push from an Android id, a uuid, a title, a body and a JSON data object whose version
 * and type fields choose the handling. A new HomeTestSupport is made before each test and stopped
 * after it.
 */
package indian.education.system.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.onesignal.OSNotification;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.content.ContentActivity;
import indian.education.system.database.model.Notification;
import indian.education.system.ui.activity.BrowserActivity;
import indian.education.system.ui.activity.MainActivity;
import indian.education.system.ui.activity.SplashActivity;
import indian.education.system.utils.SharedPrefUtil;

/** Job 6, push: the OneSignal extension stores and filters pushes, the opened handler opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class PushHandlingTest {
    private HomeTestSupport home;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /** A version 2 push for a result page (type 1) of a class. */
    static OSNotification resultPush(int androidId, String uuid, int classId) throws Exception {
        JSONObject data = new JSONObject().put("version", "2").put("type", "1")
                .put("board_category_id", classId).put("board_item_type", 1021);
        return OneSignalTestPush.notification(androidId, uuid, "Result " + classId, "Results are out", data);
    }

    /**
     * The displayed notification is read only after isCompleted holds, so it is never read before
     * the extension has made its decision.
     */
    private OSNotification receive(OSNotification push) throws Exception {
        OSNotificationReceivedEvent event = OneSignalTestPush.receive(home.app, push);
        HomeTestSupport.await(() -> OneSignalTestPush.isCompleted(event));
        return OneSignalTestPush.displayed(event);
    }

    /**
     * Reads the whole notification table as the first emission of the DAO's stream, run through
     * HomeTestSupport.db.
     */
    private List<Notification> stored() {
        return HomeTestSupport.db(() -> home.app.getAppDatabase().notificationDAO().fetchAllData().blockingFirst());
    }

    @Test
    public void keepsOnlyNewPushesForTheSavedClass() throws Exception {
        SharedPrefUtil.setString("isExtraCallDisable", "{\"timeline\":[]}");   // the saved result timeline
        OSNotification mine = resultPush(7, "uuid-7", HomeTestSupport.CBSE_CLASS_10);
        assertNotNull(receive(mine));
        // Only the first push is stored: this one is for class 12, not the saved class, and the
        // repeat below carries uuid-7 again, so both are held back and the table ends with one
        // row.
        assertNull(receive(resultPush(8, "uuid-8", 12)));   // another class
        assertNull(receive(mine));   // the same push again
        // A type 5 push with is_show 0 is never displayed, but its host_app value is still written
        // to shared preferences, as asserted below.
        JSONObject hidden = new JSONObject().put("version", "2").put("type", "5").put("is_show", "0")
                .put("host_app", "https://new-host.example/");
        assertNull(receive(OneSignalTestPush.notification(9, "uuid-9", "Silent", "", hidden)));

        List<Notification> stored = stored();
        assertEquals(1, stored.size());
        assertEquals("uuid-7", stored.get(0).getUuid());
        assertEquals(7, stored.get(0).getNotificationId());
        assertEquals("Result 11", stored.get(0).getTitle());
        assertEquals("https://new-host.example/", SharedPrefUtil.getString("host_app"));
        // a push leaves the saved timeline (stored under the same key) readable
        assertEquals("{\"timeline\":[]}", SharedPrefUtil.getString("isExtraCallDisable"));
    }

    @Test
    public void aPostPushIsKeptWhicheverClassIsSaved() throws Exception {
        // A type 2 push carries a post_id and no board_category_id, so the class filter has
        // nothing to reject and the push is displayed.
        JSONObject data = new JSONObject().put("version", "2").put("type", "2").put("post_id", 57);
        assertNotNull(receive(OneSignalTestPush.notification(3, "uuid-3", "New post", "A new post", data)));
    }

    @Test
    public void anOpenedPushIsMarkedReadAndOpensItsPageThroughTheSplash() throws Exception {
        OSNotification push = resultPush(7, "uuid-7", HomeTestSupport.CBSE_CLASS_10);
        receive(push);
        // Opening runs the opened handler, which marks the stored row read and starts the splash;
        // the read mark is awaited because it is not set at once.
        OneSignalTestPush.open(push);
        HomeTestSupport.await(() -> stored().get(0).isReaded());

        Intent splashIntent = HomeTestSupport.nextStarted(home.app);
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Activity main = HomeTestSupport.next(splash);
        assertEquals(MainActivity.class, main.getClass());
        Intent page = HomeTestSupport.nextStarted(main);
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        // The class id and item type travel from the push's data object through the splash and the
        // home into the content page's extras.
        assertEquals(HomeTestSupport.CBSE_CLASS_10, page.getIntExtra("board_category_id", 0));
        assertEquals(1021, page.getIntExtra("board_item_type", 0));
    }

    @Test
    public void aPushWhileTheAppIsOpenAsksFirstAndOpensInTheApp() throws Exception {
        // The home is opened first so that the push arrives while an activity is in the
        // foreground.
        MainActivity main = home.openHome(new Intent());
        JSONObject data = new JSONObject().put("version", "2").put("type", "6").put("web_url", "https://board.example/admit-card");
        OSNotification push = OneSignalTestPush.notification(5, "uuid-5", "Admit cards", "Admit cards are out", data);
        receive(push);
        assertNull(OneSignalTestPush.displayed(OneSignalTestPush.showInForeground(push)));   // a dialog, not the tray

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Admit cards are out", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the push's web_url in the in-app browser and also marks the
        // stored row read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent web = HomeTestSupport.nextStarted(main);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://board.example/admit-card", web.getStringExtra("webViewUrl"));
        HomeTestSupport.await(() -> stored().get(0).isReaded());
    }
}

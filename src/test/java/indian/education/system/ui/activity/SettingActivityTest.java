/*
 * Opens settings from the home menu and checks its two rows, the notification switch and account
 * deletion. Turning the switch off must clear the timeline SDK's notification setting and also
 * stop a later push from being displayed or stored, so the push is sent only after the click.
 * Deleting the account depends on a stored user uid: without one only a toast appears, and once it
 * is set the deletion screen starts.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.TimelineSdk;
import com.login.activity.LibLoginUserDeleteActivity;
import com.login.util.LoginSharedPrefUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;

/** Job 6, settings: the notification switch and account deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class SettingActivityTest {
    private HomeTestSupport home;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void theSwitchStopsPushesAndDeleteAccountNeedsALogin() throws Exception {
        MainActivity main = home.openHome(new Intent());
        shadowOf(main).clickMenuItem(R.id.action_setting);
        SettingActivity settings = (SettingActivity) HomeTestSupport.next(main);
        RecyclerView list = settings.findViewById(R.id.itemsRecyclerView);
        // Each row comes back as the list of its texts, so each row here holds only its title.
        assertEquals(List.of(List.of("Delete Account"), List.of("Notification")), HomeTestSupport.rows(list));
        // Only the Notification row shows a switch, and in a fresh setup that switch starts
        // checked.
        assertEquals(View.GONE, HomeTestSupport.row(list, "Delete Account").findViewById(R.id.switch_setting).getVisibility());
        Switch notifications = HomeTestSupport.row(list, "Notification").findViewById(R.id.switch_setting);
        assertTrue(notifications.isChecked());

        notifications.performClick();
        assertFalse(TimelineSdk.isNotificationEnabled(home.app));
        JSONObject data = new JSONObject().put("version", "2").put("type", "5").put("web_url", "https://board.example/");
        OSNotificationReceivedEvent event = OneSignalTestPush.receive(home.app,
                OneSignalTestPush.notification(3, "uuid-3", "News", "Read it", data));
        // The wait lets the receiver finish with the event before the checks; a null displayed
        // notification means the push was dropped.
        HomeTestSupport.await(() -> OneSignalTestPush.isCompleted(event));
        assertNull(OneSignalTestPush.displayed(event));
        // fetchAllData reads every stored row, read or unread, so a size of zero shows the push
        // was not saved at all.
        assertEquals(0, HomeTestSupport.db(() -> home.app.getAppDatabase().notificationDAO().fetchAllData().blockingFirst()).size());

        HomeTestSupport.row(list, "Delete Account").performClick();
        assertEquals("You are not logged in.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The delete row checks for userUid in the login preferences, so setting it lets the
        // second tap start the deletion screen.
        LoginSharedPrefUtil.setString("userUid", "uid-41");
        HomeTestSupport.row(list, "Delete Account").performClick();
        assertEquals(LibLoginUserDeleteActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}

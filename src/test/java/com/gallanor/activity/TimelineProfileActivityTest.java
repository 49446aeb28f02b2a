/*
 * Robolectric tests that drive the profile screen and the followers/following list screen against
 * the test server that TimelineTestSupport starts. Each test gets a fresh support object, stores a
 * logged-in user id if it needs one, and opens a screen through the program's own helper. It then
 * builds the activity from the intent that helper recorded. Results from the network arrive on
 * other threads, so every check that depends on them goes through await, which runs the main
 * looper until the condition holds. Logging in has to come before opening, because a profile
 * opened while logged out shows the login row instead.
 */
package com.gallanor.activity;

import static com.gallanor.activity.TimelineTestSupport.await;
import static com.gallanor.activity.TimelineTestSupport.row;
import static com.gallanor.activity.TimelineTestSupport.rowTexts;
import static com.gallanor.activity.TimelineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 6 and 7: a user's profile (push / deep link type 4), follow, followers by name, the notification switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineProfileActivityTest {
    /**
     * Replaced before every test, so no server, SDK or host activity carries over from one test to
     * the next.
     */
    private TimelineTestSupport support;

    @Before
    public void setUp() throws Exception {
        // Starts a new server, loads the config and clears the SDK singletons, so each test begins
        // logged out with an empty database.
        support = new TimelineTestSupport();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test can start its own.
        support.stop();
    }

    /**
     * Opens a profile and returns the built activity; each call consumes one recorded intent, so
     * it must follow exactly one start.
     */
    private TimelineProfileActivity open(String userId) {
        // The helper only starts an intent from the plain host activity, and Robolectric records
        // that intent rather than launching it.
        TimelineClassUtils.openUserProfile(support.host, userId);
        // setup() runs create, start and resume on the activity built from the recorded intent.
        return Robolectric.buildActivity(TimelineProfileActivity.class, support.nextStarted()).setup().get();
    }

    @Test
    public void followsAUserAndListsFollowersFilteredByName() {
        support.login("u-meera");
        TimelineProfileActivity profile = open("u-ravi");
        // The profile fills in after the user request returns; the counts below are only reliable
        // once the name has arrived.
        await(() -> text(profile.getWindow().getDecorView(), R.id.tvOtherProfileUserName).equals("Ravi Kumar"));
        View root = profile.getWindow().getDecorView();
        // Before the follow, the viewed user has one post and one follower.
        assertEquals("1", text(root, R.id.tvOtherProfilePostCount));
        assertEquals("1", text(root, R.id.tvOtherProfileFollowerCount));
        // Another user's profile hides the options block that only the owner sees.
        assertEquals(View.GONE, root.findViewById(R.id.ll_user_options).getVisibility());

        root.findViewById(R.id.tvOtherUserFollow).performClick();
        // a progress dialog the user cancels does not keep later ones from showing
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Cancelling the first progress dialog is what the second click below checks: a later
        // request must still show a fresh dialog.
        cancelled.cancel();
        // The follow reply raises the follower count from 1 to 2 and turns the button into
        // Unfollow.
        await(() -> text(root, R.id.tvOtherProfileFollowerCount).equals("2"));
        assertEquals("Unfollow", text(root, R.id.tvOtherUserFollow));
        root.findViewById(R.id.tvOtherUserFollow).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A different dialog object shows that the cancelled one is not reused.
        assertNotSame(cancelled, progress);
        assertTrue(progress.isShowing());
        assertEquals("Loading…", text(progress.getWindow().getDecorView(), R.id.tv_message));
        // Unfollowing brings the count back from 2 to 1.
        await(() -> text(root, R.id.tvOtherProfileFollowerCount).equals("1"));
        assertEquals("Follow", text(root, R.id.tvOtherUserFollow));

        root.findViewById(R.id.llFollowerBox).performClick();
        // The follower box starts the list screen for the viewed user; it is built from the newly
        // recorded intent.
        UsersListActivity followers = Robolectric.buildActivity(UsersListActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = followers.findViewById(R.id.rvUsers);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The same id is passed twice because every row here has the name view.
        assertEquals(Collections.singletonList("Asha Verma"), rowTexts(list, R.id.tvOtherUserName, R.id.tvOtherUserName));
        assertEquals("Followers", text(followers.getWindow().getDecorView(), R.id.tv_follower_following));
        ((EditText) followers.findViewById(R.id.etSearchPeople)).setText("zz");
        // The count is read straight after setText, with no await, so filtering by a name that
        // matches no one must empty the list at once.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void ownProfileShowsCountsAndTheNotificationSwitch() {
        // Nobody is logged in yet, so even the user's own profile shows the login row.
        TimelineProfileActivity loggedOut = open("u-asha");
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.rl_login).getVisibility());

        support.login("u-asha");
        // A second open after login gives a new intent and a new activity that reads the stored
        // user id.
        TimelineProfileActivity profile = open("u-asha");
        View root = profile.getWindow().getDecorView();
        // The user's own profile reports two followers once loaded.
        await(() -> text(root, R.id.tvOtherProfileFollowerCount).equals("2"));
        assertEquals(View.GONE, root.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_user_options).getVisibility());
        // On one's own profile the follow button is hidden and the options block is shown.
        assertEquals(View.GONE, root.findViewById(R.id.tvOtherUserFollow).getVisibility());

        Switch notifications = profile.findViewById(R.id.switch_notification);
        // Notifications start out enabled, and one click turns the SDK-wide setting off.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(TimelineSdk.isNotificationEnabled(support.app));

        root.findViewById(R.id.llFollowingBox).performClick();
        UsersListActivity following = Robolectric.buildActivity(UsersListActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = following.findViewById(R.id.rvUsers);
        // The following list holds exactly one user.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Ravi Kumar"), rowTexts(list, R.id.tvOtherUserName, R.id.tvOtherUserName));
    }

    @Test
    public void followReplyAfterLeavingTheProfileDoesNotCrash() {
        support.login("u-meera");
        TimelineClassUtils.openUserProfile(support.host, "u-ravi");
        // The controller is kept so the test can take the activity through pause, stop and
        // destroy.
        ActivityController<TimelineProfileActivity> controller = Robolectric.buildActivity(TimelineProfileActivity.class, support.nextStarted()).setup();
        View root = controller.get().getWindow().getDecorView();
        await(() -> text(root, R.id.tvOtherProfileUserName).equals("Ravi Kumar"));
        // The views are held directly because the activity is destroyed before the reply arrives.
        TextView follow = root.findViewById(R.id.tvOtherUserFollow);
        TextView followers = root.findViewById(R.id.tvOtherProfileFollowerCount);
        follow.performClick();
        // Destroying the activity while the follow request is still out is the case under test;
        // the await below delivers the reply afterwards.
        controller.pause().stop().destroy();
        await(() -> followers.getText().toString().equals("2"));
        // The reply is still applied to the held views after the activity is gone.
        assertEquals("Unfollow", follow.getText().toString());
    }

    @Test
    public void privacyAndPageRowsWithoutAListenerDoNothing() {
        support.login("u-asha");
        // With no listener set, the privacy and page rows have no one to hand their clicks to.
        TimelineSdk.getInstance().setTimelineListener(null);
        TimelineProfileActivity profile = open("u-asha");
        profile.findViewById(R.id.ll_profile_privacy_policy).performClick();
        profile.findViewById(R.id.ll_open_facebook_page).performClick();
        // The screen neither throws nor finishes when those rows are tapped.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void followInTheListKeepsTheLabelWhenTheRowIsDrawnAgain() {
        support.login("u-meera");
        // Opens the followers list of another user directly, with the logged-in user as viewer.
        TimelineClassUtils.openUserListActivity(support.host, TimelineConstants.AuthConstant.SHOW_FOLLOWERS, "u-ravi");
        UsersListActivity followers = Robolectric.buildActivity(UsersListActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = followers.findViewById(R.id.rvUsers);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The row starts as Following, so the tap sends an unfollow and the label then becomes
        // Follow.
        assertEquals("Following", text(row(list, 0), R.id.tvFollowingFollow));
        row(list, 0).findViewById(R.id.tvFollowingFollow).performClick();
        await(() -> text(row(list, 0), R.id.tvFollowingFollow).equals("Follow"));
        // a search and its clearing draw the row again from the list's data
        EditText search = followers.findViewById(R.id.etSearchPeople);
        search.setText("zz");
        search.setText("");
        // The row is rebound from the adapter's data after the search is cleared, so Follow here
        // shows that the list data itself changed, not only the label.
        assertEquals("Follow", text(row(list, 0), R.id.tvFollowingFollow));
    }
}

/*
 * Robolectric tests of the ads-free subscription flow: the plan list, the payment form, the
 * my-subscriptions screen and the premium card and sheet, all against a local StandInServer. setUp
 * clears the config preferences, points the base URL at the server, waits for ConfigManager to
 * load, clears LoginSdk's singleton by reflection and rebuilds it with this manager. Tests sign a
 * user in by storing a profile uid, drive screens through clicks and the latest dialog, and read
 * the server's transaction list back through transactions(). checkout() records any token passed
 * to the payment callback, so tests can assert that none came.
 */
package com.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.login.LoginSdk;
import com.login.model.UserProfile;
import com.login.util.LoginSharedPrefUtil;
import com.midanix.AdsSDK;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.payment.Listener;
import app.payment.PaymentPrefs;
import app.payment.model.PaymentRequest;
import standin.PaymentService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class AdsFreeSubscriptionTest {
    private StandInServer server;
    private Application app;
    private ConfigManager configManager;
    /** What the app's checkout (the payment callback) was handed. */
    private final List<String> checkoutTokens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the clear is done before setBaseUrl stores this test's
        // server URL.
        ConfigPreferences.getSharedPreference(app).edit().clear().commit();   // kept across tests
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        configManager = ConfigManager.getInstance(app, "code", null, false);
        configManager.loadConfig();
        // The config answer arrives off the main thread, so the test waits before any screen reads
        // it.
        await(configManager::isConfigLoaded);
        // Nulling the static instance makes getInstance(app, configManager) below build a LoginSdk
        // tied to this test's manager instead of reusing one from an earlier test.
        java.lang.reflect.Field login = LoginSdk.class.getDeclaredField("ourInstance");
        login.setAccessible(true);
        login.set(null, null);
        try {
            // Picasso accepts a singleton once per process; a second call throws
            // IllegalStateException, which is ignored.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // kept from an earlier test
        }
        LoginSdk.getInstance(app, configManager);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void plansLeadToAPaymentThatStaysUnpaidSoAdsStayOn() {
        signIn("pmt_user_3");
        PaymentPrefs.setUserSubscribed(app, true);   // a stale flag: the server's word decides
        // Ads are switched off locally so the later assertion shows the server's answer turned
        // them back on.
        AdsSDK.setAdsEnable(app, false);
        Activity list = Robolectric.buildActivity(PMTPremiumListActivity.class,
                new Intent(app, PMTPremiumListActivity.class).putExtra("source", "home_card")).setup().get();
        // The price progress bar going away marks the plans as loaded.
        await(() -> list.findViewById(R.id.pmt_pb_price_item).getVisibility() == View.GONE);
        assertEquals("Study without ads", text(list, R.id.pmt_tv_title));
        assertEquals("2 students have gone ads-free", text(list, R.id.pmt_tv_title_users));
        assertFalse(PaymentPrefs.isUserSubscribed(app));
        assertTrue(AdsSDK.isAdsEnable(app));

        RecyclerView plans = list.findViewById(R.id.pmt_rv_price_item);
        assertEquals(List.of("1 Month", "6 Months", "12 Months"), rowTexts(plans, R.id.tv_pmt_title_month));
        // Selecting the first row picks the 1-month plan; the get-premium click then starts the
        // payment screen with it.
        rows(plans).get(0).findViewById(R.id.pmt_cv_price_item).performClick();
        list.findViewById(R.id.cv_pmt_get_premium).performClick();
        // The plan travels as the serializable "data" extra, with the medium set by the list
        // screen.
        Intent start = shadowOf(list).getNextStartedActivity();
        PaymentRequest plan = (PaymentRequest) start.getSerializableExtra("data");
        assertEquals("1 Month", plan.getTitle());
        assertEquals("premium_list_activity", start.getStringExtra("medium"));

        // The callback must be set before the payment screen is built;
        // paymentScreenNeedsAPlanAndTheCheckout shows the screen finishes without it.
        configManager.setPmtInstamojoPaymentCallback(checkout());
        Activity payment = Robolectric.buildActivity(PMTStartPaymentActivity.class, start).setup().get();
        fillDetails("Asha Verma", "asha@mail.example", "9876543210");
        // A plain substring check on the raw JSON: waits until the server lists a transaction
        // whose status is 1.
        await(() -> transactions("pmt_user_3").contains("\"status\":1"));
        assertEquals("Update server", text(payment, R.id.pmt_tv_title));

        Activity mine = Robolectric.buildActivity(PMTMySubscriptionActivity.class).setup().get();
        await(() -> mine.findViewById(R.id.pmt_pb_my_subscribe).getVisibility() == View.GONE);
        RecyclerView history = mine.findViewById(R.id.pmt_rv_my_subscribe_item);
        // The unpaid transaction appears only in the history, as Pending, with the plan's amount
        // of 20.
        assertEquals(List.of("Pending"), rowTexts(history, R.id.pmt_tv_my_subscribe_transaction_status));
        assertEquals(List.of("Amount : ₹20"), rowTexts(history, R.id.pmt_tv_my_subscribe_transaction_amount));
        // With no paid plan, the current-subscription section stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.pmt_ll_subscribe_current).getVisibility());
        assertTrue(checkoutTokens.isEmpty());   // no token without "Success"
        assertFalse(PaymentPrefs.isUserSubscribed(app));
        assertTrue(AdsSDK.isAdsEnable(app));
    }

    @Test
    public void mySubscriptionsShowTheCurrentPlanAndTheExpiredOnes() throws Exception {
        signIn("pmt_user_1");
        // Marks that transaction paid on the server before the screen loads, so it appears as the
        // current plan.
        new PaymentService(server).markPaid("d4e6f8a0b2c34d5e6f708192a3b4c5d6");   // the test's own call
        Activity mine = Robolectric.buildActivity(PMTMySubscriptionActivity.class).setup().get();
        await(() -> mine.findViewById(R.id.pmt_pb_my_subscribe).getVisibility() == View.GONE);

        RecyclerView current = mine.findViewById(R.id.pmt_rv_my_subscribe_current);
        assertEquals(List.of("Success"), rowTexts(current, R.id.pmt_tv_my_subscribe_transaction_status));
        TextView runs = rows(current).get(0).findViewById(R.id.pmt_tv_my_subscribe_expire_date);
        assertTrue(runs.getText().toString().startsWith("Your membership will be expire on "));
        // A running plan's expiry line is dark grey; the expired one below is red.
        assertEquals(Color.parseColor("#212121"), runs.getCurrentTextColor());

        RecyclerView history = mine.findViewById(R.id.pmt_rv_my_subscribe_item);
        // History rows come in server order; row 1 is the expired successful plan.
        assertEquals(List.of("Failed", "Success"), rowTexts(history, R.id.pmt_tv_my_subscribe_transaction_status));
        View expired = rows(history).get(1);
        TextView expiredOn = expired.findViewById(R.id.pmt_tv_my_subscribe_expire_date);
        assertEquals("Your membership expired on Jul 10, 2023", expiredOn.getText().toString());
        assertEquals(Color.parseColor("#E53935"), expiredOn.getCurrentTextColor());
        // An expired plan offers no renew link, and the failed row (row 0) shows no expiry date at
        // all.
        assertEquals(View.GONE, expired.findViewById(R.id.pmt_tv_my_subscribe_renew).getVisibility());
        assertEquals(View.GONE, rows(history).get(0).findViewById(R.id.pmt_tv_my_subscribe_expire_date).getVisibility());
    }

    @Test
    public void detailsAreCheckedOnTheFormAndByTheGateway() {
        signIn("pmt_user_4");
        configManager.setPmtInstamojoPaymentCallback(checkout());
        Robolectric.buildActivity(PMTStartPaymentActivity.class, startIntent()).setup();
        // The form checks fields in order, name, email, then mobile, then the mobile's length, and
        // each submit shows only the first problem found.
        submit();
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        field(R.id.pmt_dlg_et_name).setText("Asha Verma");
        submit();
        assertEquals("Enter your email", ShadowToast.getTextOfLatestToast());
        field(R.id.pmt_dlg_et_email).setText("asha@mail.example");
        submit();
        assertEquals("Enter your mobile number", ShadowToast.getTextOfLatestToast());
        field(R.id.pmt_dlg_et_number).setText("98765");
        submit();
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        // A rejected form stores nothing in the payment preferences.
        assertTrue(TextUtils.isEmpty(PaymentPrefs.getUserName2(app)));   // nothing stored

        // Kept so the wait below can tell when the gateway's rejection has replaced the dialog
        // with a new one.
        Dialog first = ShadowDialog.getLatestDialog();
        field(R.id.pmt_dlg_et_number).setText("1234567890");   // ten digits, but no Indian mobile
        submit();
        await(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals("Enter a valid Indian mobile number.", ShadowToast.getTextOfLatestToast());
        // After the rejection, name and email stay filled and locked, while the mobile field is
        // cleared and enabled for a new entry.
        assertFalse(field(R.id.pmt_dlg_et_name).isEnabled());   // kept and locked
        assertTrue(field(R.id.pmt_dlg_et_number).isEnabled());  // asked again
        assertEquals("", field(R.id.pmt_dlg_et_number).getText().toString());
        // The gateway refusal leaves no transaction on the server.
        assertEquals("[]", transactions("pmt_user_4"));
        assertTrue(checkoutTokens.isEmpty());
    }

    @Test
    public void paymentScreenNeedsAPlanAndTheCheckout() {
        signIn("pmt_user_5");
        PaymentPrefs.setUserName(app, "Asha Verma");
        PaymentPrefs.setUserEmail(app, "asha@mail.example");
        PaymentPrefs.setUserPhoneVerified(app, "9876543210");
        // Started without a "data" extra, the screen finishes at once with the fetch error toast.
        Activity noPlan = Robolectric.buildActivity(PMTStartPaymentActivity.class).setup().get();
        assertTrue(noPlan.isFinishing());
        assertEquals("Error in fetching data from server. Please try later.", ShadowToast.getTextOfLatestToast());

        // A plan is given, but this test never sets a payment callback, so the screen finishes
        // with the initialising error.
        Activity noCheckout = Robolectric.buildActivity(PMTStartPaymentActivity.class, startIntent()).setup().get();
        assertTrue(noCheckout.isFinishing());
        assertEquals("Error in initializing. Please restart app.", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", transactions("pmt_user_5"));
    }

    @Test
    public void cardAndSheetWaitForTheFeatureToBeSwitchedOn() {
        signIn("pmt_user_3");
        // Under the default config the card is hidden and the sheet button only shows a toast.
        Activity off = Robolectric.buildActivity(GetPremiumActivity.class).setup().get();
        assertEquals(View.GONE, off.findViewById(R.id.rl_card).getVisibility());
        off.findViewById(R.id.bt_bottomSheet).performClick();
        assertEquals("Payment subscription is disabled", ShadowToast.getTextOfLatestToast());

        // Saving a config with disable_all 0 switches the feature on for activities created
        // afterwards.
        PaymentPrefs.saveConfig(app, "{\"disable_all\":0,\"daily_popup_enable\":0}");
        Activity on = Robolectric.buildActivity(GetPremiumActivity.class).setup().get();
        await(() -> "Study without ads".equals(text(on, R.id.pmt_tv_title)));
        assertEquals(View.VISIBLE, on.findViewById(R.id.rl_card).getVisibility());
        on.findViewById(R.id.bt_bottomSheet).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        await(() -> sheet.findViewById(R.id.pmt_pb_price_item).getVisibility() == View.GONE);
        assertEquals(List.of("1 Month", "6 Months", "12 Months"),
                rowTexts(sheet.findViewById(R.id.pmt_rv_price_item), R.id.tv_pmt_title_month));
    }

    private void signIn(String uid) {
        // A profile holding only the uid, plus registration marked complete, is all the screens
        // need to treat the user as signed in.
        LoginSharedPrefUtil.setUserDetail(UserProfile.Builder().setUserFirebaseId(uid));
        LoginSdk.getInstance().setRegComplete(true);
    }

    /**
     * onChildAdded is ignored; only onResult tokens are recorded for the assertions.
     */
    private Listener checkout() {
        return new Listener() {
            @Override
            public void onChildAdded(Listener child) {
            }

            @Override
            public void onResult(String token) {
                checkoutTokens.add(token);
            }
        };
    }

    /** The payment screen's intent for the 1-month plan, as the plan sheet builds it. */
    private Intent startIntent() {
        // Built from JSON with the config's Gson, giving the same 1-month plan at 20 that the list
        // offers.
        PaymentRequest plan = ConfigManager.getGson().fromJson(
                "{\"id\":1,\"title\":\"1 Month\",\"amount\":\"20\",\"price\":\"20\"}", PaymentRequest.class);
        return new Intent(app, PMTStartPaymentActivity.class).putExtra("data", plan)
                .putExtra("source", "home_card").putExtra("medium", "bottom_sheet");
    }

    private void fillDetails(String name, String email, String phone) {
        field(R.id.pmt_dlg_et_name).setText(name);
        field(R.id.pmt_dlg_et_email).setText(email);
        field(R.id.pmt_dlg_et_number).setText(phone);
        submit();
    }

    private static EditText field(int id) {
        // Always reads from the latest dialog, so after a rejection it reaches the new dialog's
        // fields.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void submit() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pmt_dialog_payment_action).performClick();
        // Idling the main looper runs posted validation and toasts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's transactions as the server lists them. */
    private String transactions(String uid) {
        // The response callback may run on another thread, so the body is passed through an
        // AtomicReference and awaited until it is non-null.
        AtomicReference<String> body = new AtomicReference<>();
        configManager.getData(0, "host_pmt_subscribe", "get-user-transactions",
                java.util.Map.of("user_uuid", uid), (success, response) -> body.set(response));
        await(() -> body.get() != null);
        return body.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<View> rows(RecyclerView list) {
        // A RecyclerView creates children only after measure and layout. Here it is 720 px wide
        // and at most 4000 px tall, so only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // One text per laid-out row, in display order.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (answers come from other threads), 10 s at most. */
    private static void await(BooleanSupplier condition) {
        // The condition is checked before each round; each round idles the main looper and sleeps
        // 20 ms, for up to 500 rounds, about 10 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs on until the condition holds or
                // the rounds run out.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One last idle runs any work posted during the final sleep before the condition is
        // checked.
        assertTrue("timed out", condition.getAsBoolean());
    }
}

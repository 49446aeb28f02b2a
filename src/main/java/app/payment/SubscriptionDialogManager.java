/*
 * Drives the subscription UI for one Activity: a bottom sheet, a full-screen dialog, an inline
 * section of the page or a home card, plus expiry and user-details dialogs. Each show method
 * builds a view wrapper (SubscribeSheetView or PopupTitleView, both based on SubscriptionCardView)
 * and then calls fetchSubscription. Its result goes to the sheet's plan list, or to
 * refreshSubscription when a card was shown. The fields dialog, bottomSheet, sheetView and
 * planAdapter are shared by every path, so the latest show call owns them and dismissDialogs
 * clears them. Payment starts by handing the selected plan to PMTStartPaymentActivity.
 */
package app.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;
import com.payment.activity.PMTStartPaymentActivity;

import app.payment.model.EligibilityInfo;
import app.payment.model.SubscriptionInfo;

import java.io.Serializable;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubscriptionDialogManager {
    private Activity activity;
    private SubscribeSheetView sheetView;
    private Dialog dialog;
    private BottomSheetDialog bottomSheet;

    private PlanPriceAdapter planAdapter;
    private String source;
    private TextView titleView;

    /**
     * showCardWithTitle sets this so the next fetch result goes to refreshSubscription instead of
     * the sheet. Both fetch callbacks reset it to false.
     */
    private boolean cardShown;

    private PopupTitleView cardView;

    public SubscriptionDialogManager(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * Cancel handler of the user-details dialog. It closes only dialog and leaves bottomSheet and
     * sheetView alone.
     */
    private void dismissDialog(View v) {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are checked in the order name, email, number. The first empty one shows its own hint
     * as a toast and stops, and nothing is saved. Only when all three are filled are they stored
     * in PaymentPrefs and the dialog closed.
     */
    private void saveUserDetails(EditText et_dlg_name, EditText et_dlg_email, EditText et_dlg_number, View v) {
        try {
            if (TextUtils.isEmpty(et_dlg_name.getText())) {
                BaseUtil.showToast(activity, et_dlg_name.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(et_dlg_email.getText())) {
                BaseUtil.showToast(activity, et_dlg_email.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(et_dlg_number.getText())) {
                BaseUtil.showToast(activity, et_dlg_number.getHint().toString());
                return;
            }
            PaymentPrefs.setUserName(activity, et_dlg_name.getText().toString());
            PaymentPrefs.setUserEmail(activity, et_dlg_email.getText().toString());
            PaymentPrefs.setUserPhoneVerified(activity, et_dlg_number.getText().toString());

            if (dialog != null && dialog.isShowing())
                dialog.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful result is routed by cardShown: false binds the open sheet's plans, true
     * refreshes the card and may open a popup. On error every dialog is closed and a fetch error
     * is shown. Both paths reset cardShown, so the routing applies to one response only.
     */
    private void fetchSubscription() {
        PMTNetworkApi.getInstance().getAdsFreePlans(activity, new ResultCallback<SubscriptionInfo>() {
            @Override
            public void onSuccess(SubscriptionInfo data) {
                if(!cardShown) {
                    updateSheetPlans(data);
                } else {
                    refreshSubscription(data);
                }
                cardShown= false;
            }

            @Override
            public void onError(Exception e) {
                ErrorHandler.logError(this, e);
                dismissAndOpenPage();
                cardShown = false;
            }
        });
    }

    private void updateSheetPlans(SubscriptionInfo data) {
        // sheetView is null once dismissDialogs has run, so a response arriving after the sheet
        // was closed is dropped here.
        if (sheetView != null) {
            sheetView.bindSubscription(data);
        }
    }

    private void showPopup(SubscriptionInfo data) {
        if (PaymentPrefs.isPmtFeatureDisabled(activity)) return;
        EligibilityInfo eligibilityInfo = PaymentPrefs.getCachedConfig(activity);
        if (eligibilityInfo == null) {
            return;
        }
        data.getExpiryDate();
    }

    private void dismissAndOpenPage() {
        dismissDialogs();
        PaymentUtils.showFetchError(activity);
    }

    /**
     * Both the bottom sheet and the dialog are cancelled, and sheetView is cleared so later fetch
     * results do not bind to a closed view. Exceptions thrown while cancelling are printed, not
     * rethrown.
     */
    private void dismissDialogs() {
        try {
            if (bottomSheet != null && bottomSheet.isShowing())
                bottomSheet.cancel();
            if (dialog != null && dialog.isShowing())
                dialog.cancel();
            sheetView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackCardClick(View v) {
        PaymentUtils.openPremiumList(activity, "card");
    }

    /**
     * Uses a container already in the Activity's layout instead of a dialog. The close icon is
     * hidden because there is nothing to close.
     */
    public void showInlineSubscription() {
        View view = activity.findViewById(R.id.pmt_ll_subscribe_plan_container);
        sheetView = new SubscribeSheetView(view, this.activity, source, "premium_list_activity");
        sheetView.hideCloseIcon();
        fetchSubscription();
    }

    /**
     * When the feature is disabled, it shows a toast and returns before any fetch. Setup failures
     * are rethrown as RuntimeException, whereas showDialog only prints them. The sheet is forced
     * to the expanded state so it opens fully rather than partly.
     */
    public void showBottomSheet() {
        try {
            if (PaymentPrefs.isPmtFeatureDisabled(activity)) {
                BaseUtil.showToast(activity, "Payment subscription is disabled");
                return;
            }
            bottomSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            //set content view
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.pmt_bottomsheet_payment_subscribe, null);
            sheetView = new SubscribeSheetView(view, this.activity, this.source, "bottom_sheet");
            bottomSheet.setContentView(view);
            bottomSheet.show();

            bottomSheet.getBehavior().setState(
                    BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Plans are fetched after the sheet is visible; its progress bar stays until
        // bindSubscription hides it.
        fetchSubscription();
    }

    public void showCard(View homeSubscription) {
        showCardWithTitle(homeSubscription, null);
    }

    /**
     * With the feature disabled the card is hidden and nothing is fetched. Otherwise
     * homeSubscription must be non-null, because a click listener is set on it. Cached details are
     * bound at once and the fetch refreshes them. setHideEnabled(true) lets bind hide the card
     * when the user is already subscribed.
     */
    public void showCardWithTitle(View homeSubscription, TextView titleView) {
        if (PaymentPrefs.isPmtFeatureDisabled(activity)) {
            if (homeSubscription != null)
                homeSubscription.setVisibility(View.GONE);
            return;
        }
        // Set before the fetch starts, so its response is routed to refreshSubscription.
        cardShown = true;
        this.titleView = titleView;
        cardView = new PopupTitleView(homeSubscription, activity, source, "card");
        cardView.setHideEnabled(true);
        SubscriptionInfo data = PaymentPrefs.getCachedDetails(activity);
        if(data != null) {
            cardView.bindTitle(data);
        }
        fetchSubscription();
        homeSubscription.setOnClickListener((v) -> trackCardClick(v));
    }

    public void showDialog() {
        try {
            if (PaymentPrefs.isPmtFeatureDisabled(activity)) {
                BaseUtil.showToast(activity, "Payment subscription is disabled");
                return;
            }
            // Replaces any earlier dialog reference. A setup failure is printed and the fetch
            // below still runs.
            dialog = new Dialog(activity, R.style.DialogThemeFullScreen);
            dialog.setContentView(R.layout.pmt_dialog_payment_subscribe);
            View view = dialog.findViewById(R.id.ll_pmt_dialog_subscribe);
            sheetView = new SubscribeSheetView(view, this.activity, this.source, "daily_popup");
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchSubscription();
    }

    /**
     * The guards run in order: feature disabled, already shown for this source, user subscribed,
     * no cached eligibility config, popup turned off. Any of them returns without showing
     * anything.
     */
    public void showDailyPopup(String source) {

        if (PaymentPrefs.isPmtFeatureDisabled(activity)) return;

        if (PaymentPrefs.isDailyPopShown(activity, source)) return;

        if (PaymentPrefs.isUserSubscribed(activity)) return;

        EligibilityInfo eligibilityInfo = PaymentPrefs.getCachedConfig(activity);
        if (eligibilityInfo == null) {
            return;
        }
        if (!eligibilityInfo.isPopupEnabled()) {
            return;
        }
        showDialog();
        // Recorded after showDialog returns. showDialog catches its own setup errors, so the popup
        // counts as shown for this source even if building it failed.
        PaymentPrefs.setDailyPopShown(activity, source);
    }

    /**
     * A null result or a disabled feature does nothing. The card title is refreshed only while the
     * card view is enabled. A subscribed user goes to showPopup. Anyone else goes to
     * showDailyPopup with the manager's own source, so a card fetch can open the daily dialog.
     */
    public void refreshSubscription(SubscriptionInfo data) {
        if (PaymentPrefs.isPmtFeatureDisabled(activity)) return;
        if(data == null) return;
        if(cardView != null && cardView.isEnabled()) {
            cardView.bindTitle(data);
        }
        if (data.isSubscribed()) {
            try {
                if (titleView != null && titleView.isEnabled()) {
                    data.getExpiryDate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showPopup(data);
        }else{
            showDailyPopup(source);
        }
    }

    /**
     * The expiry string must be in yyyy-MM-dd form. A string in any other form throws
     * ParseException, which is printed, and the dialog is never shown. Other exception types are
     * not caught here.
     */
    public void showExpiryDialog(SubscriptionInfo data) {
        try {
            dialog = new Dialog(activity, R.style.DialogThemeFullScreen);
            dialog.setContentView(R.layout.layout_pmt_dlg_plan_expire);
            View view = dialog.findViewById(R.id.ll_pmt_dialog_expire);
            SubscriptionCardView expire = new SubscriptionCardView(view, activity, source, "expire_popup");
            expire.bind(data);
            TextView tv_pmt_my_subscribe_expire_date = view.findViewById(R.id.pmt_tv_my_subscribe_expire_date);
            String tempDate = data.getExpiryDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date expiry = sdf.parse(tempDate);
            tv_pmt_my_subscribe_expire_date.setText(PaymentUtils.formatDate(expiry));
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stored value is shown and locked: setEnabled(false) together with a null key listener
     * makes the field read-only. Fields with no stored value stay editable. Cancel only closes the
     * dialog; the action button validates and saves through saveUserDetails.
     */
    public void showUserCredDialog() {
        try {
            dialog = new Dialog(activity, R.style.DialogThemeFullScreen);
            dialog.setContentView(R.layout.layout_pmt_dlg_user_cred);
            View view = dialog.findViewById(R.id.ll_pmt_dialog_user_cred);

            String name = PaymentPrefs.getUserName2(activity);
            String email = PaymentPrefs.getUserEmail(activity);
            String number = PaymentPrefs.getUserPhoneVerified(activity);

            EditText et_dlg_name = view.findViewById(R.id.pmt_dlg_et_name);
            if (!TextUtils.isEmpty(name)) {
                et_dlg_name.setText(name);
                et_dlg_name.setEnabled(false);
                et_dlg_name.setKeyListener(null);
            }

            EditText et_dlg_email = view.findViewById(R.id.pmt_dlg_et_email);
            if (!TextUtils.isEmpty(email)) {
                et_dlg_email.setText(email);
                et_dlg_email.setEnabled(false);
                et_dlg_email.setKeyListener(null);
            }

            EditText et_dlg_number = view.findViewById(R.id.pmt_dlg_et_number);
            if (!TextUtils.isEmpty(number)) {
                et_dlg_number.setText(number);
                et_dlg_number.setEnabled(false);
                et_dlg_number.setKeyListener(null);
            }

            view.findViewById(R.id.tv_pmt_dialog_payment_cancel).setOnClickListener((v) -> dismissDialog(v));
            view.findViewById(R.id.tv_pmt_dialog_payment_action).setOnClickListener((v) -> saveUserDetails(et_dlg_name, et_dlg_email, et_dlg_number, v));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if the string parses as a URL and also converts to a URI. For example,
     * "img/a.png" has no protocol, so it returns false, and bind prefixes it with the image base
     * URL.
     */
    public boolean isValidUrl(String url) {
        try {
            URL url1 = new URL(url);
            url1.toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plan-picking view used by the sheet, dialog and inline paths. It adds a plan list with a
     * progress bar, a close icon, a terms link and a get-premium button to the title card.
     */
    private class SubscribeSheetView extends PopupTitleView implements View.OnClickListener {
        private SubscriptionInfo subscription;
        private ProgressBar progressBar;
        private RecyclerView plansList;

        public SubscribeSheetView(View view, Activity activity, String source, String medium) {
            super(view, activity, source, medium);
            view.findViewById(R.id.iv_dialog_close).setOnClickListener((v) -> closeDialogs(v));
            plansList = view.findViewById(R.id.pmt_rv_price_item);
            progressBar = view.findViewById(R.id.pmt_pb_price_item);
            plansList.setLayoutManager(new LinearLayoutManager(activity));
            view.findViewById(R.id.pmt_tv_term_condition).setOnClickListener(this);
            view.findViewById(R.id.cv_pmt_get_premium).setOnClickListener(this);
        }

        private void closeDialogs(View v) {
            dismissDialogs();
        }

        /**
         * Does nothing without a subscription, without plans, without an adapter or selection, or
         * when the selected index is past the list. The chosen plan is cast to Serializable for
         * the extra "data", so its class must implement it. All dialogs are closed after the
         * activity starts.
         */
        private void openPaymentScreen() {
            if (subscription == null) return;
            if (subscription.getPlans() == null || subscription.getPlans().size() < 1) return;
            if (planAdapter == null || planAdapter.getSelectedPosition() == -1) return;
            if (subscription.getPlans().size() <= planAdapter.getSelectedPosition()) return;
            Intent i = new Intent(activity, PMTStartPaymentActivity.class);
            i.putExtra("data", (Serializable) subscription.getPlans().get(planAdapter.getSelectedPosition()));
            i.putExtra("source", source);
            i.putExtra("medium", medium);
            activity.startActivity(i);
            dismissDialogs();
        }

        /**
         * The title and card are bound first. The adapter is replaced only when plans are
         * non-empty; otherwise planAdapter keeps whatever it held before. The adapter is stored in
         * the manager's shared field, so the most recent sheet's selection is the one
         * openPaymentScreen reads.
         */
        public void bindSubscription(SubscriptionInfo data) {
            bindTitle(data);
            if (rootView == null) return;
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            this.subscription = data;
            if (plansList != null && data.getPlans() != null && data.getPlans().size() > 0) {
                planAdapter = new PlanPriceAdapter(activity, data);
                plansList.setAdapter(planAdapter);
            }

        }

        public void hideCloseIcon() {
            rootView.findViewById(R.id.iv_dialog_close).setVisibility(View.GONE);
        }

        /**
         * The terms view opens the terms page in the browser. Any other click is the get-premium
         * button. It opens payment right away only when LoginSdk exists, registration is complete
         * and a Firebase id is stored. Otherwise it shows a toast and starts login. A successful
         * login opens payment only if the root view is still enabled.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pmt_tv_term_condition) {
                String address = "https://portal.example/ads-free/terms-and-conditions";
                BaseUtil.openLinkInBrowserChrome(activity, address);
            } else {
                if (LoginSdk.getInstance() != null && LoginSdk.getInstance().isRegComplete() && !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
                    openPaymentScreen();
                } else {
                    BaseUtil.showToast(activity, "Please Login First");
                    if (LoginSdk.getInstance() != null) {
                        LoginSdk.getInstance().openLogin(activity);
                        LoginSdk.getInstance().setLoginCallback(new OnLoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if ((activity != null && rootView != null && rootView.isEnabled())) {
                                    openPaymentScreen();
                                }
                            }

                            @Override
                            public void onLoginFailure(Exception e) {

                            }

                            @Override
                            public void onLoginSkipped() {
                                OnLoginCallback.super.onLoginSkipped();
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Adds an HTML-formatted title to the card. bindTitle sets the title and then runs the card's
     * bind.
     */
    private class PopupTitleView extends SubscriptionCardView {
        TextView titleText;

        public PopupTitleView(View view, Activity activity, String source, String medium) {
            super(view, activity, source, medium);
            titleText = view.findViewById(R.id.pmt_tv_title);
        }

        public void bindTitle(SubscriptionInfo data) {
            if (rootView == null) return;
            if (data == null) return;
            titleText.setText(Html.fromHtml(data.getTitle()));
            bind(data);
        }
    }

    /**
     * Wraps an inflated layout in rootView. It extends View only as a holder; the view created in
     * super is not what gets shown. hideEnabled is false unless set, so only the home card can
     * hide itself.
     */
    private class SubscriptionCardView extends View{
        protected Activity activity;
        protected final View rootView;
        protected ImageView userImage1;
        protected ImageView userImage2;
        String source;
        String medium;
        private final TextView usersTitle;
        private boolean hideEnabled;

        public SubscriptionCardView(View view, Activity activity, String source, String medium) {
            super(activity);
            this.rootView = view;
            this.activity = activity;
            this.source = source;
            this.medium = medium;
            userImage1 = view.findViewById(R.id.pmt_iv_user_image_1);
            userImage2 = view.findViewById(R.id.pmt_iv_user_image_2);
            usersTitle = view.findViewById(R.id.pmt_tv_title_users);
        }

        public void bind(SubscriptionInfo data) {
            if (rootView == null) return;
            if (data == null) return;
            // A subscribed user on a hideable card gets the card hidden and every dialog closed,
            // and no images are loaded.
            if(data.isSubscribed() && hideEnabled) {
                hide();
                dismissDialogs();
                return;
            }
            show();
            usersTitle.setText(Html.fromHtml(data.getUsersTitle()));
            // At most the first two image entries are loaded. Any entry that is not a full URL is
            // prefixed with the image base URL. With only one entry, the second image is left as
            // it was.
            if (data.getUserImages() != null && data.getUserImages().size() > 0) {
                String user1 = data.getUserImages().get(0);
                if (!isValidUrl(user1)) {
                    user1 = data.getImageBaseUrl() + user1;
                }
                LoginUtil.loadUserImage(user1, userImage1, R.drawable.ic_pmt_user_place_holder_image, false);
                if (data.getUserImages().size() > 1) {
                    String user2 = data.getUserImages().get(1);
                    if (!isValidUrl(user2)) {
                        user2 = data.getImageBaseUrl() + user2;
                    }
                    LoginUtil.loadUserImage(user2, userImage2, R.drawable.ic_pmt_user_place_holder_image, false);
                }

            }
        }
        /**
         * Hides only when hideEnabled is set; show has no such guard.
         */
        public void hide() {
            if (rootView != null && hideEnabled)
                rootView.setVisibility(GONE);
        }
        public void setHideEnabled(boolean enabled) {
            hideEnabled = enabled;
        }

        public void show() {
            if (rootView != null)
                rootView.setVisibility(VISIBLE);
        }
    }




}

/*
 * Shows campaign promotions inside an activity. setCampaignPromotionModel loads and filters an
 * array of campaigns; initPromotions then pulls out the win-prize campaign for a clickable image
 * and takes the first remaining campaign as the one to show. Based on the model's UI type, that
 * campaign fills an inline LinearLayout, opens a pop-up dialog after a delay, or both, and pop-ups
 * are skipped in landscape. Inline views and dialogs use the same view ids, so the View and Dialog
 * overloads set the same texts and buttons, and button clicks build a query URL that opens outside
 * the app. The layouts and image must be set before initPromotions, and setUIActive(false) stops
 * any delayed pop-up that has not yet fired.
 */
package com.solvotix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helper.util.BaseUtil;
import com.solvotix.R;
import com.solvotix.model.CampaignPromotionModel;
import com.solvotix.model.NTPPromotionModel;

import java.util.ArrayList;

public class CampaignUIUtil {

    /**
     * Inline containers, given through the setters; while one is null its inline form is skipped
     * and never shown or hidden.
     */
    private LinearLayout llAakashPromote, llLpuPromote;
    /**
     * Image that opens the win-prize dialog; its setter hides it, and handlePromotionWinPrize
     * shows it again.
     */
    private ImageView ntpPromotionWinPrizeClick;

    /**
     * HTML format for the percentage line: %.2f%% prints two decimals and then a literal percent
     * sign, so 87.5 and class 12 give "87.50% Marks in 12".
     */
    String lpu_scholarship_percent = "Congratulations, You have scored <span style=\"color:red; font-weight: bold;\">%.2f%% Marks</span> in %s";
    /**
     * %02d pads to two digits, so 5 shows as 05% and 40 as 40%; the scholarship must be an integer
     * type, because %d rejects floating values.
     */
    String lpu_scholarship_eligible_percent = "You are eligible for up to <span style=\"color:red; font-weight: bold;\">%02d%% SCHOLARSHIP</span> at Greenvale Academy for degree courses.";
    /**
     * Campaigns in the order received; after filtering and removal of the win-prize entry, index 0
     * is the campaign that gets shown.
     */
    private ArrayList<CampaignPromotionModel> campaignPromotionModelList = new ArrayList<>();
    private CampaignPromotionModel promotionModelWinPrize;
    /**
     * UI type codes: 1 is inline only, 2 is pop-up only, 3 is both; the handlers test with !=, so
     * any other value also gets both forms.
     */
    public static final int PROMOTION_UI_TYPE_SHEET = 1;
    public static final int PROMOTION_UI_TYPE_POP_UP = 2;
    public static final int PROMOTION_UI_TYPE_SHEET_POP_UP = 3;
    private Activity activity;
    private OnSharePDFCallback onSharePDFCallback;
    /**
     * Click URL of the last valid campaign handled; an invalid campaign leaves the previous value
     * in place.
     */
    private String currentUICampaignClick;
    /**
     * Read when a delayed pop-up fires, not when it is scheduled.
     */
    private boolean isUIActive = true;


    public CampaignUIUtil(Activity activity) {
        this.activity = activity;
    }

    public interface OnSharePDFCallback {
        void onSharePDFCallback();
    }

    public OnSharePDFCallback getOnSharePDFCallback() {
        return onSharePDFCallback;
    }

    public void setOnSharePDFCallback(OnSharePDFCallback onSharePDFCallback) {
        this.onSharePDFCallback = onSharePDFCallback;
    }

    // Removes campaigns without valid data, restarting the scan after each removal.
    private void cleanCampaignPromotionModel() {
        // Because of the restart, the entry that shifts into slot i is still checked; every entry
        // must have a non-null promotion model, since getValidData is called on it.
        if (campaignPromotionModelList != null && campaignPromotionModelList.size() > 0) {
            for (int i = 0; i < campaignPromotionModelList.size(); i++) {
                if (!campaignPromotionModelList.get(i).getPromotionModel().getValidData()) {
                    campaignPromotionModelList.remove(i);
                    cleanCampaignPromotionModel();
                }
            }
        }
    }

    /**
     * Delay is getPopUpTimer seconds turned into milliseconds, so 5 gives 5000 ms; the no-argument
     * Handler posts to the calling thread's looper, so call this from the main thread.
     */
    private void handleAakashPromotionPopUp(NTPPromotionModel model) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Checked again at fire time, so a screen marked inactive during the delay gets no
            // dialog.
            if (isUIActive && model != null)
                handleAakashPromotionPopUpUI(model);
        }, model.getPopUpTimer() * 1000);
    }

    private void handleLPUPromotionPopUp(NTPPromotionModel model) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isUIActive && model != null)
                handleLPUPromotionPopUpUI(model);
        }, model.getPopUpTimer() * 1000);
    }

    /**
     * A null or invalid model hides the inline layout; a valid one records its click URL and then
     * picks forms by UI type.
     */
    private void handlePromotionAakash(NTPPromotionModel model) {
        if (model != null && model.getValidData()) {

            currentUICampaignClick = model.getClickUrl();

            // Inline form unless the campaign is pop-up only.
            if (model.getUiType() != PROMOTION_UI_TYPE_POP_UP)
                if (llAakashPromote != null) {
                    llAakashPromote.setVisibility(View.VISIBLE);
                    initPromotionUIAakash(llAakashPromote, model, false);
                }
            // Pop-up form unless the campaign is inline only, and only in portrait.
            if (model.getUiType() != PROMOTION_UI_TYPE_SHEET)
                if (!isLandScape())
                    handleAakashPromotionPopUp(model);

        } else {
            if (llAakashPromote != null) {
                llAakashPromote.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same flow as handlePromotionAakash, but for the LPU layout and pop-up.
     */
    private void handlePromotionLPU(NTPPromotionModel model) {
        if (model != null && model.getValidData()) {

            currentUICampaignClick = model.getClickUrl();

            if (model.getUiType() != PROMOTION_UI_TYPE_POP_UP)
                if (llLpuPromote != null) {
                    llLpuPromote.setVisibility(View.VISIBLE);
                    initPromotionUILPU(llLpuPromote, model, false);
                }
            if (model.getUiType() != PROMOTION_UI_TYPE_SHEET)
                if (!isLandScape())
                    handleLPUPromotionPopUp(model);

        } else {
            if (llLpuPromote != null) {
                llLpuPromote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false when no activity is set.
     */
    private boolean isLandScape() {
        if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Each tap builds and shows a new win-prize dialog for the same model.
     */
    private void handlePromotionWinPrize(NTPPromotionModel model) {
        if (getActivity() != null && ntpPromotionWinPrizeClick != null) {
            ntpPromotionWinPrizeClick.setVisibility(View.VISIBLE);
            ntpPromotionWinPrizeClick.setOnClickListener((view) -> {
                handlePromotionPopUpWinPrize(model);

            });
        }
    }

    /**
     * The win-prize campaign must be taken out first, because getWinningCampaignModel removes it
     * from the list; only then can index 0 never be the win-prize entry. Campaign ids other than
     * TYPE_LPU and TYPE_AAKASH are not shown.
     */
    public void initPromotions() {
        CampaignPromotionModel campaignPromotionModelWinPrize = getWinningCampaignModel();
        CampaignPromotionModel campaignPromotionModel = getCampaignModel();
        if (campaignPromotionModelWinPrize != null) {
            handlePromotionWinPrize(campaignPromotionModelWinPrize.getPromotionModel());
        }

        if (campaignPromotionModel != null && campaignPromotionModel.getPromotionModel() != null) {
            if (campaignPromotionModel.getCampaignId() == CampaignPromotionModel.TYPE_LPU)
                handlePromotionLPU(campaignPromotionModel.getPromotionModel());
            if (campaignPromotionModel.getCampaignId() == CampaignPromotionModel.TYPE_AAKASH)
                handlePromotionAakash(campaignPromotionModel.getPromotionModel());
        }

    }

    /**
     * Reads index 0 without removing it, so repeated calls return the same campaign.
     */
    public CampaignPromotionModel getCampaignModel() {
        if (campaignPromotionModelList != null && campaignPromotionModelList.size() > 0) {
            return campaignPromotionModelList.get(0);
        }
        return null;
    }

    // Takes the win-prize campaign out of the list and returns it.
    public CampaignPromotionModel getWinningCampaignModel() {
        // Only the first match is removed; with several win-prize entries, each later call returns
        // the next one, and the call returns null once none remain.
        if (campaignPromotionModelList != null && campaignPromotionModelList.size() > 0) {
            for (int i = 0; i < campaignPromotionModelList.size(); i++) {
                if (campaignPromotionModelList.get(i).getCampaignId() == CampaignPromotionModel.TYPE_WIN_RESULT) {
                    promotionModelWinPrize = campaignPromotionModelList.get(i);
                    campaignPromotionModelList.remove(i);
                    return promotionModelWinPrize;
                }
            }
        }
        return null;
    }

    public void initPromotionUILPU(View view, NTPPromotionModel model, boolean isUI) {
        initLPUPromotionUI(view, model, isUI);
    }

    /**
     * Fills an inline LPU view; any exception, such as a missing view id, is only logged, and the
     * fields set before it stay set.
     */
    public void initLPUPromotionUI(View view, NTPPromotionModel model, boolean isUI) {
        TextView tvTitle = view.findViewById(R.id.tv_lpu_title);

        TextView tvTitle1 = view.findViewById(R.id.tv_lpu_title_1);

        TextView tvTitle2 = view.findViewById(R.id.tv_lpu_title_2);
        try {

            if (!TextUtils.isEmpty(model.getName())) {
                // The name is put into a string resource format and rendered as HTML; an empty
                // name hides the title.
                tvTitle.setText(BaseUtil.fromHtml(String.format(getActivity().getString(R.string.lpu_scholarship_title), model.getName())));
                tvTitle.setVisibility(View.VISIBLE);
            } else
                tvTitle.setVisibility(View.GONE);


            // A percentage of zero or below hides the percentage line entirely.
            if (model.getPercentage() > 0) {
                tvTitle1.setText(BaseUtil.fromHtml(String.format(
                        lpu_scholarship_percent, model.getPercentage(),
                        model.get_class())));
                tvTitle1.setVisibility(View.VISIBLE);
            } else {
                tvTitle1.setVisibility(View.GONE);
            }

            // A positive scholarship fills the HTML format; otherwise the fixed eligibility string
            // from resources is shown.
            tvTitle2.setText(model.getScholarship() > 0 ? BaseUtil.fromHtml(String
                    .format(lpu_scholarship_eligible_percent, model.getScholarship())) : getActivity().getString(R.string.lpu_scholarship_eligible));


            View button = view.findViewById(R.id.up_bt_lpu);
            // isUI picks the pop-up URL and source "popup" when true, and the mark-sheet URL and
            // source "text" otherwise.
            button.setOnClickListener((view1 -> {
                openCustomLpuUrl(model, isUI);
            }));

            // The close cross appears only in pop-up form.
            ImageView popup_cross = view.findViewById(R.id.iv_lpu_popup_cross);
            popup_cross.setVisibility(isUI ? View.VISIBLE : View.GONE);

            popup_cross.setOnClickListener(view1 -> {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPromotionUIAakash(View view, NTPPromotionModel model, boolean isUI) {
        initAakashPromotionUI(view, model, isUI);
    }

    /**
     * The pop-up opens the pop-up URL and the sheet opens the mark-sheet URL; source is "popup" or
     * "text" to match. Query values are encoded and appended after a "?", so the base URL
     * must not already carry a query string.
     */
    private void openCustomLpuUrl(NTPPromotionModel model, boolean isUI) {
        // For a sheet click with name "A B", percentage 87.5, class 12 and scholarship 40, the
        // result is the mark-sheet URL followed by
        // "?source=text&username=A%20B&markspercentage=87.5&userclass=12&usereligiblescholarship=40";
        // percentage and scholarship are appended in their default string form without encoding.
        String url = (isUI ? model.getPopUpUrl() : model.getMarkSheetUrl())
                + "?source="
                + (isUI ? "popup" : "text")
                + "&username="
                + Uri.encode(model.getName()) + "&markspercentage="
                + model.getPercentage() + "&userclass="
                + Uri.encode(String.valueOf(model.get_class())) + "&usereligiblescholarship="
                + model.getScholarship();
        SupportUtil.openLinkOutSideApp(getActivity(), url);
    }

    public void handlePromotionPopUpWinPrize(NTPPromotionModel model) {
        try {
            // No dialog is built for an activity that is finishing; a null activity throws here
            // and is only logged.
            if (getActivity().isFinishing())
                return;

            final Dialog dialog = new Dialog(getActivity(), R.style.LPUPopupDialogTheme);
            // Not cancelable, so back and outside touches do not close it; only its own buttons
            // do.
            dialog.setCancelable(false);
            // Window features must be requested before setContentView, so this order is required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own shape show around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_promote_win_prize);

            initPromotionUIWinPrize(dialog, model);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleAakashPromotionPopUpUI(NTPPromotionModel model) {
        try {
            if (getActivity().isFinishing())
                return;

            final Dialog d = new Dialog(getActivity(), R.style.LPUPopupDialogTheme);
            d.setCancelable(false);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            d.setContentView(R.layout.layout_aakash_promote);

            // The Dialog overload with isUI true, so the cross is visible and the action button
            // closes the dialog before opening the URL.
            initAakashPromotionUI(d, model, true);

            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the two texts, then leaves button and cross wiring to initPromotionUIBasic.
     */
    private void initAakashPromotionUI(Dialog dialog, NTPPromotionModel model, boolean isUI) {
        TextView tvTitle = dialog.findViewById(R.id.tv_lpu_title);
        TextView tvTitle2 = dialog.findViewById(R.id.tv_lpu_title_2);
        if (!TextUtils.isEmpty(model.getName())) {
            tvTitle.setText(BaseUtil.fromHtml(String.format(getActivity().getString(R.string.aakash_scholarship_title), model.getName())));
            tvTitle.setVisibility(View.VISIBLE);
        } else
            tvTitle.setVisibility(View.GONE);

        tvTitle2.setText(BaseUtil.fromHtml(getActivity().getString(R.string.aakash_scholarship_text)));

        initPromotionUIBasic(dialog, model, isUI);
    }

    /**
     * Inline form: the title hides when the name is empty, and the second line always shows the
     * fixed resource text.
     */
    private void initAakashPromotionUI(View view, NTPPromotionModel model, boolean isUI) {
        TextView tvTitle = view.findViewById(R.id.tv_lpu_title);
        TextView tvTitle2 = view.findViewById(R.id.tv_lpu_title_2);
        if (!TextUtils.isEmpty(model.getName())) {
            tvTitle.setText(BaseUtil.fromHtml(String.format(getActivity().getString(R.string.aakash_scholarship_title), model.getName())));
            tvTitle.setVisibility(View.VISIBLE);
        } else
            tvTitle.setVisibility(View.GONE);

        tvTitle2.setText(BaseUtil.fromHtml(getActivity().getString(R.string.aakash_scholarship_text)));


        // No dialog to close here, so the button only opens the URL.
        view.findViewById(R.id.up_bt_lpu).setOnClickListener(v -> {
            openCustomLpuUrl(model, isUI);
        });

        ImageView popup_cross = view.findViewById(R.id.iv_lpu_popup_cross);
        popup_cross.setVisibility(isUI ? View.VISIBLE : View.GONE);

        popup_cross.setOnClickListener(view1 -> {
        });

    }

    /**
     * Same dialog setup as the Aakash pop-up, but with the LPU layout and its percentage line.
     */
    public void handleLPUPromotionPopUpUI(NTPPromotionModel model) {
        try {
            if (getActivity().isFinishing())
                return;

            final Dialog d = new Dialog(getActivity(), R.style.LPUPopupDialogTheme);
            d.setCancelable(false);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            d.setContentView(R.layout.layout_lpu_promote);

            initLPUPromotionUI(d, model, true);

            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the win-prize dialog; an empty title or body leaves that view with its layout default.
     */
    private void initPromotionUIWinPrize(Dialog dialog, NTPPromotionModel model) {

        TextView title = dialog.findViewById(R.id.ntp_iv_popup_title);
        WebView desc = dialog.findViewById(R.id.ntp_wv_popup);

        if (!TextUtils.isEmpty(model.getTitle()))
            title.setText(BaseUtil.fromHtml(model.getTitle()));

        if (!TextUtils.isEmpty(model.getHtmlBody()))
            desc.loadDataWithBaseURL(null, htmlData(model.getHtmlBody()), "text/html", "UTF-8", null);

        View joinButton = dialog.findViewById(R.id.ntp_popup_bt_join);
        // Failures from the join intent, such as no matching app, are caught and only logged.
        joinButton.setOnClickListener(view -> {
            try {
                joinTelegramIntent(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        View shareButton = dialog.findViewById(R.id.ntp_popup_bt_share);
        // The dialog closes first and then the share callback runs; with no callback set, the
        // button only closes the dialog.
        shareButton.setOnClickListener(view -> {
            try {
                {
                    if (dialog != null)
                        dialog.cancel();

                    if (getOnSharePDFCallback() != null)
                        getOnSharePDFCallback().onSharePDFCallback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Unlike the other dialogs, the cross here keeps its layout visibility and always closes
        // the dialog.
        ImageView popup_cross = dialog.findViewById(R.id.iv_lpu_popup_cross);
        popup_cross.setOnClickListener(view -> {
            if (dialog != null) {
                try {
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Wraps an HTML fragment in a full document for the WebView.
     */
    public String htmlData(String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><head><body>" + content + "</body></html>";
    }

    /**
     * The channel id is parsed as a URI and opened with ACTION_VIEW, restricted by setPackage to
     * the one app package given; if that app is missing, startActivity throws.
     */
    private void joinTelegramIntent(NTPPromotionModel model) {
        if (getActivity() != null && !TextUtils.isEmpty(model.getTelegramChannelId())) {
            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getTelegramChannelId()));
            telegram.setPackage("org.telegram.messenger");
            getActivity().startActivity(telegram);
        }
    }


    /**
     * Dialog counterpart of the View version above: same three texts and rules, then the shared
     * button wiring.
     */
    private void initLPUPromotionUI(Dialog dialog, NTPPromotionModel model, boolean isUI) {
        TextView tvTitle = dialog.findViewById(R.id.tv_lpu_title);

        TextView tvTitle1 = dialog.findViewById(R.id.tv_lpu_title_1);

        TextView tvTitle2 = dialog.findViewById(R.id.tv_lpu_title_2);


        if (!TextUtils.isEmpty(model.getName())) {
            tvTitle.setText(BaseUtil.fromHtml(String.format(getActivity().getString(R.string.lpu_scholarship_title), model.getName())));
            tvTitle.setVisibility(View.VISIBLE);
        } else
            tvTitle.setVisibility(View.GONE);


        if (model.getPercentage() > 0) {
            tvTitle1.setText(BaseUtil.fromHtml(String.format(
                    lpu_scholarship_percent, model.getPercentage(),
                    model.get_class())));
            tvTitle1.setVisibility(View.VISIBLE);
        } else {
            tvTitle1.setVisibility(View.GONE);
        }

        tvTitle2.setText(model.getScholarship() > 0 ? BaseUtil.fromHtml(String
                .format(lpu_scholarship_eligible_percent, model.getScholarship())) : getActivity().getString(R.string.lpu_scholarship_eligible));


        initPromotionUIBasic(dialog, model, isUI);

    }

    /**
     * Shared by both pop-up layouts: in pop-up form the button closes the dialog before opening
     * the URL, so the dialog is gone when the browser opens.
     */
    private void initPromotionUIBasic(Dialog dialog, NTPPromotionModel model, boolean isUI) {
        View button = dialog.findViewById(R.id.up_bt_lpu);
        button.setOnClickListener((view -> {
            try {
                if (isUI && dialog != null)
                    dialog.cancel();
                openCustomLpuUrl(model, isUI);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        ImageView popup_cross = dialog.findViewById(R.id.iv_lpu_popup_cross);
        // The cross shows only in pop-up form, and its click closes the dialog only then.
        popup_cross.setVisibility(isUI ? View.VISIBLE : View.GONE);
        popup_cross.setOnClickListener(view -> {
            if (isUI && dialog != null) {
                try {
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Later calls use the new activity for resources, dialogs and links.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty array leaves the current list untouched; otherwise the list is replaced, the
     * stored win prize is cleared, and invalid entries are removed.
     */
    public void setCampaignPromotionModel(CampaignPromotionModel[] models) {
        if (models != null && models.length > 0) {
            campaignPromotionModelList.clear();
            promotionModelWinPrize = null;
            for (CampaignPromotionModel model : models) {
                campaignPromotionModelList.add(model);
            }
            cleanCampaignPromotionModel();
        }
    }

    /**
     * Null until a valid campaign has been handled.
     */
    public String getCurrentUICampaignClick() {
        return currentUICampaignClick;
    }

    public void setLlAakashPromote(LinearLayout llAakashPromote) {
        this.llAakashPromote = llAakashPromote;
    }

    public void setLlLpuPromote(LinearLayout llLpuPromote) {
        this.llLpuPromote = llLpuPromote;
    }

    /**
     * With isFab true, the image is hidden and then the reference is dropped, so
     * handlePromotionWinPrize never shows it again.
     */
    public void setNtpPromotionWinPrizeClick(ImageView ntpPromotionWinPrizeClick, boolean isFab) {
        this.ntpPromotionWinPrizeClick = ntpPromotionWinPrizeClick;
        if (ntpPromotionWinPrizeClick != null) {
            ntpPromotionWinPrizeClick.setVisibility(View.GONE);
        }
        if (isFab)
            this.ntpPromotionWinPrizeClick = null;
    }

    /**
     * Set to false when the screen stops showing, so pending pop-ups are skipped.
     */
    public void setUIActive(boolean UIActive) {
        isUIActive = UIActive;
    }
}

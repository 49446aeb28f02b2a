/*
 * Shows one board exam result for the roll number and board passed in the launching bundle, or in
 * the bundle this screen saved before it was recreated. A result carried in the bundle or cached
 * in preferences is drawn at once; otherwise the board's result API is called through Retrofit and
 * the reply picks between drawing, the Retry UI, the Re-submit UI or a backup-URL handover.
 * Drawing passes the mark data to a parser chosen by board type, which fills rvData and reports
 * promotions and errors back through overridden hooks. Sharing captures the header, campaign and
 * marks views as images, joins them into an HTML page and hands that to ShareHtmlContent. Boards
 * that need landscape first rotate the screen; the result, the pending share and the Telegram flag
 * cross the recreation through the saved bundle and a one-shot layout listener.
 */
package com.solvotix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsAppCompactActivity;
import com.config.config.RetrofitGenerator;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BasePrefUtil;
import com.helper.util.BaseUtil;
import com.helper.util.ShareHtmlContent;
import com.pdfviewer.util.PDFFileUtil;
import com.solvotix.R;
import com.solvotix.UPResultSdk;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BaseModelResult;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.BoardResultData;
import com.solvotix.model.CampaignPromotionModel;
import com.solvotix.model.NTPResultUniqueIdBaseData;
import com.solvotix.model.ResultPageUI;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.network.ApiInterface;
import com.solvotix.parser.BoardParserAP;
import com.solvotix.parser.BoardParserAssam;
import com.solvotix.parser.BoardParserBihar;
import com.solvotix.parser.BoardParserKerala;
import com.solvotix.parser.BoardParserMP;
import com.solvotix.parser.BoardParserNagaland;
import com.solvotix.parser.BoardParserRajasthan;
import com.solvotix.parser.BoardParserUttarakhand;
import com.solvotix.parser.BoardParserWB;
import com.solvotix.parser.HpBoardParser;
import com.solvotix.parser.UpBoardParser;
import com.solvotix.util.AdsUtils;
import com.solvotix.util.BoardType;
import com.solvotix.util.CampaignUIUtil;
import com.solvotix.util.NTPSharedPrefUtil;
import com.solvotix.util.NTPUtil;
import com.solvotix.util.NativeBoardResultUtil;
import com.solvotix.util.SupportUtil;

import retrofit2.Call;
import retrofit2.Callback;

import appconfig.RemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the Retry, Re-submit and mobile-view buttons, which initView
 * registers.
 */
public class UPResultActivity extends AdsAppCompactActivity implements View.OnClickListener {


    /**
     * Bundle key for the Telegram share flag; onSaveInstanceState writes it and init reads it
     * back, so a share aimed at Telegram keeps that target across a rotation.
     */
    private static final String IS_PRINT_TELEGRAM = "IS_PRINT_TELEGRAM";
    /**
     * Request code for the storage prompt raised in sharePdf; onRequestPermissionsResult matches
     * it to resume the paused share.
     */
    public static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 11;

    private List<UPUserResultItemData> itemDataList = new ArrayList<>();

    private LinearLayout llErrorHolder;
    private RelativeLayout rlNativeAds1;
    private RelativeLayout rlNativeAds2;
    private NestedScrollView nvMainHolder;
    private LinearLayout ntpLlMarksheetHeader;
    private LinearLayout ntpLlCampaign;
    private TextView tvBoardTitleText;
    private RecyclerView rvData;
    private Activity activity;
    private ProgressBar pbResultLoader;
    private TextView tvResultError;
    /**
     * Read from the "mobile_view" extra; when true, initView hides the mobile-view button and
     * onCreateOptionsMenu leaves the menu item as the resource defines it.
     */
    private boolean isMobileView;
    private Button btMobileView;
    private Button btRetry;
    private Button btReSubmitRollNumber;

    /**
     * Board description from the bundle. init finishes the screen unless this is present with a
     * non-empty API host and basic UI data, so the later methods read it without null checks.
     */
    private BoardProperty boardProperty;
    private BasicUIData basicUIData;

    /**
     * rollNumber forms the cache key and the shared file name; secondInput is added to the request
     * as other data; thirdInput reaches only the West Bengal parameter builder.
     */
    private String rollNumber;
    private String secondInput;
    private String thirdInput;

    /**
     * Request identity built in fetchData. When a cached or passed-in result is drawn no fetch
     * runs, so this is still null when handleData hands it to the parser callback.
     */
    private NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData;
    /**
     * Result currently on screen. It is put into the saved bundle so a recreated screen redraws
     * without another request.
     */
    private BaseModelResult baseModel;

    /**
     * Created on first use by getCampaignUIUtil; read it only through that method.
     */
    private CampaignUIUtil campaignUIUtil = null;
    /**
     * Mirrors the resumed state and is forwarded to the campaign helper in onResume and onPause.
     */
    private boolean isUIActive;

    /**
     * Texts for the shared error line; each show...Ui helper writes one of them into tvResultError
     * before toggling the buttons.
     */
    private String errorMsgWrongRollNumber = "Please enter correct Roll No";
    private String errorMsgRetry = "Error, Please click on Retry Button to check your result";
    private String errorMsgNoInternet = "No Internet \n Please click on Retry Button to check your result";
    private String msgDownload = "Downloading...";
    /**
     * The bundle init read, kept so onSaveInstanceState can add the current state to it and store
     * it again under "data".
     */
    private Bundle bundleData;

    private LinearLayout llLpuPromote;
    private LinearLayout llAakashPromote;

    /**
     * Marks a PDF share that is waiting for landscape. It crosses the rotation in the saved bundle
     * and is consumed in initView, which clears it before scheduling the share.
     */
    private boolean isPrint;

    /**
     * Chooses Telegram as the share target. sharePdfOnTelegram sets it; share(File) and
     * onStopProgressBar clear it after each attempt.
     */
    boolean isSharePdfOnTelegram = false;

    /**
     * One linked image per captured block: the link, then the pixel height, then the image URI,
     * with the width fixed at 1080.
     */
    private String htmlItemFormat = "<a href=\"%s\"><img width=\"1080\" height=\"%d\" src=\"%s\"></a>";

    @Override
    protected void onCreate(
        Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_actiivty_result);
        activity = this;

        // A recreated screen reads the bundle onSaveInstanceState stored under "data", which holds
        // the original extras plus the last result and share flags; a fresh start reads the intent
        // extras.
        Bundle bundle;
        if (savedInstanceState != null) {
            bundle = savedInstanceState.getBundle("data");
        } else {
            bundle = getIntent().getExtras();
        }

        init(bundle);
    }

    private void init(Bundle bundle) {


        // A null bundle skips all of this and reaches showToastAndFinish at the end.
        if (bundle != null) {
            bundleData = bundle;
            rollNumber = bundle.getString("roll_number");
            secondInput = bundle.getString("second_input");
            thirdInput = bundle.getString("third_user_input");
            boardProperty = (BoardProperty) bundle.getSerializable("data");
            isSharePdfOnTelegram = bundle.getBoolean(IS_PRINT_TELEGRAM, false);
            isMobileView = bundle.getBoolean("mobile_view", false);
            // A result passed in the bundle, usually the one saved before a rotation, is used as
            // is.
            if (bundle.getSerializable("data_result") != null &&
                bundle.getSerializable("data_result") instanceof BaseModelResult) {
                baseModel = (BaseModelResult) bundle.getSerializable("data_result");
            }
            // Without a passed result it falls back to the copy handleData stored under the year,
            // board, class and roll key, so reopening the same roll number skips the network. A
            // null boardProperty throws inside the try, which swallows it, and the check below
            // then finishes the screen.
            if (baseModel == null) {
                try {
                    String prefKey = SupportUtil
                        .getSavedResultKey(boardProperty.getYear(),
                            boardProperty.getBoardId(),
                            boardProperty.getClassID(), rollNumber);
                    String savedResult = NTPSharedPrefUtil
                        .getSavedResult(this, prefKey);
                    if (!TextUtils.isEmpty(savedResult)) {
                        baseModel = new Gson().fromJson(savedResult, BaseModelResult.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // True only when the bundle came from onSaveInstanceState with a share pending;
            // initView acts on it.
            isPrint = bundle.getBoolean("is_print", false);

            // The assignment inside the condition fills basicUIData, which setupToolBar and
            // handleData need. Views are bound before ads load and before handleData or fetchData
            // touch them; a known result is drawn at once, otherwise a request starts.
            if (boardProperty != null &&
                !TextUtils.isEmpty(boardProperty.getApiHostUrl())
                && (basicUIData = boardProperty.getBasicUIData()) != null) {
                initView();
                setupToolBar();
                loadAds();
                if (baseModel != null) {
                    handleData(baseModel);
                } else {
                    fetchData();
                }
                return;
            }
        }

        // Reached when the bundle, the board, its host URL or its UI data is missing.
        showToastAndFinish();
    }

    private void setupToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(basicUIData.getHeaderTitle());
    }

    /**
     * Uses rlNativeAds1, so it must run after initView has bound it.
     */
    private void loadAds() {
        AdsUtils.loadNativeAd(this, rlNativeAds1, true,
            R.layout.ads_native_unified_card);
        AdsUtils.loadBannerAds(this, (RelativeLayout) findViewById(R.id.br_ll_ad));
    }

    private void initView() {
        // Both promotion blocks start hidden; handlePromotion later gives these layouts to
        // CampaignUIUtil, which decides what to show.
        llLpuPromote = findViewById(R.id.ll_lpu_promote);
        llLpuPromote.setVisibility(View.GONE);
        llAakashPromote = findViewById(R.id.ll_aakash_promote);
        llAakashPromote.setVisibility(View.GONE);
        rlNativeAds1 = findViewById(com.solvotix.R.id.br_rl_native_ad_1);
        rlNativeAds2 = findViewById(com.solvotix.R.id.br_rl_native_ad_2);
        nvMainHolder = findViewById(com.solvotix.R.id.up_nv_main_holder);
        ntpLlMarksheetHeader = findViewById(com.solvotix.R.id.ntp_ll_marksheet_header);
        ntpLlCampaign = findViewById(com.solvotix.R.id.ntp_ll_campaign);

        rvData = findViewById(com.solvotix.R.id.up_rv_data);

        llErrorHolder = findViewById(com.solvotix.R.id.up_ll_error_holder);
        pbResultLoader = findViewById(com.solvotix.R.id.up_pb_result_loader);
        tvResultError = findViewById(com.solvotix.R.id.up_tv_result_error);
        tvBoardTitleText = findViewById(com.solvotix.R.id.up_tv_board_title);

        btReSubmitRollNumber = findViewById(com.solvotix.R.id.up_bt_re_submit_roll_number);
        btReSubmitRollNumber.setOnClickListener(this);

        btMobileView = findViewById(com.solvotix.R.id.up_bt_mobile_view);
        btMobileView.setOnClickListener(this);

        btRetry = findViewById(com.solvotix.R.id.up_bt_retry);
        btRetry.setOnClickListener(this);

        // Hides the button when this already is the mobile view or the board offers none;
        // onCreateOptionsMenu uses the same rule for the menu item.
        if (isMobileView || !boardProperty.isMobileViewNeeded()) {
            btMobileView.setVisibility(View.GONE);
        }

        // Resumes a share started before a rotation, which needs the result restored in init.
        // isPrint is cleared first so a later save does not carry the request again.
        if (isPrint && baseModel != null) {
            isPrint = false;

            // Share the PDF once the result list has been laid out
            rvData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onPdfShare();
                    // Removing the listener keeps the share to the first layout pass; without it
                    // every relayout would share again.
                    rvData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    /**
     * Used both to decide whether a share can capture now and whether to reset orientation after
     * sharing.
     */
    private boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Retry and Re-submit act only when online; offline both fall through to the no-internet
        // toast and UI at the end.
        if (view.getId() == com.solvotix.R.id.up_bt_retry) {
            if (SupportUtil.isConnected(activity)) {
                fetchData();
                return;
            }
        } else if (view.getId() == com.solvotix.R.id.up_bt_re_submit_roll_number) {
            if (SupportUtil.isConnected(activity)) {
                // Hands the board back to UPResultSdk.openResult and closes this screen, so the
                // user starts over with new inputs.
                UPResultSdk.getInstance().openResult(activity, boardProperty);
                finish();
                return;
            }
        } else {
            // The mobile-view button returns here whether or not the device is connected.
            if (view.getId() == com.solvotix.R.id.up_bt_mobile_view) {
                openMobileView();
            }
            return;
        }
        showNoInternetToast();
        showNoInternetUi();
    }

    private void openMobileView() {
    }

    private void showToastAndFinish() {
        SupportUtil.showToastCentre(activity, "Error, Please try later.");
        finish();
    }

    private void showNoInternetToast() {
        SupportUtil.showToastCentre(activity, "No Internet");
    }

    /**
     * These four helpers set the error text, then show exactly one of Retry, Re-submit or the
     * progress bar and hide the other two; they do not change llErrorHolder.
     */
    private void showNoInternetUi() {
        SupportUtil.showTextInTextView(tvResultError, errorMsgNoInternet);
        showView(tvResultError);
        showView(btRetry);
        hideView(btReSubmitRollNumber);
        hideView(pbResultLoader);
    }

    private void showRetryUi() {
        SupportUtil.showTextInTextView(tvResultError, errorMsgRetry);
        showView(tvResultError);
        showView(btRetry);
        hideView(btReSubmitRollNumber);
        hideView(pbResultLoader);
    }

    private void showWrongRollNumberUi() {
        SupportUtil.showTextInTextView(tvResultError, errorMsgWrongRollNumber);
        showView(tvResultError);
        showView(btReSubmitRollNumber);
        hideView(btRetry);
        hideView(pbResultLoader);
    }

    /**
     * The download state shows only the progress bar, so no button can start a second request
     * while one is running.
     */
    private void showDownloadProgress() {
        SupportUtil.showTextInTextView(tvResultError, msgDownload);
        showView(tvResultError);
        hideView(btRetry);
        hideView(btReSubmitRollNumber);
        showView(pbResultLoader);
    }

    private void fetchData() {
        if (SupportUtil.isConnected(activity)) {
            showDownloadProgress();

            // Builds a client for this board's host with the app security code and encrypted UUID;
            // debug mode follows remote config.
            ApiInterface apiInterface =
                RetrofitGenerator
                    .getClient(boardProperty.getApiHostUrl(),
                        ConfigUtil.getSecurityCode(activity), CryptoUtil.getUuidEncrypt(this),
                        null, RemoteConfig.getInstance().isEnableDebugMode())
                    .create(ApiInterface.class);

            // Must be set before getApiParam below, which reads this field to build the query map.
            ntpResultUniqueIdBaseData = new NTPResultUniqueIdBaseData(boardProperty.getYear(),
                boardProperty.getBoardId(),
                boardProperty.getClassID(),
                rollNumber);

            // The second input is optional; an empty one adds no other data to the request.
            if (!TextUtils.isEmpty(secondInput)) {
                ntpResultUniqueIdBaseData.setOtherData(secondInput);
            }

            Call<BaseModelResult> call =
                apiInterface.getOverAllResult(getApiParam());

            call.enqueue(new Callback<BaseModelResult>() {
                @Override
                public void onFailure(Call<BaseModelResult> call, Throwable t) {
                    reDirectOnError();
                }

                @Override
                public void onResponse(Call<BaseModelResult> call,
                                       retrofit2.Response<BaseModelResult> response) {
                    // A 503 is treated like a failure. A body whose status equals "success" in any
                    // letter case is drawn; any other non-empty status means the inputs were
                    // rejected and Re-submit is offered; a missing body or status offers Retry.
                    if (response == null || response.code() == 503) {
                        reDirectOnError();
                    } else {
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getStatus())) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                handleData(response.body());
                            } else {
                                showWrongRollNumberUi();
                            }
                        } else {
                            showRetryUi();
                        }
                    }
                }
            });

        } else {
            // Offline: no request is made and the no-internet UI is shown.
            showNoInternetUi();
        }
    }

    /**
     * This redirects only when a backup URL exists and a native-error listener is registered. The
     * listener is cleared after its single use and the screen finishes. In every other case the
     * Retry UI replaces the download progress.
     */
    private void reDirectOnError() {
        // boardProperty is non-null here, since this is reached only after init's check passed.
        if (activity != null && !TextUtils.isEmpty(boardProperty.getBackupUrl())) {
            if (UPResultSdk.getInstance() != null &&
                UPResultSdk.getInstance().getOnNativeError() != null) {

                UPResultSdk.getInstance()
                    .getOnNativeError().onNativeError(boardProperty.getBackupUrl());
                UPResultSdk.getInstance().clearOnNativeError();
                finish();
                return;
            }
        }
        showView(llErrorHolder);
        showRetryUi();
    }


    private void handleData(BaseModelResult baseModel) {
        // A null result skips saving and drawing but still reaches handleResultPageUI below.
        if (baseModel != null) {
            String prefKey = SupportUtil.getSavedResultKey(boardProperty.getYear(),
                boardProperty.getBoardId(),
                boardProperty.getClassID(), rollNumber);
            // Each drawn result, fresh or cached, is written back under the same key init reads,
            // so the cache holds the latest one shown for this roll number.
            NTPSharedPrefUtil.saveResult(this, prefKey, new Gson().toJson(baseModel));

            // The SDK's parser callback is optional and fires only when the result carries
            // unique-id info.
            if (baseModel.getData() != null &&
                baseModel.getData().getUniqueIdInfoData() != null &&
                UPResultSdk.getInstance() != null &&
                UPResultSdk.getInstance().getResultNativeParserCallback() != null) {


                UPResultSdk.getInstance().getResultNativeParserCallback()
                    .resultNativeParserCallback(baseModel.getData().getUniqueIdInfoData(),
                        ntpResultUniqueIdBaseData);
            }

            // Stored before drawing so onSaveInstanceState carries it if the screen rotates during
            // or after drawing.
            this.baseModel = baseModel;
            hideView(llErrorHolder);

            // Title and board image come from basicUIData, not from the response; the image falls
            // back to a placeholder drawable.
            SupportUtil.showTextInTextView((TextView) findViewById(com.solvotix.R.id.up_tv_board_title),
                basicUIData.getBoardTitle());

            SupportUtil.showImageInImageView((ImageView) findViewById
                    (com.solvotix.R.id.br_iv_board_image),
                basicUIData.getResultBoardImageRes(), com.solvotix.R.drawable.np_place_holder_result);

            // Mark data is optional; without it the title, image and result-page button are still
            // set.
            if (baseModel.getData() != null) {
                handleMarkSheetData(baseModel.getData());
            }
        }
        handleResultPageUI();
    }

    private void handleResultPageUI() {
        try {
            CardView cardView = findViewById(com.solvotix.R.id.cvButtonUrl);

            // A per-class JSON config, read from preferences, describes an optional link button
            // shown under the result.
            String prefKey = UPResultSdk.getPrefKeyResultPageUI(boardProperty.getClassID());
            String resultPageUI = BasePrefUtil.getString(this, prefKey);
            ResultPageUI rpui = null;

            if (!TextUtils.isEmpty(resultPageUI)) {
                rpui = new Gson().fromJson(resultPageUI, ResultPageUI.class);
            }

            // The card shows only when both title and URL are non-empty; any other parsed config
            // hides it.
            if (rpui != null && !TextUtils.isEmpty(rpui.getTitle()) && !TextUtils.isEmpty(rpui.getUrl())) {

                TextView tvButtonUrl = findViewById(R.id.tvButtonUrl);
                tvButtonUrl.setText(rpui.getTitle());

                final ResultPageUI finalRpui = rpui;
                // The link opens outside the app.
                cardView.setOnClickListener(v -> SupportUtil.openLinkOutSideApp(this, finalRpui.getUrl()));
                cardView.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    private void handleMarkSheetData(BoardResultData data) {

        // Picks the parser by board type and gives it the raw mark data, the board and UI
        // description and rvData to fill. Every branch wires the same hooks: promotions go to
        // handlePromotion, and both reDirectOnError and showError route to this activity's
        // reDirectOnError. No reference to the parser is kept here, and a board type with no
        // branch draws nothing.
        if (boardProperty.getType() == BoardType.HP) {
            new HpBoardParser(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                // The parser's own handling runs first, then the same models reach the campaign
                // UI.
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                // A parser error is handled like a failed request, so it too can hand over to the
                // backup URL.
                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.UP) {
            // Same hook wiring as the HP branch.
            new UpBoardParser(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.RAJASTHAN) {
            // Rajasthan covers several endpoints; onPdfShare treats END_POINT_8 apart from the
            // others.
            new BoardParserRajasthan(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.MP) {
            new BoardParserMP(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.UTTARAKHAND) {
            new BoardParserUttarakhand(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.WB) {
            // West Bengal requests were built by getWBApiParam; the reply is drawn through the
            // same hooks.
            new BoardParserWB(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.KERALA) {
            new BoardParserKerala(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.AP) {
            new BoardParserAP(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        } else if (boardProperty.getType() == BoardType.BIHAR) {
            new BoardParserBihar(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

            };

        } else if (boardProperty.getType() == BoardType.ASSAM) {
            // Assam requests use class-dependent keys, see getApiParam; drawing follows the common
            // pattern.
            new BoardParserAssam(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        }else if (boardProperty.getType() == BoardType.NAGALAND) {
            new BoardParserNagaland(
                data.getData(), boardProperty, basicUIData, false, rvData, activity) {
                @Override
                public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {
                    super.onPromotion(campaignPromotionModels);
                    UPResultActivity.this.handlePromotion(campaignPromotionModels);
                }

                @Override
                public void reDirectOnError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }

                @Override
                public void showError() {
                    if (activity != null && activity instanceof UPResultActivity) {
                        ((UPResultActivity) activity).reDirectOnError();
                    }
                }
            };

        }
    }

    private void handlePromotion(CampaignPromotionModel[] campaignPromotionModels) {
        // A faulty promotion must not reach the parser's error path, which would redirect away
        // from the mark sheet already shown.
        try {
            // The models and both promotion layouts are supplied before initPromotions is called.
            getCampaignUIUtil().setCampaignPromotionModel(campaignPromotionModels);
            getCampaignUIUtil().setLlAakashPromote(llAakashPromote);
            getCampaignUIUtil().setLlLpuPromote(llLpuPromote);
            getCampaignUIUtil().initPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CampaignUIUtil getCampaignUIUtil() {
        // Created lazily, since onResume can ask for it before any promotion arrives. The prize
        // view and the orientation at creation are fixed here, and the share callback lets the
        // campaign UI start a Telegram PDF share.
        if (campaignUIUtil == null) {
            campaignUIUtil = new CampaignUIUtil(this);

            campaignUIUtil
                .setNtpPromotionWinPrizeClick((ImageView) findViewById(R.id.ntp_promotion_win_prize_click), isLandscape());
            campaignUIUtil.setOnSharePDFCallback(() -> sharePdfOnTelegram());
        }
        return campaignUIUtil;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the campaign helper whether the screen is in front; onPause sends the opposite.
        isUIActive = true;
        getCampaignUIUtil().setUIActive(isUIActive);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUIActive = false;
        getCampaignUIUtil().setUIActive(isUIActive);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.solvotix.R.menu.menu_up_result, menu);

        if (menu != null) {
            MenuItem menuItem = menu.findItem(com.solvotix.R.id.action_mobile_view);
            if (menuItem != null) {
                // This only turns the item on; when the rule fails the item keeps the visibility
                // set in the menu resource.
                if (!isMobileView && boardProperty.isMobileViewNeeded()) {
                    menuItem.setVisible(true);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == com.solvotix.R.id.action_pdf) {
            onPdfShare();
            return true;
        } else if (id == com.solvotix.R.id.action_share) {
            // Shares through SupportUtil without a result file, unlike action_pdf.
            SupportUtil.share(activity);
            return true;
        } else if (id == com.solvotix.R.id.action_mobile_view) {
            openMobileView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onPdfShare() {
        // These boards and classes can be captured in any orientation and share at once. The
        // class-ID checks come before the landscape branches, so WB_10 and ASSAM_12 never reach
        // them.
        if (boardProperty.getType() == BoardType.HP ||
            boardProperty.getType() == BoardType.BIHAR ||
            boardProperty.getClassID() == NativeBoardResultUtil.BoardId.WB_10 ||
            boardProperty.getClassID() == NativeBoardResultUtil.BoardId.ASSAM_12) {

            sharePdf();

        } else if (boardProperty.getType() == BoardType.UP) {
            // UP needs landscape. In portrait it records the pending share and requests landscape;
            // once the screen is rebuilt, initView sees isPrint and calls this method again, which
            // now takes the sharePdf path.
            if (isLandscape()) {
                sharePdf();
            } else {
                isPrint = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (boardProperty.getType() == BoardType.RAJASTHAN) {
            // Rajasthan endpoint 8 shares in any orientation; other Rajasthan endpoints wait for
            // landscape as UP does.
            if (boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_8)) {
                sharePdf();
            } else {
                if (isLandscape()) {
                    sharePdf();
                } else {
                    isPrint = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

        } else if (boardProperty.getType() == BoardType.MP ||
            boardProperty.getType() == BoardType.UTTARAKHAND ||
            boardProperty.getType() == BoardType.NAGALAND ||

            boardProperty.getClassID() == NativeBoardResultUtil.BoardId.WB_12 ||
            boardProperty.getClassID() == NativeBoardResultUtil.BoardId.AP_10 ||
            boardProperty.getClassID() == NativeBoardResultUtil.BoardId.ASSAM_10 ||

            boardProperty.getType() == BoardType.KERALA) {
            // These boards and classes also need landscape. An Assam class-10 result in portrait
            // sets isPrint and rotates, while a class-12 result shared at once in the first
            // branch; a board or class listed in no branch gets no action.
            if (isLandscape()) {
                sharePdf();
            } else {
                isPrint = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void sharePdf() {
        // Below Android 10 writing the file needs WRITE_EXTERNAL_STORAGE; when it is missing the
        // share pauses until onRequestPermissionsResult calls shareContent on a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_EXTERNAL_STORAGE_PERMISSION);
        } else {
            shareContent();
        }
    }

    private void sharePdfOnTelegram() {
        // The flag is set before the normal share path, so orientation and permission steps apply
        // unchanged and the flag is saved if the screen rotates.
        isSharePdfOnTelegram = true;
        onPdfShare();
    }

    private void shareContent() {
        // Dialog calls are wrapped so a failure to show or hide the dialog does not stop the
        // capture.
        try {
            BaseUtil.showDialog(this, "Creating file", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

       // Starts the capture of the shown views and the HTML-based share.
       saveViewToPDFTesting();

        try {
            BaseUtil.hideDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share(File file) {
        // The content URI's authority is the package name followed by the file_provider string,
        // which has to match the FileProvider the app declares.
        SupportUtil.share(activity, FileProvider.getUriForFile(activity, getPackageName() +
            getString(R.string.file_provider), file), isSharePdfOnTelegram);
        // Cleared after use, so the next share goes to Telegram only if the flag is set again.
        isSharePdfOnTelegram = false;
        // Locks the screen to portrait after a landscape capture.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Map<String, String> getApiParam() {
        // West Bengal uses its own builder, which also takes the third input.
        if (boardProperty.getType() == BoardType.WB) {
            return getWBApiParam(ntpResultUniqueIdBaseData, getPackageName(), boardProperty.getAppVersion());
        }
        Map<String, String> params = NTPUtil.getResultQueryMap(ntpResultUniqueIdBaseData,
            getPackageName(),
            boardProperty.getAppVersion());
        // The value under application_no is moved to the key each board expects: Kerala and
        // Nagaland call it dob, Bihar roll_code.
        if (boardProperty.getType() == BoardType.KERALA) {
            params.put("dob", params.get("application_no"));
            params.remove("application_no");
        } else if (boardProperty.getType() == BoardType.BIHAR) {
            params.put("roll_code", params.get("application_no"));
            params.remove("application_no");
        } else if (boardProperty.getType() == BoardType.ASSAM) {
            // Assam class 12 sends roll_code and roll_number; class 10 sends center_code and keeps
            // roll_no. For example class 12 with application_no=A and roll_no=R ends as
            // roll_code=A, roll_number=R.
            params.put(boardProperty.isClass12()?"roll_code":"center_code", params.get("application_no"));
            params.remove("application_no");
            if(boardProperty.isClass12()){
                params.put("roll_number", params.get("roll_no"));
                params.remove("roll_no");
            }
        } else if (boardProperty.getType() == BoardType.NAGALAND) {
            params.put("dob", params.get("application_no"));
            params.remove("application_no");
        }
        return params;
    }

    /**
     * Class 12 labels the extra field "number", other classes "dob"; the class flag and thirdInput
     * go to the builder as well.
     */
    private Map<String, String> getWBApiParam(NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData, String packageName, int appVersion) {
        return NTPUtil.getResultQueryMapWestBengal(ntpResultUniqueIdBaseData,
            packageName,
            appVersion,
            boardProperty.isClass12() ? "number" : "dob",
            boardProperty.isClass12(),
            thirdInput);
    }

    private void saveViewToPDF() {
        try {
            if (nvMainHolder != null) {
                PdfDocument document = new PdfDocument();

                View content = nvMainHolder;

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int maxHeight = size.y;

                int contentHeight = nvMainHolder.getChildAt(0).getHeight();
                int scale = contentHeight > maxHeight ? maxHeight / contentHeight : 1;

                if (content.getMeasuredWidth() > 0 && contentHeight > 0) {
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(content
                        .getMeasuredWidth(), contentHeight, scale).create();

                    PdfDocument.Page page = document.startPage(pageInfo);
                    content.draw(page.getCanvas());
                    document.finishPage(page);
                    String targetFileName = "Result - " + rollNumber + ".pdf";

                    File fileStoreDirectory = PDFFileUtil.getFileStoreDirectory(this);
                    if (!fileStoreDirectory.exists()) {
                        fileStoreDirectory.mkdir();
                    }

                    File targetPdf = new File(fileStoreDirectory, targetFileName);
                    document.writeTo(new FileOutputStream(targetPdf));
                    document.close();
                    if (isSharePdfOnTelegram) {
                        share(targetPdf);
                    } else {
                        showPDFSaveDialog("PDF saved to Documents", targetPdf);
                    }
                }
            }
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveViewToPDFTesting() {
        try {
            // Nothing is captured or shared when the scroll container is missing.
            if (nvMainHolder != null) {

                TaskRunner taskRunner = TaskRunner.getInstance();

                // convertViewToBitmap builds the HTML of linked images; the second lambda receives
                // that string.
                taskRunner.executeAsync(() -> convertViewToBitmap(), (result) -> {
                    // ShareHtmlContent shows a progress dialog while it works, deletes the
                    // previously generated file and names the new one from the roll number.
                    new ShareHtmlContent(activity,new Response.Progress(){

                        @Override
                        public void onStartProgressBar() {
                            BaseUtil.showDialog("Generating PDF", activity);
                        }

                        // Like share(File), this clears the Telegram target. It releases the
                        // forced orientation, undoing the landscape rotation that some boards need
                        // for capture.
                        @Override
                        public void onStopProgressBar() {
                            BaseUtil.hideDialog();
                            isSharePdfOnTelegram = false;
                            if (isLandscape()) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            }
                        }
                    }).setDeletePreviousFile(true).share(ShareHtmlContent.getFileName("Result - " + rollNumber), result);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a view into a new ARGB bitmap of the given size. Width and height must be positive
     * or Bitmap.createBitmap throws, which is why callers check the measured height first.
     */
    public static Bitmap getBitmapFromView(View view, int width, int height) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        // Filling the canvas white before drawing the view gives transparent parts of the view a
        // white backing in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * One block of the shared page: the link target, the shown height in pixels and the image URI,
     * fed into htmlItemFormat.
     */
    class PdfHtmlItem implements Cloneable {
        String url;
        int height;
        Uri uri;

        public PdfHtmlItem(String url, int height, Uri uri) {
            this.url = url;
            this.height = height;
            this.uri = uri;
        }

        /**
         * Shallow copy, used to add the campaign block a second time as its own list entry.
         */
        @Override
        public PdfHtmlItem clone() throws CloneNotSupportedException {
            return (PdfHtmlItem) super.clone();
        }
    }

    private String convertViewToBitmap() {
        List<PdfHtmlItem> pdfHtmlItemList = new ArrayList<>();
        PdfHtmlItem pdfHtmlItemHeader = null;
        PdfHtmlItem pdfHtmlItemCampaign = null;
        PdfHtmlItem pdfHtmlItemData = null;

        // The footer links to the app's Play Store page and uses a bundled asset image at a fixed
        // 600 px height; it is added at both the top and the bottom.
        PdfHtmlItem pdfHtmlItemFooter = new PdfHtmlItem("https://play.google.com/store/apps/details?id=" + getPackageName(),
            600,
            Uri.parse("file:///android_asset/app_result_share.png"));

        // A block is captured only when it has been laid out with a positive height. Its bitmap is
        // stored through MediaStore and the returned URI becomes the image source.
        if (ntpLlMarksheetHeader.getMeasuredHeight() > 0) {

            Bitmap bitmapHeader = getBitmapFromView(ntpLlMarksheetHeader,
                ntpLlMarksheetHeader.getMeasuredWidth(), ntpLlMarksheetHeader.getMeasuredHeight());

            String pathHeader = MediaStore.Images.Media.insertImage(nvMainHolder.getContext().getContentResolver(),
                bitmapHeader, getFileName("Result_Share" + "_header"), null);

            // Header and marks blocks link to "#", the page itself; the campaign block links to
            // the campaign's current click target.
            pdfHtmlItemHeader =
                new PdfHtmlItem("#",
                    ntpLlMarksheetHeader.getMeasuredHeight(), Uri.parse(pathHeader));
        }

        if (ntpLlCampaign.getMeasuredHeight() > 0) {

            Bitmap bitmapCampaign = getBitmapFromView(ntpLlCampaign,
                ntpLlCampaign.getMeasuredWidth(), ntpLlCampaign.getMeasuredHeight());

            String pathCampaign = MediaStore.Images.Media.insertImage(nvMainHolder.getContext().getContentResolver(),
                bitmapCampaign, getFileName("Result_Share" + "_campaign"), null);

            pdfHtmlItemCampaign =
                new PdfHtmlItem(getCampaignUIUtil().getCurrentUICampaignClick(),
                    ntpLlCampaign.getMeasuredHeight(), Uri.parse(pathCampaign));
        }

        if (rvData.getMeasuredHeight() > 0) {

            Bitmap bitmapData = getBitmapFromView(rvData,
                rvData.getMeasuredWidth(), rvData.getMeasuredHeight());

            String pathData = MediaStore.Images.Media.insertImage(nvMainHolder.getContext().getContentResolver(),
                bitmapData, getFileName("Result_Share" + "_marks"), null);

            pdfHtmlItemData =
                new PdfHtmlItem("#",
                    rvData.getMeasuredHeight(), Uri.parse(pathData));
        }

        // Page order is footer, campaign, header, marks, campaign copy, footer. With no campaign
        // and both other blocks measured, four images result: footer, header, marks, footer.
        pdfHtmlItemList.add(pdfHtmlItemFooter);
        if(pdfHtmlItemCampaign!=null) {
            pdfHtmlItemList.add(pdfHtmlItemCampaign);
        }
        // Header and data may be null here; the loop below skips null entries and entries without
        // a URI.
        pdfHtmlItemList.add(pdfHtmlItemHeader);
        pdfHtmlItemList.add(pdfHtmlItemData);
        if(pdfHtmlItemCampaign!=null) {
            try {
                pdfHtmlItemList.add(pdfHtmlItemCampaign.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        pdfHtmlItemList.add(pdfHtmlItemFooter);

        StringBuilder sb = new StringBuilder();

        for (PdfHtmlItem model : pdfHtmlItemList) {
            if (model != null) {
                if (model != null && model.uri != null) {

                    // Each entry becomes one linked image 1080 wide at its measured height, so
                    // taller blocks take more of the page.
                    sb.append(String.format(htmlItemFormat, model.url, model.height, model.uri.toString()));
                }
            }
        }

        Log.e("convertViewToBitmap",sb.toString());

        return sb.toString();
    }

    /**
     * Spaces become underscores and a timestamp is appended: "Result_Share_header" gives
     * "Result_Share_header_" plus the timestamp, and an empty prefix gives the timestamp alone.
     */
    private static String getFileName(String prefix) {
        String fileName = "";
        if (!TextUtils.isEmpty(prefix)) {
            fileName = prefix.replaceAll(" ", "_") + "_" + BaseUtil.getTimeStamp();
        } else {
            fileName = BaseUtil.getTimeStamp();
        }
        return fileName;
    }

    private void showTestingWebView(String data) {
        WebView webView = findViewById(R.id.ntp_wv_ui_testing);
        webView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (!data.startsWith("http://") && !data.startsWith("https://") && !data.startsWith("www.")) {
            webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, "#000", "#FFF"), "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(data);
        }
    }

    /**
     * Wraps a body fragment in a full page with the given text and background colours, a viewport
     * meta tag and a font loaded from rr.ttf relative to the base URL; images are scaled down to
     * the page width.
     */
    public String htmlData(String body, String textColor, String backgroundColor) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\"><style type=\"text/css\">@font-face { font-family: 'roboto_regular'; src: url('rr.ttf'); } body{color: "
            + textColor + "; font-family:roboto_regular; background-color: " + backgroundColor
            + ";}img{display: inline;height: auto;max-width: 100%;}</style><head><body>" + body + "</body></html>";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes into the same bundleData init read, then stores it under "data", the key onCreate
        // reads on recreation; this is how the result, a pending share and the Telegram flag
        // survive a rotation.
        bundleData.putSerializable("data_result", baseModel);
        bundleData.putBoolean("is_print", isPrint);
        bundleData.putBoolean(IS_PRINT_TELEGRAM, isSharePdfOnTelegram);
        outState.putBundle("data", bundleData);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Continues the share that sharePdf paused for the permission.
                    shareContent();
                } else {
                    SupportUtil.showToastCentre(activity, "Permission Denied");
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This function is used to show dialog to save or share
     *
     * @param message Message to show in dialog
     * @param file    targeted file
     */
    public void showPDFSaveDialog(String message, final File file) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("PDF Result");
        dialogBuilder.setMessage(message);
        // OK only closes the dialog and leaves the saved file in place.
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        // Share goes through share(File), which also clears the Telegram flag and returns the
        // screen to portrait.
        dialogBuilder.setNegativeButton("Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                share(file);
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }
}

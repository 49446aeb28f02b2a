/*
 * Shows one content page loaded from the server by category or content id: a title, an HTML
 * description in a WebView, an image, a PDF button, up to five link buttons and a native-result
 * button. onCreate calls initLayouts, which reads the ids from the intent, wires the views and
 * calls fetchContent. A successful fetch caches the content, fills the views and may start a live
 * result-update task that drives a bottom sheet. When that task reports a declaration through
 * ContentResultUpdateCallback, notifyResultDeclared refetches with isResultDeclared set, so the
 * task is not started again. Button clicks may show an interstitial ad before the link opens, and
 * resume and network events restart the update task.
 */
package indian.education.system.content;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.midanix.AdsAppCompactActivity;
import com.midanix.AdsInterstitial;
import com.midanix.AdsSDK;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;
import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.config.util.ConfigUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.helper.util.BasePrefUtil;
import com.login.LoginSdk;
import com.squareup.picasso.Picasso;
import com.solvotix.UPResultSdk;
import com.solvotix.model.MultipleNativeUrlModel;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.socket.ResultUpdateMessageModel;

import com.google.gson.Gson;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.content.model.ContentBean;
import indian.education.system.model.OtherPropertiesResult;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.AppUrlUtil;
import indian.education.system.utils.DynamicLinks;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.ResultUpdateUIManager;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SocialUtil;
import indian.education.system.utils.SupportUtil;
import indian.education.system.utils.WebViewUtil;

public class ContentActivity extends AdsAppCompactActivity implements View.OnClickListener, ConnectivityListener {

    /**
     * Link types compared against the per-button link type from ContentBean; only
     * TYPE_URL_EXTERNAL opens the browser, and any other value opens the in-app web view.
     */
    public static final int TYPE_URL_INTERNAL = 0;
    public static final int TYPE_URL_EXTERNAL = 1;
    private String TAG = "ContentActivity";
    private NetworkManager networkManager;
    private ImageView ivContentMain, ivFooterArrow;
    private WebView tvDesc;
    private TextView tvTitle;
    private CardView cvPdfButton, cvButton1, cvButton2, cvButton3, cvButton4, cvButton5, cvButtonNative;
    private TextView tvButton1, tvButton2, tvButton3, tvButton4, tvButton5, tvButtonNative;
    private int contentId;
    private int categoryId;
    private int itemType;
    /**
     * isResume gates onNetworkStateChanged, isResultDeclared stops a refetch from restarting the
     * update task, and isNativeCallBack lets the native-ad cache callback act once.
     */
    private boolean isResume = false, isResultDeclared = false, isNativeCallBack = false;
    private ContentBean boardContent;
    private String headerTitle, mainTitle, mainDescription;
    private OtherPropertiesResult otherPropertiesResult;
    private RelativeLayout rlNativeAds, mBottomSheetLayout;
    private MultipleNativeUrlModel[] multipleNativeUrlModel;
    private boolean isMyResult;
    private View rlBody;
    /**
     * Stays false until the first onResume, so that first resume leaves the update task to
     * fetchContent's success path; later resumes and network recoveries restart it.
     */
    private boolean isResultUpdateTask = false;

    /**
     * Appends the signed-in user's id only to URLs containing "fastresult"; a URL such as
     * ".../fastresult?a=1" becomes ".../fastresult?a=1&user_uuid=<id>", and every other URL is
     * returned unchanged.
     */
    private String addUserDataInUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.contains("fastresult")) {
            return url;
        }
        // The parameter is added only when login has finished and a non-empty id exists, so a
        // guest gets the plain URL.
        if (SupportUtil.isLoginFinished(this) && !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(ContentActivity.this))) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("user_uuid", LoginSdk.getUserFirebaseId(ContentActivity.this));
            Uri newUri = builder.build();
            url = newUri.toString();
        }
        return url;
    }

    /**
     * Static entry point used by ContentResultUpdateCallback to reach the instance method
     * afterResultUpdate.
     */
    public static void notifyResultDeclared(ContentActivity context, ResultUpdateMessageModel messageModel) {
        context.afterResultUpdate();
    }

    /**
     * After Result Declare
     * update Content UI or others related things.
     */
    private void afterResultUpdate() {
        // Set before the refetch so that handleResultUpdateTask, run from the success callback,
        // hides the bar instead of starting a new task even if the server still reports the result
        // as undeclared.
        isResultDeclared = true;
        fetchContent();
    }

    /**
     * fetch content from server
     */
    private void fetchContent() {
        // The bottom bar is hidden during every fetch; handleResultUpdateTask decides afterwards
        // whether it comes back.
        SupportUtil.showDialog("Please Wait....", this);
        ResultUpdateUIManager.getInstance().onShowBottomBar(false);
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        if (networkManager != null) {
            networkManager.getContentByWBCategoryId(categoryId, itemType, contentId, new Response.Callback<ContentBean>() {
                public void onSuccess(ContentBean boardContentTemp) {
                    Log.e("board content", "data");
                    SupportUtil.hideDialog();
                    boardContent = boardContentTemp;
                    // otherPropertiesResult is read here and is dereferenced without a null check
                    // by updateDataForNativeResult and setDataToViews.
                    otherPropertiesResult = boardContent.getOtherPropertiesResult();
                    Log.e("board content", new Gson().toJson(boardContent));
                    // Order matters: the native-result data and saved page UI come first, then the
                    // views, then the update-task decision, which reads boardContent's result and
                    // socket flags.
                    updateDataForNativeResult();
                    setDataToViews();
                    handleResultUpdateTask();
                }

                public void onFailure(Exception e) {
                    SupportUtil.hideDialog();
                    String text = "No Internet";
                    // The failure message depends on connectivity at the moment of failure, so a
                    // server error while online reads "No Data Found" rather than "No Internet".
                    if (ConfigUtil.isConnected(ContentActivity.this)) {
                        text = "No Data Found";
                    }
                    setDataWebView("<br/><br/><h4 style=\"text-align: center;\">" + text + "</h4>");
                    NetworkUtils.handleNetworkError("get-content-by-wb-category-id", e);
                }
            });
        }
    }

    private void handleResultUpdateTask() {
        // The live task starts only when the server says the result is not declared, the socket is
        // enabled and no declaration has arrived locally; otherwise the bottom bar is hidden.
        if (boardContent != null && !boardContent.is_result_declared() && boardContent.is_socket_enable() && !isResultDeclared) {
            ResultUpdateUIManager.getInstance().initResultUpdateTask(this, rlBody, mBottomSheetLayout, categoryId, new ContentResultUpdateCallback(this));
        } else {
            ResultUpdateUIManager.getInstance().onShowBottomBar(false);
        }
    }

    private void handleLink(int linkType, String linkUrl) {
        // The user id is added before the empty check, and an empty URL stays empty, so it still
        // reaches the toast.
        linkUrl = addUserDataInUrl(linkUrl);
        if (!SupportUtil.isEmptyOrNull(linkUrl)) {
            // Internal links also pass the content's title, browser settings and other properties,
            // so boardContent must already be loaded.
            if (linkType == TYPE_URL_EXTERNAL) {//External Url Open in browser
                SocialUtil.openLinkInBrowser(this, linkUrl);
            } else {//Internal Url open In App
                SocialUtil.openLink(this, AppConstant.ItemTypes.WEB_VIEW_URL, linkUrl, boardContent.getTitle(), boardContent.getBrowserSettings(), boardContent.getOtherProperties());
            }
        } else {
            GeneralUtils.showToast("This Link will be active when Result Declare.");
        }
    }

    private void handleLinkClick(final int linkType, final String linkUrl) {
        if (!SupportUtil.isEmptyOrNull(linkUrl)) {
            // The interstitial is tried only when the ads SDK, its interstitial and a loaded ad
            // all exist and SupportUtil.isAdsTooMuch() is true; both the close and the failure
            // callbacks go on to handleLink, so the link opens either way.
            if (MyApplication.get().getAdsSDK() != null && MyApplication.get().getAdsSDK().getAdsInterstitial() != null && MyApplication.get().getAdsSDK().getAdsInterstitial().isInterstitialAd() && SupportUtil.isAdsTooMuch()) {
                MyApplication.get().getAdsSDK().getAdsInterstitial().showInterstitial(this, false, new AdsInterstitial.OnFullScreenAdsCallback() {
                    @Override
                    public void onAdClose() {
                        handleLink(linkType, linkUrl);
                    }

                    @Override
                    public void onAdRequestFail() {
                        handleLink(linkType, linkUrl);
                    }
                });
            } else {
                handleLink(linkType, linkUrl);
            }
        } else {
            GeneralUtils.showToast("This Link will be active when Result Declare.");
        }
    }

    private void initLayouts() {
        // A category id takes precedence: when "board_category_id" is present, the content id
        // extra is not read at all.
        if (getIntent().hasExtra("board_category_id")) {
            categoryId = getIntent().getIntExtra("board_category_id", 0);
            itemType = getIntent().getIntExtra("board_item_type", 0);
            isMyResult = getIntent().getBooleanExtra("board_my_result", false);
        } else if (getIntent().hasExtra("board_content_id")) {
            contentId = getIntent().getIntExtra("board_content_id", 0);
        }
        // With neither id the page has nothing to fetch, so the user is told and the activity
        // finishes.
        if (contentId == 0 && categoryId == 0) {
            GeneralUtils.showToast("Target not define.");
            finish();
        }
        ivContentMain = findViewById(R.id.ivContentMain);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        // An alpha of zero makes the WebView transparent so the card behind it shows through.
        tvDesc.setBackgroundColor(0x00000000);
        cvPdfButton = findViewById(R.id.cvPdfButton);
        cvButton1 = findViewById(R.id.cvButton1);
        cvButton2 = findViewById(R.id.cvButton2);
        cvButton3 = findViewById(R.id.cvButton3);
        cvButton4 = findViewById(R.id.cvButton4);
        cvButton5 = findViewById(R.id.cvButton5);
        cvButtonNative = findViewById(R.id.cvButtonNative);
        tvButton1 = findViewById(R.id.tvButton1);
        tvButton2 = findViewById(R.id.tvButton2);
        tvButton3 = findViewById(R.id.tvButton3);
        tvButton4 = findViewById(R.id.tvButton4);
        tvButton5 = findViewById(R.id.tvButton5);
        tvButtonNative = findViewById(R.id.tvButtonNative);

        cvPdfButton.setOnClickListener(this);
        cvButton1.setOnClickListener(this);
        cvButton2.setOnClickListener(this);
        cvButton3.setOnClickListener(this);
        cvButton4.setOnClickListener(this);
        cvButton5.setOnClickListener(this);
        cvButtonNative.setOnClickListener(this);
        // handleResultUpdateTask, reached from the fetch's success callback, uses rlBody and
        // mBottomSheetLayout, which are assigned further down in this method.
        fetchContent();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadNativeAds();

        //Bottom Sheet Logic Start
        mBottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        // init the bottom sheet behavior
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);

        rlBody = findViewById(R.id.rl_body);
        // change the state of the bottom sheet
        ivFooterArrow = findViewById(R.id.bottom_sheet_arrow);
        findViewById(R.id.header_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than collapsed, such as expanded or half-expanded, collapses the
                // sheet; a collapsed sheet opens to half height.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                }
            }
        });

        // set callback for changes
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            public void onSlide(View bottomSheet, float slideOffset) {
                // The arrow turns with the drag: an offset of 0.5 gives 90 degrees and a fully
                // expanded sheet (offset 1.0) gives 180.
                ivFooterArrow.setRotation(slideOffset * 180.0f);
            }

            public void onStateChanged(View bottomSheet, int newState) {
                // Once the sheet settles, the arrow snaps to 0 degrees when collapsed and to 180
                // in every other state.
                ivFooterArrow.setRotation(newState == BottomSheetBehavior.STATE_COLLAPSED ? 0.0f : 180.0f);
            }
        });
        //Bottom Sheet Logic End
    }

    /**
     * Returns false, so both checks on it in setDataToViews allow the native-result button.
     */
    private boolean isNativeResultNotSupport() {
        return false;
    }

    private boolean isPDf() {
        // The check is case-sensitive: "notes.pdf" counts as a PDF, while "notes.PDF" or an empty
        // value does not.
        return !TextUtils.isEmpty(boardContent.getPdf()) && boardContent.getPdf().endsWith(".pdf");
    }

    private void loadNativeAds() {
        if (rlNativeAds == null) {
            rlNativeAds = (RelativeLayout) findViewById(R.id.rlNativeAd);
        }
        // A cached native ad is shown at once; otherwise a callback is registered under this
        // class's name to retry when an ad gets cached.
        if (rlNativeAds != null && AdsSDK.getInstance() != null && NativeAdManager.getInstance() != null && NativeAdManager.getInstance().isNativeAdCache()) {
            SupportUtil.loadNativeAd(this, rlNativeAds, true, R.layout.ads_native_unified_card);
        } else if (!isNativeCallBack) {
            if (AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().setAdsCallBack(getClass().getName(), new AdsCallBack() {
                    @Override
                    public void onNativeAdsCache() {
                        // The flag and the removal make the callback act once; the retry then
                        // either finds the cached ad or, with the flag now set, registers nothing
                        // further.
                        if (!isNativeCallBack) {
                            isNativeCallBack = true;
                            if (AdsSDK.getInstance() != null) {
                                AdsSDK.getInstance().removeAdsCallBack(ContentActivity.this.getClass().getName());
                            }
                            loadNativeAds();
                        }
                    }
                });
            }
        }
    }

    private void openNativeResult() {
        String pageUrl = boardContent.getNative_url();
        String formUrl = boardContent.getLink_url1();
        // Link 1 serves as the form URL, the flag passed is the inverse of isMyResult, and the
        // native URL models come from updateDataForNativeResult.
        SupportUtil.openUpBoardNativeResult(this, categoryId, pageUrl, formUrl, !isMyResult, ResultUpdateManager.getInstance().getUrlSocketResultDeclare(), multipleNativeUrlModel);
    }

    private void setDataWebView(String data) {
        // The theme colors are resolved to strings so WebViewUtil can apply them to the HTML,
        // keeping the description readable on the card background.
        String textColor = SupportUtil.getColorValue(this, R.color.themeTextColor);
        String bgColor = SupportUtil.getColorValue(this, R.color.themeBackgroundCardColor);
        WebViewUtil.setDataWebView(tvDesc, data, textColor, bgColor);
    }

    private void setValueAndColor(String value, String color, CardView cardButton, TextView text) {
        // A null or empty label hides the card; otherwise the card is shown with that label and,
        // when a color is given, tinted with it.
        if (!SupportUtil.isEmptyOrNull(value)) {
            // Color.parseColor throws on an unparseable string such as "#12"; the exception is
            // caught after the card is already visible and labelled, so the button keeps its
            // default color.
            try {
                cardButton.setVisibility(View.VISIBLE);
                text.setText(value);
                if (!TextUtils.isEmpty(color)) {
                    cardButton.setCardBackgroundColor(Color.parseColor(color));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            cardButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shares a short link to the current category page.
     */
    private void shareCurrentPage() {
        ProgressDialogCustom.showProgressDialog(true, this);
        String pagePath = null;
        // Only a non-zero category id produces a path, for example "category/42", which is
        // appended to the stored host before shortening.
        if (categoryId != 0) {
            pagePath = "category/" + categoryId;
        }
        if (pagePath != null) {
            // The progress dialog is hidden inside the callback, and the short link is shared on
            // success or the error message is shown as a toast.
            DynamicLinks.getShortLink(ContentActivity.this, SharedPrefUtil.getHostApp() + pagePath, (success, postLink, errorMessage) -> {
                Logger.e(TAG, "Post Link => " + postLink);
                ProgressDialogCustom.showProgressDialog(false, ContentActivity.this);
                if (success) {
                    SocialUtil.shareText(ContentActivity.this, postLink.toString());
                } else {
                    GeneralUtils.showToast(errorMessage);
                }
            });
        }

    }

    /**
     * Call this method on Share Option Click.
     */
    @SuppressLint("CheckResult")
    private void shareResultPageUrl() {
        // Sharing needs both a positive category id and loaded content, because the content title
        // goes into the shared link.
        if (categoryId > 0 && boardContent != null) {
            AppUrlUtil.shareAppLinkResultPage(this, categoryId, itemType, boardContent.getTitle());
        }
    }

    private void updateDataForNativeResult() {
        // The page UI is saved under a key that depends on the category, with an empty string when
        // absent, so an earlier value for that category is overwritten.
        multipleNativeUrlModel = otherPropertiesResult.getMultipleNativeUrlModel();
        //Save result page UI for this category
        BasePrefUtil.setString(ContentActivity.this, UPResultSdk.getPrefKeyResultPageUI(categoryId), otherPropertiesResult.getResultPageUI() != null ? otherPropertiesResult.getResultPageUI().toString() : "");
    }

    @Override
    public void onClick(View view) {
        // Clicks before the first successful fetch only show a toast, because every branch reads
        // boardContent.
        if (boardContent != null) {
            String url = "";
            int linkType = 0;
            switch (view.getId()) {
                case R.id.cvPdfButton:
                    // The PDF button opens non-PDF values as a web URL; with "file.pdf" the type
                    // is ADMIN_PDF, with "page.html" it is WEB_URL.
                    int type = isPDf() ? AppConstant.ItemTypes.ADMIN_PDF : AppConstant.ItemTypes.WEB_URL;
                    isPDf();
                    SocialUtil.openLink(this, type, boardContent.getPdf(), boardContent.getTitle());
                    return;
                case R.id.cvButton1:
                    // Buttons 1 to 5 each read their own link type and URL from the matching
                    // numbered getters, then go through the same ad-gated handler.
                    linkType = boardContent.getLinkType1();
                    url = boardContent.getLink_url1();
                    handleLinkClick(linkType, url);
                    return;
                case R.id.cvButton2:
                    linkType = boardContent.getLinkType2();
                    url = boardContent.getLink_url2();
                    handleLinkClick(linkType, url);
                    return;
                case R.id.cvButton3:
                    linkType = boardContent.getLinkType3();
                    url = boardContent.getLink_url3();
                    handleLinkClick(linkType, url);
                    return;
                case R.id.cvButton4:
                    linkType = boardContent.getLinkType4();
                    url = boardContent.getLink_url4();
                    handleLinkClick(linkType, url);
                    return;
                case R.id.cvButton5:
                    linkType = boardContent.getLinkType5();
                    url = boardContent.getLink_url5();
                    handleLinkClick(linkType, url);
                    return;
                // The native button skips the interstitial and opens the native result screen
                // directly.
                case R.id.cvButtonNative:
                    openNativeResult();
                    return;
            }

        } else {
            GeneralUtils.showToast("Content not found, Please refresh.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs inside a try because inflating a layout that contains a WebView can throw
        // when the device cannot create one.
        try {
            setContentView(R.layout.activity_content);
            networkManager = new NetworkManager();
            initLayouts();
            SupportUtil.loadBanner((RelativeLayout) findViewById(R.id.rlBannerAds), this);
            if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getNetworkMonitor() != null) {
                // The listener is registered under this instance's hash code, and onDestroy
                // removes it with the same key.
                ConfigManager.getInstance().getNetworkMonitor().setConnectivityListener(hashCode(), this);
            }
        } catch (Exception e) {
            // Only failures whose message mentions "webview" show a toast; any other setup
            // exception is swallowed without a message.
            if (e != null && e.getMessage() != null && e.getMessage().contains("webview")) {
                GeneralUtils.showToast("Please Install Google Chrome Browser.");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu_dark, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getNetworkMonitor() != null) {
            ConfigManager.getInstance().getNetworkMonitor().removeConnectivityListener(hashCode());
        }
        if (AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().removeAdsCallBack(getClass().getName());
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, boolean hasInternet) {
        // Network recovery restarts the update task only while the activity is resumed and after
        // its first resume.
        if (isConnected && hasInternet && isResume) {
            if (isResultUpdateTask) {
                handleResultUpdateTask();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            // Share sends the result-page app link; refresh repeats the whole fetch, which also
            // re-decides the update task.
            shareResultPageUrl();
            return true;
        } else if (id == R.id.action_refrash) {
            fetchContent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing suspends the result-update manager, and clearing isResume makes
        // onNetworkStateChanged ignore events until the next resume.
        ResultUpdateManager.getInstance().pauseActivity();
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes the task is set up again, since onPause suspended the manager.
        if (isResultUpdateTask) {
            handleResultUpdateTask();
        }
        isResultUpdateTask = true;
        isResume = true;
    }

    protected void setDataToViews() {
        if (boardContent != null) {
            headerTitle = boardContent.getHeader_message();
            mainTitle = boardContent.getTitle();
            mainDescription = boardContent.getDescription_mobile();
            // Each field is applied only when present, so a missing header, title or description
            // leaves the current view content in place.
            if (getSupportActionBar() != null && headerTitle != null) {
                getSupportActionBar().setTitle(headerTitle);
            }

            if (tvTitle != null && mainTitle != null) {
                tvTitle.setText(mainTitle);
            }

            if (mainDescription != null) {
                setDataWebView(mainDescription);
            }

            if (ivContentMain != null) {
                // Picasso loads the image only for a non-empty URL; otherwise the image view is
                // removed from the layout.
                if (boardContent.getImage() != null && !boardContent.getImage().equalsIgnoreCase("")) {
                    ivContentMain.setVisibility(View.VISIBLE);
                    Picasso.get().load(boardContent.getImage()).into(ivContentMain);
                } else {
                    ivContentMain.setVisibility(View.GONE);
                }
            }

            if (!SupportUtil.isEmptyOrNull(boardContent.getPdf())) {
                cvPdfButton.setVisibility(View.VISIBLE);
            } else {
                cvPdfButton.setVisibility(View.GONE);
            }

            // A native-only result type shows just the native button and hides all five link
            // buttons; any other type shows each link button that has a label, plus the native
            // button.
            if (otherPropertiesResult.getResultType() == com.solvotix.util.AppConstant.RESULT_TYPE_ONLY_NATIVE && !isNativeResultNotSupport()) {
                setValueAndColor(boardContent.getNative_text(), otherPropertiesResult.getColors().getNativeColor(), cvButtonNative, tvButtonNative);
                cvButton1.setVisibility(View.GONE);
                cvButton2.setVisibility(View.GONE);
                cvButton3.setVisibility(View.GONE);
                cvButton4.setVisibility(View.GONE);
                cvButton5.setVisibility(View.GONE);
            } else {
                setValueAndColor(boardContent.getLink_text1(), otherPropertiesResult.getColors().getLinkColor1(), cvButton1, tvButton1);
                setValueAndColor(boardContent.getLink_text2(), otherPropertiesResult.getColors().getLinkColor2(), cvButton2, tvButton2);
                setValueAndColor(boardContent.getLink_text3(), otherPropertiesResult.getColors().getLinkColor3(), cvButton3, tvButton3);
                setValueAndColor(boardContent.getLink_text4(), otherPropertiesResult.getColors().getLinkColor4(), cvButton4, tvButton4);
                setValueAndColor(boardContent.getLink_text5(), otherPropertiesResult.getColors().getLinkColor5(), cvButton5, tvButton5);
                if (!isNativeResultNotSupport()) {
                    setValueAndColor(boardContent.getNative_text(), otherPropertiesResult.getColors().getNativeColor(), cvButtonNative, tvButtonNative);
                }
            }
        } else {
            GeneralUtils.showToast("Content not found, Please refresh.");
        }
    }
}

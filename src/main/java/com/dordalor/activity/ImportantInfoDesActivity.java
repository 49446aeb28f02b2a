/*
 * Shows an HTML description for a Category in a WebView, with floating buttons to share the title,
 * change the text zoom and show or hide those buttons, plus banner and native ads. onCreate parses
 * the intent through getDataIntent and stops if no category was found. initViews then picks the
 * content source: the category tag when non-empty, otherwise a background database lookup by id,
 * and if that is still empty a network fetch through ContentRepository whose result arrives in
 * onCustomResponse. Every path renders through showHtml, which wraps the body in a styled page and
 * applies the zoom stored in AppPreferences.
 */
package com.dordalor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.midanix.AdsSDK;
import com.midanix.PageAdsAppCompactActivity;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.helper.task.TaskRunner;

import app.content.ContentRepository;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.data.AppPreferences;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;

import app.model.Category;

import java.util.concurrent.Callable;

/**
 * This activity show description of info
 */
public class ImportantInfoDesActivity extends PageAdsAppCompactActivity implements View.OnClickListener, ContentRepository.ResultCallback, AdsCallBack {

    /**
     * Used for both the database lookup and the network fetch; it stays 0 unless getDataIntent
     * succeeds.
     */
    private int categoryId = 0;
    private FloatingActionButton fabToggle;
    private FloatingActionButton fabVisibility;
    private FloatingActionButton fabFont;
    private WebView webView;
    /**
     * Holds the HTML body. An empty value means no content yet and selects the next source;
     * requestDataFromDB may overwrite it from a background task.
     */
    private String content = "";
    private String title = "";
    private View rootView;
    private ContentRepository contentLoader;
    /**
     * Becomes true once the SDK reports a cached native ad, so loadNativeAds does not register the
     * callback again.
     */
    private boolean nativeAdCached = false;
    private Category category;

    private void fetchContent() {
        contentLoader.fetchContentById(categoryId, this);
    }

    private void showHtml(String content) {
        // The root background follows the app-wide night mode; every mode other than
        // MODE_NIGHT_YES, including follow-system, gets white.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundColor(Color.BLACK);
        }
        WebSettings webSettings = webView.getSettings();
        int webFontSize = AppPreferences.getWebFontSize(this);
        webSettings.setTextZoom(webFontSize);
        String textColor, backColor;
        try {
            // Masking with 0x00ffffff drops the alpha byte so %06x gives a six-digit CSS color;
            // for example 0xFFEEEEEE becomes #eeeeee.
            backColor = String.format("#%06x", ContextCompat.getColor(this, ColorRes.colorDivider) & 0x00ffffff);
            textColor = String.format("#%06x", ContextCompat.getColor(this, ColorRes.colorHighlight) & 0x00ffffff);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the color lookup throws, fixed black and white colors are chosen by the same
            // night-mode check.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                backColor = "#000";
                textColor = "#FFF";
            } else {
                backColor = "#FFF";
                textColor = "#000";
            }
        }
        // content is inserted as-is, so it must already be an HTML fragment; the colors apply to
        // the body through inline CSS.
        String text = "<html><head>" +
                "<style type=\"text/css\">body{color: " + textColor + "; background-color: " + backColor + "}" +
                "</style></head>" +
                "<body>" +
                content +
                "</body></html>";
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    private void shareContent() {
        // Shares the title converted from HTML to plain text, not the body content.
        Spanned shareHtml = ContentNavigator.fromHtml(title);
        ContentNavigator.shareText(shareHtml.toString(),this);
    }

    private void getDataIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("cat_property") instanceof Category) {
            category = (Category) bundle.getSerializable("cat_property");
            if (category != null) {
                // The tag doubles as inline HTML content; a null tag becomes "", so initViews
                // moves on to the database.
                content = category.getTag() != null ? category.getTag() : "";
                title = category.getTitle();
                categoryId = category.getId();
                // fetchContent depends on this repository, and only this success path creates it.
                contentLoader = new ContentRepository(category.getHost());
                return;
            }
        }
        // Reached when extras are missing or "cat_property" is not a Category; onCreate then
        // returns early because category stays null.
        ContentNavigator.finishInvalidCategory(this);
    }

    private void handleFloatingVisibility() {
        int newVisibility = View.VISIBLE;
        // fabVisibility holds the share button, and its visibility stands for both secondary
        // buttons; the toggle icon shows closed while they are hidden.
        if (fabVisibility.getVisibility() == View.VISIBLE) {
            newVisibility = View.GONE;
            fabToggle.setImageResource(DrawableIds.icMenuClosed);
        } else {
            fabToggle.setImageResource(DrawableIds.icMenuOpen);
        }
        setFloatingVisibility(newVisibility);
    }

    private void handleFontSize(int webFontSize) {
        // Saved before it is applied, so the next step and later screens start from the new size.
        AppPreferences.setWebFontSize(this,webFontSize);
        webView.getSettings().setTextZoom(webFontSize);
    }

    private void loadNativeAds() {
        // A cached native ad is bound immediately; otherwise the activity registers itself under
        // its class name and waits for onNativeAdsCache.
        if (NativeAdManager.getInstance() != null && NativeAdManager.getInstance().isNativeAdCache()) {
            ContentNavigator.bindNativeAdDelayed(this, findViewById(IdRes.nativeAdContainer), true, LayoutIds.nativeAdLayout);
        } else if (AdsSDK.getInstance() != null && !nativeAdCached) {
            // init listener
            AdsSDK.getInstance().setAdsCallBack(this.getClass().getName(), this);
        }
    }

    private void openFontCustomizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(LayoutIds.dialogFontSize, null);
        // Both buttons route to this activity's onClick, which applies steps of 10 while the
        // dialog stays open.
        view.findViewById(IdRes.btnFontDecrease).setOnClickListener(this);
        view.findViewById(IdRes.btnFontIncrease).setOnClickListener(this);
        builder.setView(view);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void requestDataFromDB() {
        // The database read runs through TaskRunner rather than inline; onComplete then chooses
        // between rendering and a network fetch.
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    final BooksDbHelper database = NcertSdk.requireInstance().getDatabase();
                    database.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {
                            // content is written inside the task and read later in onComplete.
                            content = database.getInfoDescription(categoryId);
                            return null;
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                if (!content.equalsIgnoreCase("")) {
                    showHtml(content);
                } else {
                    // An empty database result falls back to the network; the answer arrives in
                    // onCustomResponse.
                    fetchContent();
                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void setFloatingVisibility(int visibility) {
        // Only the share and font buttons change; the toggle stays visible so the user can bring
        // them back.
        fabVisibility.setVisibility(visibility);
        fabFont.setVisibility(visibility);
    }

    private void initViews() {
        webView = (WebView) findViewById(IdRes.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        fabToggle = (FloatingActionButton) findViewById(IdRes.fabToggle);
        // The share button is stored as fabVisibility, while onClick still identifies it by
        // IdRes.fabShare.
        fabVisibility = (FloatingActionButton) findViewById(IdRes.fabShare);
        fabFont = (FloatingActionButton) findViewById(IdRes.fabFont);
        fabToggle.setOnClickListener(this);
        fabVisibility.setOnClickListener(this);
        fabFont.setOnClickListener(this);
        rootView = findViewById(IdRes.rootLayout);
        // Tag content skips both the database and the network.
        if (!content.equalsIgnoreCase("")) {
            showHtml(content);
        } else {
            requestDataFromDB();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.fabToggle) {
            handleFloatingVisibility();
        } else if (id == IdRes.fabShare) {
            shareContent();
        } else if (id == IdRes.fabFont) {
            openFontCustomizeDialog();
        } else {
            // Each press reads the stored size, so the steps add up: a stored 100 becomes 110
            // after one increase and 120 after two.
            int defWebSize = AppPreferences.getWebFontSize(this);
            if (id == IdRes.btnFontDecrease) {
                handleFontSize(defWebSize - 10);
            } else if (id == IdRes.btnFontIncrease) {
                handleFontSize(defWebSize + 10);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityInfoDescription);
        getDataIntent();
        // getDataIntent has already begun finishing; skipping the view setup keeps later steps
        // from using a null category or contentLoader.
        if (category == null) {
            return;
        }
        // banner ads
        ContentNavigator.showBannerAd(findViewById(IdRes.bannerAdContainer),this);
        loadNativeAds();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            ContentNavigator.setActionBarIcon(this, getSupportActionBar());
        }
        initViews();
    }

    @Override
    public void onCustomResponse(boolean success, String body) {
        // A failed fetch renders nothing.
        if (success) {
            showHtml(body);
        }
    }

    @Override
    public void onNativeAdsCache() {
        // Makes the callback run only once: it unregisters first, then loadNativeAds takes the
        // cached branch.
        if (!nativeAdCached) {
            nativeAdCached = true;
            if (AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(this.getClass().getName());
            }
            loadNativeAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Treated as back, but it does not return true, so super still handles the item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Holds the MCQ SDK's app-wide settings and services in one lazily created instance and opens its
 * screens. The app configures it through setters that return the same instance so calls can be
 * chained, and the screens read the values back through the getters. Picasso and the test handler
 * are built on first request, and the database helper comes from MCQDbHelper.getInstance. The open
 * methods build an Intent or an MCQTestProperty and pass it to MCQClassUtil, which starts the
 * screen.
 */
package com.landelio;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.config.config.ConfigManager;
import com.helper.util.DayNightPreference;
import com.landelio.activity.MCQBookmarkListActivity;
import com.landelio.activity.MCQLeaderBoardActivity;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.listeners.MCQRatingListener;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.database.MCQDbHelper;
import com.midanix.AdsSDK;
import com.squareup.picasso.Picasso;

/**
 * The free MCQ SDK: set up once by the app (chained setters), then opened through its open
 * methods.
 */
public class MCQSdk {

    /**
     * Category type whose sub-categories are shown as tabs (MCQMockHeaderCategoryActivity).
     */
    public static final int CATEGORY_TYPE_MOCK_WITH_HEADER = 1009;

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static MCQSdk instance;

    private AdsSDK adsSDK;
    private boolean isDebugMode;
    private boolean isBookmarkViewVisible;
    /**
     * Test reform effect and view counts start enabled; debug mode and the bookmark view start
     * off.
     */
    private boolean isEnableTestReformEffect = true;
    private boolean isViewsCountEnabled = true;
    /**
     * A theme exists from the start, so getMcqTheme returns one before the app sets its own.
     */
    private MCQTheme mcqTheme = MCQTheme.Builder();
    private ConfigManager configManager;
    private MCQLoginCallback loginCallback;
    private MCQRatingListener ratingListener;
    private MCQTestHandler mcqTestHandler;
    private Picasso picasso;

    /**
     * Private, so getInstance is the only way to get the SDK.
     */
    private MCQSdk() {
    }

    public static MCQSdk getInstance() {
        if (instance == null) {
            instance = new MCQSdk();
        }
        return instance;
    }

    public AdsSDK getAdsSDK() {
        return adsSDK;
    }

    public MCQSdk setAdsSDK(AdsSDK adsSDK) {
        this.adsSDK = adsSDK;
        return this;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public MCQSdk setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
        return this;
    }

    public boolean isBookmarkViewVisible() {
        return isBookmarkViewVisible;
    }

    public MCQSdk setBookmarkViewVisible(boolean bookmarkViewVisible) {
        isBookmarkViewVisible = bookmarkViewVisible;
        return this;
    }

    public boolean isEnableTestReformEffect() {
        return isEnableTestReformEffect;
    }

    public MCQSdk setEnableTestReformEffect(boolean enableTestReformEffect) {
        isEnableTestReformEffect = enableTestReformEffect;
        return this;
    }

    public boolean isViewsCountEnabled() {
        return isViewsCountEnabled;
    }

    public MCQTheme getMcqTheme() {
        return mcqTheme;
    }

    public MCQSdk setMcqTheme(MCQTheme mcqTheme) {
        this.mcqTheme = mcqTheme;
        return this;
    }

    /**
     * The app's ConfigManager, or the shared one when the app set none.
     */
    public ConfigManager getConfigManager() {
        // The check runs on each call, so setting null later returns to the shared manager.
        return configManager != null ? configManager : ConfigManager.getInstance();
    }

    public MCQSdk setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        return this;
    }

    public MCQLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public MCQSdk setLoginCallback(MCQLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }

    public MCQSdk setRatingListener(MCQRatingListener ratingListener) {
        this.ratingListener = ratingListener;
        return this;
    }

    /**
     * Login (rank, leaderboard, profile) is offered only when the app gave a login callback.
     */
    public boolean isDisableLoginSupport() {
        // Returns true while no callback is set; setting null later turns login support off again.
        return loginCallback == null;
    }

    public boolean isDayMode() {
        return DayNightPreference.isDayMode();
    }

    public void setUserRating(RelativeLayout ratingView) {
        // Nothing happens unless both a rating listener and a view are present.
        if (ratingListener != null && ratingView != null) {
            ratingListener.setRatingView(ratingView);
        }
    }

    public Picasso getPicasso() {
        if (picasso == null) {
            // Built once with Picasso.get() and reused by every later call.
            picasso = Picasso.get();
        }
        return picasso;
    }

    public MCQDbHelper getDBObject(Context context) {
        // No caching here; each call goes to MCQDbHelper.getInstance with the given context.
        return MCQDbHelper.getInstance(context);
    }

    public MCQTestHandler getMcqTestHandler(Context context) {
        if (mcqTestHandler == null) {
            // The handler is built once with the application context, so it does not keep the
            // first caller's screen.
            mcqTestHandler = new MCQTestHandler(context.getApplicationContext());
        }
        // Each call then hands the handler the caller's context, so the handler holds the most
        // recent caller's context.
        mcqTestHandler.setContext(context);
        return mcqTestHandler;
    }

    /**
     * Type {@link #CATEGORY_TYPE_MOCK_WITH_HEADER} shows the sub-categories as tabs, any other the
     * Latest / Category / Result tabs.
     */
    public void openMockCategory(Context context, MCQCategoryProperty property) {
        // For example, type 1009 opens MCQMockHeaderCategoryActivity, and any other value, 0
        // included, opens MCQMockCategoryActivity.
        Class<?> screen = property.getType() == CATEGORY_TYPE_MOCK_WITH_HEADER
                ? MCQMockHeaderCategoryActivity.class : MCQMockCategoryActivity.class;
        // The property travels as the "cat_property" extra for the opened screen to read.
        MCQClassUtil.startActivity(context, new Intent(context, screen).putExtra("cat_property", property));
    }

    /**
     * Opens the test screen straight away (a test, a resumed test or, with setSolution, its
     * solutions).
     */
    public void openMockTest(Context context, MCQTestProperty property) {
        MCQClassUtil.openTestActivity(context, property);
    }

    /**
     * @param isShowInstruction true opens the instruction screen first
     */
    public void openMockTest(Context context, MCQMockHomeBean mockBean, MCQCategoryProperty property, boolean isShowInstruction) {
        // The four-argument form opens a normal round rather than a practice one, because isPlay
        // is passed as false.
        openMockTest(context, mockBean, property, isShowInstruction, false);
    }

    /**
     * @param isPlay a practice round: no pause, no history actions on its result
     */
    public void openMockTest(Context context, MCQMockHomeBean mockBean, MCQCategoryProperty property, boolean isShowInstruction, boolean isPlay) {
        // The test id and title come from the mock bean and the category name from the property's
        // title, so neither argument may be null.
        MCQTestProperty testProperty = new MCQTestProperty()
                .setCategoryProperty(property)
                .setMockBean(mockBean)
                .setTestId(mockBean.getId())
                .setTestTitle(mockBean.getTitle())
                .setCatName(property.getTitle())
                .setPlay(isPlay);
        // The same property goes to either screen; only the first screen shown differs.
        if (isShowInstruction) {
            MCQClassUtil.openInstructionActivity(context, testProperty);
        } else {
            MCQClassUtil.openTestActivity(context, testProperty);
        }
    }

    public void openResultActivity(Context context, MCQTestProperty property) {
        // Builds no intent itself; MCQClassUtil opens the result screen with the property as
        // given.
        MCQClassUtil.openResultActivity(context, property);
    }

    /**
     * The monthly leaderboard.
     */
    public void openLeaderBoard(Context context) {
        // A plain intent without extras, because this screen takes no input.
        MCQClassUtil.startActivity(context, new Intent(context, MCQLeaderBoardActivity.class));
    }

    /**
     * The bookmarked questions.
     */
    public void openBookmarkActivity(Context context) {
        // A plain intent without extras, like the leaderboard.
        MCQClassUtil.startActivity(context, new Intent(context, MCQBookmarkListActivity.class));
    }
}

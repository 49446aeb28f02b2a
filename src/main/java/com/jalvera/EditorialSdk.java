/*
 * Holds the shared services and settings for the editorial screens: image loader, typeface,
 * text-to-speech, database helper, translator API, ads and quiz SDKs, and a URL-click callback.
 * getInstance returns one shared instance and creates it on first use, and the setters return this
 * so configuration calls can be chained. Several getters build their object on the first call from
 * the Context passed in and reuse it afterwards, so later Context arguments are ignored. The open
 * methods either build an Intent or delegate to helper classes to start screens.
 */
package com.jalvera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatDelegate;

import com.midanix.AdsSDK;
import com.config.config.ConfigManager;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.network.ApiEndpointInterface;
import com.jalvera.network.ETNetworkUtil;
import com.jalvera.util.ETTextToSpeechUtil;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.util.MCQUtil;
import com.squareup.picasso.Picasso;

public class EditorialSdk {
  public static boolean isShowMoreArticles = true;
  private static EditorialSdk _instance;
  private final Picasso picasso;
  private Typeface typeface;
  private ETTextToSpeechUtil speechUtil;
  private OnUrlClick OnUrlClick;
  private MCQSdk mcqSdk;
  private MCQTestHandler mcqTestHandler;
  private AdsSDK adsSDK;
  private ConfigManager configManager;
  private boolean isEnableDebugMode;
  private ETDbHelper dbHelper;
  public static String HOST_EDITORIAL_TRANSLATOR = "https://translate.yandex.net/";
  private ApiEndpointInterface apiEndpointInterface;
  /**
   * Zero means not set; getQuizId then returns 95.
   */
  private int mQuizId = 0;

  public EditorialSdk() {
    // Every constructor call replaces the shared instance, so a later new EditorialSdk() drops
    // everything set on the earlier one.
    _instance = this;
    picasso = Picasso.get();
  }

  public static EditorialSdk getInstance() {
    if (_instance == null) {
      _instance = new EditorialSdk();
    }
    return _instance;
  }

  public static void openPointsActivity(final Context context) {
    EditorialClassUtil.openPointsActivity(context);
  }

  public static void openWordsActivity(final Context context) {
    EditorialClassUtil.openWordsActivity(context);
  }

  public AdsSDK getAdsSDK() {
    return adsSDK;
  }

  public EditorialSdk setAdsSDK(final AdsSDK adsSDK) {
    this.adsSDK = adsSDK;
    return this;
  }

  public ConfigManager getConfigManager() {
    if (configManager == null) {
      configManager = ConfigManager.getInstance();
    }
    return configManager;
  }

  public ETDbHelper getDBObject(Context context) {
    if (dbHelper == null) {
      dbHelper = ETDbHelper.getInstance(context);
    }
    return dbHelper;
  }

  public MCQSdk getMcqSdk() {
    return mcqSdk;
  }

  public EditorialSdk setMcqSdk(final MCQSdk mcqSdk) {
    this.mcqSdk = mcqSdk;
    return this;
  }

  public MCQTestHandler getMcqTestHandler() {
    return mcqTestHandler;
  }

  public EditorialSdk setMcqTestHandler(final MCQTestHandler mcqTestHandler) {
    this.mcqTestHandler = mcqTestHandler;
    return this;
  }

  public EditorialSdk.OnUrlClick getOnUrlClick() {
    return OnUrlClick;
  }

  public EditorialSdk setOnUrlClick(EditorialSdk.OnUrlClick OnUrlClick) {
    this.OnUrlClick = OnUrlClick;
    return this;
  }

  public Picasso getPicasso() {
    return picasso;
  }

  public int getQuizId() {
    // For example, returns 95 when the id was never set or was set to 0, and returns 12 after
    // setQuizId(12).
    return mQuizId == 0 ? 95 : mQuizId;
  }

  public void setQuizId(int mQuizId) {
    this.mQuizId = mQuizId;
  }

  public ETTextToSpeechUtil getTextSpeech(Context context) {
    if (speechUtil == null) {
      speechUtil = ETTextToSpeechUtil.getInstance(context);
    }
    return speechUtil;
  }

  public ApiEndpointInterface getTranslatorApiEndpointInterface(Context context) {
    if (apiEndpointInterface == null) {
      apiEndpointInterface = ETNetworkUtil.getTranslatorApiEndpointInterface(context);
    }
    return apiEndpointInterface;
  }

  public Typeface getTypeface(Context context) {
    if (typeface == null) {
      // The font is loaded from the app assets only once; setTypeface replaces the cached value.
      typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tundra_web_bold_regular.ttf");
    }
    return typeface;
  }

  /**
   * Builds the typeface and text-to-speech objects ahead of first use.
   */
  public EditorialSdk initUtils(Context context) {
    getTypeface(context);
    getTextSpeech(context);
    return this;
  }

  public boolean isDayMode() {
    // Only MODE_NIGHT_YES counts as night; follow-system and every other default mode report day
    // mode.
    return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;

  }

  public boolean isEnableDebugMode() {
    return isEnableDebugMode;
  }

  /**
   * The Boolean is auto-unboxed, so passing null throws NullPointerException.
   */
  public EditorialSdk setDebugMode(Boolean enableDebugMode) {
    isEnableDebugMode = enableDebugMode;
    return this;
  }

  public void openCategoryActivity(final Context context, final int catId, final String catTitle, final int categoryType,
                                   final String catImage, final String host, final boolean isShowAds,
                                   final boolean isRefresh, final boolean isShowTitle) {
    final ETCategoryProperty catProperty =
      EditorialUtil.getCatProperty(catId, catTitle, categoryType, catImage, isShowAds, isRefresh, isShowTitle);
    // The host is applied separately because getCatProperty is called without it.
    catProperty.setHost(host);
    openCategoryActivity(context, catProperty);
  }

  public void openCategoryActivity(final Context context, final ETCategoryProperty catProperty) {
    // The activity class to start is chosen from the category type.
    Intent intent = new Intent(context, EditorialClassUtil.getCategoryClass(catProperty.getType()));
    intent.putExtra("cat_property", catProperty);
    // NEW_TASK allows starting from a non-Activity Context such as the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public void openEditorialActivity(final Context context, final ETEditorialBean item,
                                    final ETCategoryProperty catProperty) {
    EditorialClassUtil.openEditorialActivity(context, item, catProperty);
  }

  public void openMockTest(Activity activity, MCQCategoryProperty path, int catId, String catTitle, MCQMockHomeBean mockBean) {
    // By default, instructions are shown before the test.
    openMockTest(activity, path, catId, catTitle, mockBean, true);
  }

  public void openMockTest(Activity activity, MCQCategoryProperty path, int catId, String catTitle, MCQMockHomeBean mockBean, boolean showBeforeInstruction) {
    MCQCategoryProperty property = MCQUtil.getCatProperty(path, catId, catTitle);
    // getMcqSdk returns null until setMcqSdk has been called, and then this call throws
    // NullPointerException.
    getMcqSdk().openMockTest(activity, mockBean, property, showBeforeInstruction);
  }

  public EditorialSdk setTypeface(Typeface typeface) {
    this.typeface = typeface;
    return this;
  }

  public interface OnUrlClick {
    void onPDFUrlClick(Activity activity, int isOnlyPdf, String url, String title, String category, String date);

    void onWebUrlClick(Activity activity, String url, String title);
  }
}

/*
 * Process-wide setup and shared services for the app. When Android creates the application,
 * onCreate records the singleton, builds the Room database into the static mDb and prepares the
 * DataManager helper. It then starts OneSignal push and Stetho, and wipes stored preferences if
 * the saved version marker differs from the built-in one. Other code reaches this state through
 * getInstance and the static mDb, both of which are set only once onCreate has run. Each
 * ApiService getter builds a service from one of ApiClient's clients; only getCachedApiService
 * keeps its result.
 */
package in.fastresult.android;

import android.app.Application;
import androidx.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.multidex.MultiDex;
import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.stetho.Stetho;
import com.onesignal.OneSignal;

import in.fastresult.android.api.ApiClient;
import in.fastresult.android.api.ApiService;
import in.fastresult.android.database.AppDatabase;
import in.fastresult.android.onesignal.AppNotificationOpenedHandler;
import in.fastresult.android.onesignal.AppNotificationReceivedHandler;
import in.fastresult.android.utils.DataManager;
import in.fastresult.android.utils.PreferenceUtils;

public class MyApplication extends Application {

    String TAG = MyApplication.class.getSimpleName();

    public static AppDatabase mDb;
    /**
     * Filled lazily by getCachedApiService and handed back on every later call.
     */
    private ApiService apiService;
    public static int currentAppVersionCode;
    /**
     * Set in onCreate and cleared in onTerminate, so getInstance returns null before onCreate has
     * run.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private DataManager utilsHelper;

    public DataManager getUtilsHelper() {
        return utilsHelper;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the rest of startup.
        MultiDex.install(this);
    }

    public ApiService getApiService() {
        // Builds a new ApiService on every call; the same holds for the secondary and alternate
        // getters, unlike getCachedApiService.
        return ApiClient.getClient().create(ApiService.class);
    }

    public ApiService getApiServiceSecondary() {
        return ApiClient.getSecondaryClient().create(ApiService.class);
    }

    public ApiService getCachedApiService() {

        // Created on the first call only; every later call returns that same instance.
        if (apiService == null)
            apiService = ApiClient.getCachedClient().create(ApiService.class);

        return apiService;
    }

    public ApiService getApiServiceAlternate() {
        return ApiClient.getAlternateClient().create(ApiService.class);
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    private void migrateAppVersion() {
        // With 31 stored, or any value other than 32, isFreshInstall is true, so all preferences
        // are cleared and 32 is written back; the next launch reads 32 and leaves preferences
        // alone.
        int   curVersionCode   = 32;
        int   lastVersionCode  = PreferenceUtils.getInt("appCurrentVersion");
        boolean isFreshInstall = (lastVersionCode != curVersionCode);
        if (isFreshInstall) {
            // clear preferences
            PreferenceUtils.clear();
            // Written after clear so the marker survives the wipe it just triggered.
            PreferenceUtils.putInt("appCurrentVersion", curVersionCode);
        }
    }

    /*---------------- configure OneSignal for push notification - Start ---------------*/
    private void configureOneSignal() {

        OneSignal.startInit
                (this)
                .a(new AppNotificationOpenedHandler())
                .a(new AppNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .a(true)
                .b(true)
                .init();

        String emailUserId = PreferenceUtils.getString("userEmail");
        // Only a non-empty stored email is passed on to OneSignal.
        if (!emailUserId.equalsIgnoreCase(""))
            OneSignal.a(emailUserId);

        OneSignal.c(false);
    }
    /*---------------- configure OneSignal for push notification - End ---------------*/


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Stored in a static field so any code can reach the database without an instance once
        // onCreate has run.
        mDb = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "app-db").a().build();
        utilsHelper = DataManager.getInstance(this);

        // Configure OneSignal Library
        configureOneSignal();

        Stetho.initializeWithDefaults(this);

        // Runs after configureOneSignal, so the OneSignal setup still sees the preferences from
        // before any clear.
        migrateAppVersion();

        // Use vector drawable when resource is referenced
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onTerminate() {
        // Dropping the reference here makes getInstance return null afterwards.
        instance = null;
        super.onTerminate();
    }
}

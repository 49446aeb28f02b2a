package appconfig;

import com.helper.callback.ActivityLifecycleListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide settings shared by the libraries: debug mode and the activity lifecycle listeners
 * registered by id.
 */
public class AppConfig {
    private static AppConfig instance;

    private boolean isEnableDebugMode = false;
    private final Map<Integer, ActivityLifecycleListener> activityLifecycleListener = new LinkedHashMap<>();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public boolean isEnableDebugMode() {
        return isEnableDebugMode;
    }

    public Map<Integer, ActivityLifecycleListener> getActivityLifecycleListener() {
        return activityLifecycleListener;
    }
}

package app.config;

/**
 * Debug switch the study SDK hands to the MCQ and editorial SDKs it builds.
 */
public class DebugConfig {
    private static DebugConfig instance;

    private boolean isEnableDebugMode = false;

    public static DebugConfig getInstance() {
        if (instance == null) {
            instance = new DebugConfig();
        }
        return instance;
    }

    public boolean isEnableDebugMode() {
        return isEnableDebugMode;
    }
}

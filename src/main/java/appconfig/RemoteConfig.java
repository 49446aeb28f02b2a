package appconfig;

/**
 * Settings of the remote (result server) clients; debug mode turns on request logging.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    private boolean isEnableDebugMode = false;

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean isEnableDebugMode() {
        return isEnableDebugMode;
    }
}

package com.config.util;

public class ConfigHelper {

    /**
     * Held by the SDKs that are set up with the config (LoginSdk); no member is called yet.
     */
    public interface InitializationCallback {
    }
}

package com.config.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Reply of config/v2/get-config: each host alias with its base URL (ending in "/").
 */
public class ConfigModel {
    @SerializedName("host_alias")
    private HashMap<String, String> hostAlias;

    public HashMap<String, String> getHostAlias() {
        return hostAlias;
    }
}

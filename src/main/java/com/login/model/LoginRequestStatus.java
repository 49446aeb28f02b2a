package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login settings of the JSON data store. The store's reply carries them as a JSON text in
 * json_data, which is parsed again into this class.
 */
public class LoginRequestStatus {

    @SerializedName("json_data")
    @Expose
    private String jsonData;
    @SerializedName("lib_login_profile_metadata")
    @Expose
    private LIBLoginProfileMetadata libLoginProfileMetadata;
    /**
     * Seconds before the OTP can be sent again.
     */
    @SerializedName("sms_resend_time")
    @Expose
    private int smsResendTime;
    /**
     * 1 asks the splash screen to show login.
     */
    @SerializedName("login_splash")
    @Expose
    private int loginSplash;

    public String getJsonData() {
        return jsonData;
    }

    public LIBLoginProfileMetadata getLibLoginProfileMetadata() {
        return libLoginProfileMetadata;
    }

    public int getSmsResendTime() {
        return smsResendTime;
    }

    public int getLoginSplash() {
        return loginSplash;
    }
}

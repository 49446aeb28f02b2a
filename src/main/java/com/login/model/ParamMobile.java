/*
 * Builds the otp_data value by serialising the phone and security code to JSON with Gson, then
 * encoding that text with EncryptData.encodeNoWrap. The constructor is private, so get is the only
 * way to use the class.
 */
package com.login.model;

import com.config.util.EncryptData;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The otp_data parameter: the phone number and the app's security code as Base64 JSON.
 */
public class ParamMobile {

    @SerializedName("phone")
    @Expose
    private final String phone;
    @SerializedName("security_code")
    @Expose
    private final String securityCode;

    private ParamMobile(String phone, String securityCode) {
        this.phone = phone;
        this.securityCode = securityCode;
    }

    /**
     * With Gson's default settings a null phone or code drops its key from the JSON instead of
     * writing null.
     */
    public static String get(String phone, String securityCode) {
        return EncryptData.encodeNoWrap(new Gson().toJson(new ParamMobile(phone, securityCode)));
    }
}

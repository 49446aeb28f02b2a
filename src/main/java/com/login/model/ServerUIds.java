/*
 * Gson-mapped holder for one string id under the JSON key top_coaching_login_id. @Expose marks the
 * field for Gson setups that honour that annotation, and @Keep stops code shrinking from removing
 * the class.
 */
package com.login.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
@SuppressWarnings("unused")
public class ServerUIds {
    @SerializedName("top_coaching_login_id")
    @Expose
    private String topCoachingLoginId;

    /**
     * The no-argument constructor lets Gson create an instance before it fills the field.
     */
    public ServerUIds() {

    }

    public ServerUIds(String topCoachingLoginId) {
        this.topCoachingLoginId = topCoachingLoginId;
    }

    public String getTopCoachingLoginId() {
        return topCoachingLoginId;
    }

    public void setTopCoachingLoginId(String topCoachingLoginId) {
        this.topCoachingLoginId = topCoachingLoginId;
    }

}

/*
 * Gson model holding a single integer from "ads_type"; because the field is a primitive int, a
 * missing key leaves it 0.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configuration {
    @Expose
    @SerializedName("ads_type")
    private int AdsType;

    public int getAdsType() {
        return AdsType;
    }

    public void setAdsType(int adsType) {
        AdsType = adsType;
    }
}

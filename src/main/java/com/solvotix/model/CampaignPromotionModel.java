/*
 * Gson model for a campaign entry: an id, an active flag, and a "data" object bound to
 * NTPPromotionModel. Both classes implement Serializable, so the nested promotion travels with it.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignPromotionModel implements Serializable {
    /**
     * Fixed public codes with the values 1, 2 and 3; this class stores campaignId as a plain int
     * and does not check it against them.
     */
    public static final int TYPE_LPU = 1;
    public static final int TYPE_AAKASH = 2;
    public static final int TYPE_WIN_RESULT = 3;

    @SerializedName("campaign_id")
    @Expose
    private int campaignId;
    /**
     * A missing key leaves this false, so absent data reads as an inactive campaign.
     */
    @SerializedName("is_campaign_active")
    @Expose
    private boolean isCampaignActive;
    @SerializedName("data")
    @Expose
    private NTPPromotionModel promotionModel;

    public int getCampaignId() {
        return campaignId;
    }

    public NTPPromotionModel getPromotionModel() {
        return promotionModel;
    }

    public boolean isCampaignActive() {
        return isCampaignActive;
    }

    public void setCampaignActive(boolean campaignActive) {
        isCampaignActive = campaignActive;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setPromotionModel(NTPPromotionModel promotionModel) {
        this.promotionModel = promotionModel;
    }


}

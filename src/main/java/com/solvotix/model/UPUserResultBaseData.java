/*
 * Shared Gson target for UP result responses, holding the promotional campaign array, a typed
 * CandidateInfoData and a typed ResultData. UPUserResult10Data and UPUserResult12Data extend it.
 * Gson also reads inherited fields, so those subclasses only need to declare their subject lists.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPUserResultBaseData {

    @SerializedName("result_promotional_campaigns")
    @Expose
    private CampaignPromotionModel[] campaignPromotionModels;

    /**
     * Read here as a typed object, whereas UserResultDataBase reads the same candidate_info key as
     * a string map.
     */
    @SerializedName("candidate_info")
    @Expose
    private CandidateInfoData candidateInfoData;

    @SerializedName("result")
    @Expose
    private ResultData resultData;

    public CampaignPromotionModel[] getCampaignPromotionModels() {
        return campaignPromotionModels;
    }

    public CandidateInfoData getCandidateInfoData() {
        return candidateInfoData;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public void setCampaignPromotionModels(CampaignPromotionModel[] campaignPromotionModels) {
        this.campaignPromotionModels = campaignPromotionModels;
    }

    public void setCandidateInfoData(CandidateInfoData candidateInfoData) {
        this.candidateInfoData = candidateInfoData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }
}

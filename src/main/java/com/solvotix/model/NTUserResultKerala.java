/*
 * Top-level Gson target for a Kerala result response. It holds an array of promotional campaign
 * entries, candidate details and the overall result as string-to-string maps, and a list of
 * NTSubjectKeralaHeader subject rows. Candidate and result data are open maps rather than typed
 * fields, so any keys the server sends are accepted.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class NTUserResultKerala{
    @SerializedName("result_promotional_campaigns")
    @Expose
    private CampaignPromotionModel[] campaignPromotionModels;

    /**
     * LinkedHashMap keeps the JSON key order, so code that iterates it sees entries in the order
     * the server sent them. A nested object or array as a value makes parsing fail.
     */
    @SerializedName("candidate_info")
    @Expose
    private LinkedHashMap<String, String> candidateInfoMap;

    @SerializedName("result")
    @Expose
    private LinkedHashMap<String, String> resultMap;

    /**
     * Stays null when the subjects key is absent, so callers should check for null before
     * iterating.
     */
    @SerializedName("subjects")
    @Expose
    private List<NTSubjectKeralaHeader> subjectKeralaHeaderList;

    public CampaignPromotionModel[] getCampaignPromotionModels() {
        return campaignPromotionModels;
    }

    public LinkedHashMap<String, String> getCandidateInfoMap() {
        return candidateInfoMap;
    }

    public LinkedHashMap<String, String> getResultMap() {
        return resultMap;
    }

    public List<NTSubjectKeralaHeader> getSubjectKeralaHeaderList() {
        return subjectKeralaHeaderList;
    }

    public void setCampaignPromotionModels(CampaignPromotionModel[] campaignPromotionModels) {
        this.campaignPromotionModels = campaignPromotionModels;
    }

    public void setCandidateInfoMap(LinkedHashMap<String, String> candidateInfoMap) {
        this.candidateInfoMap = candidateInfoMap;
    }

    public void setResultMap(LinkedHashMap<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public void setSubjectKeralaHeaderList(List<NTSubjectKeralaHeader> subjectKeralaHeaderList) {
        this.subjectKeralaHeaderList = subjectKeralaHeaderList;
    }
}

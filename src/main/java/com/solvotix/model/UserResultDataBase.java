/*
 * Generic Gson target for result responses whose layout varies. It keeps candidate, additional
 * subject, examination, result and extra result data as LinkedHashMaps of string values, and
 * subjects as a list of such maps. Every map keeps the JSON key order, so a screen can list
 * entries in the order the server sent them without knowing the keys in advance. UserResultDataAP
 * and UserResultDataBaseNagaland extend it with extra typed fields.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class UserResultDataBase  {
    @SerializedName("result_promotional_campaigns")
    @Expose
    private CampaignPromotionModel[] campaignPromotionModels;

    @SerializedName("candidate_info")
    @Expose
    private LinkedHashMap<String, String> candidateInfoMap;

    /**
     * The singular key additional_subject maps to one map rather than a list, so a JSON array here
     * makes the parse fail.
     */
    @SerializedName("additional_subject")
    @Expose
    private LinkedHashMap<String, String> additionalSubjectMap;

    @SerializedName("examination_info")
    @Expose
    private LinkedHashMap<String, String> examInfoMap;

    @SerializedName("result")
    @Expose
    private LinkedHashMap<String, String> resultMap;

    /**
     * Any key under result_extra_data is accepted as long as its value can be read as a string.
     */
    @SerializedName("result_extra_data")
    @Expose
    private LinkedHashMap<String, String> resultExtraDataMap;

    /**
     * Each list element is one subject's key-value map. A value that is a nested object or array
     * makes Gson fail the whole parse.
     */
    @SerializedName("subjects")
    @Expose
    private List<LinkedHashMap<String, String>> subjectsHashMaps;

    public LinkedHashMap<String, String> getAdditionalSubjectMap() {
        return additionalSubjectMap;
    }

    public CampaignPromotionModel[] getCampaignPromotionModels() {
        return campaignPromotionModels;
    }

    public LinkedHashMap<String, String> getCandidateInfoMap() {
        return candidateInfoMap;
    }

    public LinkedHashMap<String, String> getExamInfoMap() {
        return examInfoMap;
    }

    public LinkedHashMap<String, String> getResultExtraDataMap() {
        return resultExtraDataMap;
    }

    public LinkedHashMap<String, String> getResultMap() {
        return resultMap;
    }

    /**
     * The accessor names use SubjectsLinkedHashMap, unlike the field name. Gson maps the field
     * directly by reflection and ignores accessors, so this difference does not affect parsing.
     */
    public List<LinkedHashMap<String, String>> getSubjectsLinkedHashMap() {
        return subjectsHashMaps;
    }

    public void setAdditionalSubjectMap(LinkedHashMap<String, String> additionalSubjectMap) {
        this.additionalSubjectMap = additionalSubjectMap;
    }

    public void setCampaignPromotionModels(CampaignPromotionModel[] campaignPromotionModels) {
        this.campaignPromotionModels = campaignPromotionModels;
    }

    public void setCandidateInfoMap(LinkedHashMap<String, String> candidateInfoMap) {
        this.candidateInfoMap = candidateInfoMap;
    }

    public void setExamInfoMap(LinkedHashMap<String, String> examInfoMap) {
        this.examInfoMap = examInfoMap;
    }

    public void setResultExtraDataMap(LinkedHashMap<String, String> resultExtraDataMap) {
        this.resultExtraDataMap = resultExtraDataMap;
    }

    public void setResultMap(LinkedHashMap<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public void setSubjectsLinkedHashMap(List<LinkedHashMap<String, String>> subjectsHashMaps) {
        this.subjectsHashMaps = subjectsHashMaps;
    }
}

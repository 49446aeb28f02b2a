/*
 * Extends UserResultDataBase with the extra_curricular_subjects list of ExtraCurricularSubjectsAP
 * rows. One Gson parse fills the inherited map-based fields and this list, and the list stays null
 * when its key is absent.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResultDataAP extends UserResultDataBase{
    @SerializedName("extra_curricular_subjects")
    @Expose
    private List<ExtraCurricularSubjectsAP> extraCurricularSubjectsAPS;

    public List<ExtraCurricularSubjectsAP> getExtraCurricularSubjectsAPS() {
        return extraCurricularSubjectsAPS;
    }

    public void setExtraCurricularSubjectsAPS(List<ExtraCurricularSubjectsAP> extraCurricularSubjectsAPS) {
        this.extraCurricularSubjectsAPS = extraCurricularSubjectsAPS;
    }
}

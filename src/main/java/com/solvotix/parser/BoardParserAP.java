/*
 * Turns a raw result object into a list of typed rows for a mark-sheet RecyclerView. The
 * constructor round-trips the object through Gson into UserResultDataAP. parseData then clears the
 * inherited itemDataList, fills it section by section in a fixed order, and hands it to a
 * UPResultListAdapter. Every row comes from one of the getData helpers, which reassign the shared
 * itemData and stringList fields on each call. An exception during conversion or building ends in
 * showError, and a null model ends in reDirectOnError.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.ExtraCurricularSubjectsAP;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.model.UserResultDataAP;
import com.solvotix.util.BRResultListItemType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BoardParserAP extends BoardParserBasic {

    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    private UserResultDataAP userResultDataBase;

    public BoardParserAP(Object data, BoardProperty boardProperty, BasicUIData basicData, boolean isDemo, RecyclerView view, Activity activity) {

        super(boardProperty, basicData, isDemo, view, activity);

        Gson helper = new Gson();

        // The JSON round trip turns whatever object arrives into UserResultDataAP. Input whose
        // fields do not fit throws and goes to the catch, as does any exception from parseData.
        try {
            userResultDataBase = helper.fromJson(helper.toJson(data), UserResultDataAP.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }

    }


    private void addBottom() {
        itemDataList.add(getData("DISCLAIMERS"));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"The results published on net are for information to the examinees. We are not responsible for any defect or inaccuracy in the information available on website."}));
    }

    private void addExtraSubjectData() {
        // The section is skipped when the list is null or empty. Entries with an empty subject
        // name are dropped, but an empty grade still yields a row.
        if (userResultDataBase.getExtraCurricularSubjectsAPS() != null && userResultDataBase.getExtraCurricularSubjectsAPS().size() > 0) {
            itemDataList.add(getData("EXTRA CURRICULAR SUBJECTS"));
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"SUB", "GRADE"}));
            for (ExtraCurricularSubjectsAP list : userResultDataBase.getExtraCurricularSubjectsAPS()) {
                if (!TextUtils.isEmpty(list.getSubjectName())) {
                    itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{list.getSubjectName(), list.getGrade()}));
                }
            }
        }
    }

    private void addSubjectData() {
        itemDataList.add(getData("MARKS DETAILS"));
        // Subject rows go into a nested list that is wrapped in one SCROLL_LIST_HOLDER item. The
        // header row comes first so its six titles line up with each row's name, flag, internal,
        // external, overall grade and points.
        List<UPUserResultItemData> dataList = new ArrayList<>();
        dataList.add(getDataForPersonalHeader());
        for (LinkedHashMap<String, String> list : userResultDataBase.getSubjectsLinkedHashMap()) {
            if (!TextUtils.isEmpty(list.get("subject_name"))) {
                dataList.add(getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL, new
                        String[]{list.get("subject_name"), list.get("flag"), list.get("internal_grade"),
                        list.get("external_grade"), list.get("grade"), list.get("points")}));
            }

        }
        // A fresh instance is needed here because itemData still points at the last row just added
        // to dataList, which setting the holder type would otherwise overwrite.
        itemData = new UPUserResultItemData();
        itemData.setDataList(dataList);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        itemDataList.add(itemData);
    }

    /**
     * Builds one row of the given type. A non-null array is copied into a new list; with null, no
     * list is built and the row shares whatever list stringList last held.
     */
    private UPUserResultItemData getData(int type, String[] strings) {
        itemData = new UPUserResultItemData();
        itemData.setType(type);
        if (strings != null) {
            stringList = new ArrayList<>(strings.length);
            Collections.addAll(stringList, strings);
        }
        itemData.setStringList(stringList);
        return itemData;
    }

    private UPUserResultItemData getData(String title) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER_ADVANCE);
        stringList.add(title);
        itemData.setStringList(stringList);
        return itemData;
    }

    private UPUserResultItemData getDataForPersonalHeader() {
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL, new String[]{"SUB", "FLAG", "INTERNAL GRADE", "EXTERNAL GRADE", "OVERALL GRADE", "GRADE POINTS"});
    }

    private void parseData() {

        if (userResultDataBase != null) {

            // Clearing first makes the list reflect only this model. The order here is the
            // on-screen order: candidate details, result status, addAds, subjects, extra subjects,
            // addAds again, then disclaimers.
            itemDataList.clear();
            setDataForCandidDetails();
            setDataForResultStatus();
            addAds();
            setDataForSubjects();
            addExtraSubjectData();
            addAds();
            addBottom();

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

        } else {
            reDirectOnError();
        }

    }

    private void setDataForBasicSection(HashMap<String,String> map, String title) {
        setDataForBasicSection(map, title, BRResultListItemType.HP_TWO_NORMAL);
    }
    /**
     * Adds an optional title row, then one two-column row per entry whose key and value are both
     * non-empty, in the map's key-set iteration order. The loop runs size times and takes one key
     * per pass, so each key is visited once; for example {A=1, B=""} yields only the A row.
     */
    private void setDataForBasicSection(HashMap<String, String> dataMap, String title, int type) {

        if (!TextUtils.isEmpty(title)) {
            itemDataList.add(getData(title));
        }

        int size = dataMap.size();
        Iterator<String> iterator = dataMap.keySet().iterator();
        for (int i = 0; i < size; i++) {
            String key = null;
            if (iterator.hasNext()) {
                key = iterator.next();
            }

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(dataMap.get(key))) {
                itemDataList.add(getData(type, new String[]{key, dataMap.get(key)}));
            }
        }
    }

    private void setDataForCandidDetails() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            // The name is shown first as a bold row, then removed from the model's map so the
            // generic section below does not print it again. This changes the map held by
            // userResultDataBase.
            itemDataList.add(getData("CANDIDATE DETAILS"));
            if (!TextUtils.isEmpty("Name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Name"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Name", userResultDataBase.getCandidateInfoMap().get("Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Name");
            }
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);
        }
    }


    private void setDataForResultStatus() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {

            // Two header rows show the result and gpa_9 values; a missing key gives a null second
            // cell.
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"RESULT", userResultDataBase.getResultMap().get("result")}));
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"GPA 9 ", userResultDataBase.getResultMap().get("gpa_9")}));

        }
    }


    private void setDataForSubjects() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            addSubjectData();
        }
    }

}

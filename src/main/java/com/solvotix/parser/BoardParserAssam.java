/*
 * Builds the Assam board mark sheet from a raw result object, with separate class 10 and class 12
 * layouts chosen by boardProperty.isClass12(). The constructor round-trips the object through Gson
 * into UserResultDataBase and runs parseData. parseData fills the inherited itemDataList with
 * personal details, subjects, result and disclaimers separated by empty rows. It then passes the
 * list to a UPResultListAdapter and forwards the model's campaign promotions to onPromotion. The
 * row helpers reassign the shared itemData and stringList fields on each call; exceptions end in
 * showError and a null model in reDirectOnError.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.model.UserResultDataBase;
import com.solvotix.util.BRResultListItemType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BoardParserAssam extends BoardParserBasic {

    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    private UserResultDataBase userResultDataBase;

    /**
     * Disclaimer texts. Class 12 uses disclaimer1 to disclaimer3, and class 10 uses disclaimer6,
     * disclaimer7, disclaimer4 and disclaimer5 in that order.
     */
    private String disclaimer1 = "Result Description: P=Pass in subject, F=Fail in subject, L=Letter in subject, *=Star Marks, D=Distinction";
    private String disclaimer2 = "Note: The candidate has to pass in theory paper independently.";
    private String disclaimer3 = "Disclaimer: Neither NIC nor Board of Secondary Education, Assam is responsible for any inadvertent error that may have crept in the results being published on NET. The results published on net are for immediate information to the examinees. This cannot be treated as original Score card.";
    private String disclaimer4 = "DISCLAIMER : This web result is a Prototype Format and cannot be treated as original document.";
    private String disclaimer5 = "Swift Scores is not responsible for any inadvertent error that may have crept in the results being published on web.";
    private String disclaimer6 = "Result Description: F= Fail in subject, L= Letter in subject, *= Star Marks, D= Distinction";
    private String disclaimer7 = "Note: Candidate has to secure 30% marks, Both in theory portion and IA/Practical portion independently to pass.";

    public BoardParserAssam(Object data, BoardProperty boardProperty, BasicUIData basicData, boolean isDemo, RecyclerView view, Activity activity) {

        super(boardProperty, basicData, isDemo, view, activity);

        Gson helper = new Gson();

        try {
            // The JSON round trip converts the untyped input into the model. Exceptions thrown by
            // parseData are caught below too, so a partly built list may remain when showError
            // runs.
            userResultDataBase = helper.fromJson(helper.toJson(data), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }

    }


    /**
     * Class 10 disclaimers: the first two are SINGLE_NORMAL rows and the last two are
     * HP_SINGLE_NORMAL rows.
     */
    private void addBottom10() {
        itemDataList.add(getData("DISCLAIMERS"));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{disclaimer6}));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{disclaimer7}));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{disclaimer4}));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{disclaimer5}));
    }

    private void addBottom12() {
        itemDataList.add(getData("DISCLAIMERS"));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{disclaimer1}));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{disclaimer2}));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{disclaimer3}));
    }

    private void addEmptyRow() {
        // Passing null means no new list is built, so the ZERO row shares the list held by the
        // previous row built in this class.
        itemDataList.add(getData(BRResultListItemType.ZERO, null));
    }

    /**
     * Each subject with a non-empty name becomes one row carrying twelve values in this order: the
     * name; theory, practical and subject full marks; the same three pass marks; the same three
     * obtained marks; then the flag and the grace marks.
     */
    private void addSubjectDataInList10(List<UPUserResultItemData> dataList, List<LinkedHashMap<String, String>> subjectData) {

        for (LinkedHashMap<String, String> list : subjectData) {
            if (!TextUtils.isEmpty(list.get("subject_name"))) {
                dataList.add(getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL_ASSAM, new String[]{list.get("subject_name"), list.get("theory_full_marks"), list.get("practical_full_marks"), list.get("subject_full_marks"),
                        list.get("theory_pass_marks"), list.get("practical_pass_marks"), list.get("subject_pass_marks"),
                        list.get("theory_obtained_marks"), list.get("practical_obtained_marks"), list.get("subject_obtained_marks"), list.get("subject_flag"), list.get("grace_marks")}));
            }
        }
    }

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

    /**
     * Closing row of the class 10 table. "Grand" and "Total" fill the first two cells, followed by
     * total full, pass and obtained marks. The last cell joins division_description and Remarks
     * with a newline, so FIRST and PASS give "FIRST\nPASS", and a missing key contributes the text
     * "null". data must be non-null.
     */
    private UPUserResultItemData getDataForSubjectBottom10(LinkedHashMap<String,String> data) {
        return getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL_ASSAM_SUBJECT, new
                String[]{"Grand", "Total", data.get("total_full_marks"), data.get("total_pass_marks"), data.get("total_marks_obtained"),data.get("division_description")+"\n"+data.get("Remarks")});
    }

    private UPUserResultItemData getDataForSubjectHeader10() {
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL, new String[]{"Subject", "", "Full Marks", "Pass Marks", "Marks Obtained", "Remarks"});
    }

    private void parseData() {

        if (userResultDataBase != null) {

            itemDataList.clear();
            // Both branches follow the same order (details, empty row, addAds, subjects, empty
            // row, result, empty row, disclaimers) but use class-specific builders.
            if (!boardProperty.isClass12()) {

                setDataForCandidDetails10();
                addEmptyRow();
                addAds();
                setDataForSubjects10();
                addEmptyRow();
                setDataForResultStatus10();
                addEmptyRow();
                addBottom10();

            } else {

                setDataForCandidDetails12();
                addEmptyRow();
                addAds();
                setDataForSubjects12();
                addEmptyRow();
                setDataForResultStatus12();
                addEmptyRow();
                addBottom12();

            }

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

            // Promotions are forwarded even when no rows were shown.
            onPromotion(userResultDataBase.getCampaignPromotionModels());

        } else {
            reDirectOnError();
        }


    }

    private void setDataForBasicSection(HashMap<String, String> map, String title) {
        setDataForBasicSection(map, title, BRResultListItemType.HP_TWO_BOLD);
    }
    /**
     * Adds an optional title row, then one row of the given type per entry whose key and value are
     * both non-empty, in key-set iteration order. The loop runs size times and takes one key per
     * pass.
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

    private void setDataForCandidDetails10() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            itemDataList.add(getData("PERSONAL DETAILS"));

            List<UPUserResultItemData> dataList = new ArrayList<>();
            // Class 10 opens with a scroll holder containing a single six-cell row of label and
            // value pairs: "Roll: " with Center Code, "NO: " with Roll No., and "Date: " with
            // result_announcement_date. Center Code is read here before the block below removes
            // it.
            dataList.add(getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL, new
                    String[]{"Roll: ", userResultDataBase.getCandidateInfoMap().get("Center Code"), "NO: ", userResultDataBase.getCandidateInfoMap().get("Roll No."), "Date: ", userResultDataBase.getCandidateInfoMap().get("result_announcement_date")}));
            itemData = new UPUserResultItemData();
            itemData.setDataList(dataList);
            itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
            itemDataList.add(itemData);

            // Each following block shows one field only when its value is non-empty, then removes
            // that key from the model's candidate map. Course is paired with "code - name" text,
            // so Center Code 101 and Center Name X give "101 - X", and an absent Center Name
            // appears as "null".
            if (!TextUtils.isEmpty("Center Code") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Center Code"))) {
                 itemDataList.add(getData(BRResultListItemType.THREE_SUBJECT_NORMAL_ASSAM, new String[]{"Course", userResultDataBase.getCandidateInfoMap().get("Course"), userResultDataBase.getCandidateInfoMap().get("Center Code") + " - " + userResultDataBase.getCandidateInfoMap().get("Center Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Center Code");
            }
            if (!TextUtils.isEmpty("School Name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("School Name"))) {
                // School Code is not checked, so an absent code shows as "null - " before the
                // school name.
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"School :", userResultDataBase.getCandidateInfoMap().get("School Code") + " - " + userResultDataBase.getCandidateInfoMap().get("School Name")}));
                userResultDataBase.getCandidateInfoMap().remove("School Name");
            }
            if (!TextUtils.isEmpty("Candidate Name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Candidate Name"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Name :", userResultDataBase.getCandidateInfoMap().get("Candidate Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Candidate Name");
            }
            if (!TextUtils.isEmpty("Registration Number") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Registration Number"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Registration No :", userResultDataBase.getCandidateInfoMap().get("Registration Number")}));
                userResultDataBase.getCandidateInfoMap().remove("Registration Number");
            }
            if (!TextUtils.isEmpty("Father Name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Father Name"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Father's Name :", userResultDataBase.getCandidateInfoMap().get("Father Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Father Name");
            }
            if (!TextUtils.isEmpty("Mother Name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Mother Name"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Mother's Name :", userResultDataBase.getCandidateInfoMap().get("Mother Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Mother Name");
            }
        }
    }

    private void setDataForCandidDetails12() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            itemDataList.add(getData("PERSONAL DETAILS"));
            // Class 12 lists every candidate entry with a non-empty key and value as bold
            // two-column rows under the title.
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);
        }
    }

    private void setDataForResultStatus10() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            // Produces a single header line: division FIRST gives "RESULT : FIRST DIVISION", and a
            // missing key gives "RESULT : null DIVISION".
            itemDataList.add(getData(BRResultListItemType.HP_SINGLE_HEADER, new String[]{"RESULT : " + userResultDataBase.getResultMap().get("division") + " DIVISION"}));
        }
    }

    private void setDataForResultStatus12() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            itemDataList.add(getData("Result"));
            // Unlike setDataForBasicSection, only values are checked for emptiness here, not keys;
            // rows follow the map's key set.
            for (String key : userResultDataBase.getResultMap().keySet()) {
                if (!TextUtils.isEmpty(userResultDataBase.getResultMap().get(key))) {
                    itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{key, userResultDataBase.getResultMap().get(key)}));
                }
            }

        }
    }


    private void setDataForSubjects10() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            itemDataList.add(getData("MARKS DETAILS"));

            // The header, one row per named subject, and the totals row are gathered into a nested
            // list held by one SCROLL_LIST_HOLDER item. The totals row reads the result map, so a
            // null result map throws here and is reported by the constructor's catch.
            List<UPUserResultItemData> dataList = new ArrayList<>();
            dataList.add(getDataForSubjectHeader10());
            addSubjectDataInList10(dataList, userResultDataBase.getSubjectsLinkedHashMap());
            dataList.add(getDataForSubjectBottom10(userResultDataBase.getResultMap()));
            // A new holder is needed because itemData still points at the totals row just added to
            // dataList.
            itemData = new UPUserResultItemData();
            itemData.setDataList(dataList);
            itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
            itemDataList.add(itemData);
        }
    }

    private void setDataForSubjects12() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            itemDataList.add(getData("MARKS DETAILS"));
            // Class 12 rows are plain name and marks pairs after a bold header. Subjects are not
            // filtered by name, so an entry without subject_name still produces a row.
            itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"SUBJECT NAME", "SUBJECT MARKS"}));
            for (LinkedHashMap<String, String> list : userResultDataBase.getSubjectsLinkedHashMap()) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{list.get("subject_name"), list.get("subject_marks")}));
            }
        }
    }


}

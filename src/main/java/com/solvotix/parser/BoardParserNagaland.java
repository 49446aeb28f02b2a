/*
 * Turns a raw JSON result response into marksheet rows for a RecyclerView, using the
 * UserResultDataBaseNagaland model. After the model is converted, subject data nested under
 * subjects_result is copied into the inherited subject fields before any rows are built. parseData
 * then adds personal details, ads, a marks table, an optional additional subject table for class
 * 12, grades and the final result, in that order. The rows go to UPResultListAdapter through
 * showMarkSheet, and promotion models are passed on. Section headers here use HP_SINGLE_HEADER,
 * and any exception thrown while converting or building goes to showError.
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
import com.solvotix.model.UserResultDataBaseNagaland;
import com.solvotix.util.BRResultListItemType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BoardParserNagaland extends BoardParserBasic {

    /**
     * Set once in the constructor and read by every section builder, including
     * setDataForSubjectGrade, which reads this field directly.
     */
    private UserResultDataBaseNagaland upUserResultData;
    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    public BoardParserNagaland(Object jsonResp, BoardProperty boardProperty, BasicUIData basicUIData,
                               boolean isFromNotification, RecyclerView recyclerView, Activity act) {
        super(boardProperty, basicUIData, isFromNotification, recyclerView, act);;
        Gson gson = new Gson();
        try
        {
            // Serializing the untyped response and reading it back converts it into the typed
            // model.
            upUserResultData = gson.fromJson(gson.toJson(jsonResp),  UserResultDataBaseNagaland.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void parseData() {
        if (upUserResultData != null){
            // Clearing first means a repeated build does not append a second copy of every row.
            itemDataList.clear();
            setDataForCandidDetails(upUserResultData);

            addAds();
            // The nested subject lists are copied into the top-level fields that setDataForSubject
            // reads through the base type. This must happen before setDataForSubject is called, or
            // the marks table would see no subjects.
            if(upUserResultData.getSubjects_result()!=null){
                if(upUserResultData.getSubjects_result().getSubjectsHashMaps()!=null)
                    upUserResultData.setSubjectsLinkedHashMap(upUserResultData.getSubjects_result().getSubjectsHashMaps());
                if(upUserResultData.getSubjects_result().getAdditional_subject()!=null)
                    upUserResultData.setAdditionalSubjectMap(upUserResultData.getSubjects_result().getAdditional_subject());
            }

            setDataForSubject(upUserResultData);

            setDataForSubjectGrade();

            setDataForResultStatus(upUserResultData);

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }
            onPromotion(upUserResultData.getCampaignPromotionModels());
        } else {
           reDirectOnError();
        }
    }

    private void setDataForCandidDetails(UserResultDataBase userResultDataBase) {
        // The personal details are followed by a ZERO-type row. Because it is built with null
        // data, that row receives the string list from the last row that was built.
        if(userResultDataBase!=null && userResultDataBase.getCandidateInfoMap()!=null){
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), "PERSONAL DETAILS");
            itemDataList.add(getData(BRResultListItemType.ZERO, null));
        }

    }

    private void setDataForResultStatus(UserResultDataBaseNagaland upUserResultData) {
            if(upUserResultData.getResultMap()!=null){

                // Class 12 lists every non-empty result entry. Other classes show only the
                // "Result" entry as a TWO_RESULT row, whose value may be null if that key is
                // absent.
                if(boardProperty.isClass12()){
                    setDataForBasicSection(upUserResultData.getResultMap(), "FINAL RESULT");
                }else {
                    itemDataList.add(getData("FINAL RESULT"));
                    itemDataList.add(getData(BRResultListItemType.TWO_RESULT, new String[]{
                            "Result",
                            upUserResultData.getResultMap().get("Result")
                    }));
                }

            }
    }

    private void setDataForSubject(UserResultDataBase userResultDataBase){
        // The marks table appears only when at least one subject entry exists.
        if(userResultDataBase.getSubjectsLinkedHashMap()!=null &&
                userResultDataBase.getSubjectsLinkedHashMap().size() > 0 ){
            itemDataList.add(getData("MARKS DETAILS"));

            List<UPUserResultItemData> listForTable = new ArrayList<>();

            UPUserResultItemData dataForTableTitle = getDataForSubjectHeader();
            listForTable.add(dataForTableTitle);

            addSubjectDataInList(listForTable, userResultDataBase.getSubjectsLinkedHashMap());


            itemData = new UPUserResultItemData();
            itemData.setDataList(listForTable);
            itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
            itemDataList.add(itemData);

            // The additional subject is shown only for class 12 and only when it has a subject
            // name. It gets its own titled table of one row with no header row.
            if(boardProperty.isClass12() &&  userResultDataBase.getAdditionalSubjectMap()!=null &&
                    !TextUtils.isEmpty(userResultDataBase.getAdditionalSubjectMap().get("subject_name"))){
                itemDataList.add(getData("Additional Subject"));

                List<UPUserResultItemData> listForTableAddSub = new ArrayList<>();
                LinkedHashMap<String, String> subjectData = userResultDataBase.getAdditionalSubjectMap();
                if(!TextUtils.isEmpty(subjectData.get("subject_name"))){
                    listForTableAddSub.add(getData(BRResultListItemType.FIVE_SUBJECT_ROW,
                            new String[]{
                                    subjectData.get("subject_name"),
                                    subjectData.get("internal_marks"),
                                    subjectData.get("external_marks"),
                                    subjectData.get("total_marks"),
                                    subjectData.get("grade")
                            }));
                }


                itemData = new UPUserResultItemData();
                itemData.setDataList(listForTableAddSub);
                itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
                itemDataList.add(itemData);
            }
        }

    }

    /**
     * Writes the five cells in the same order as getDataForSubjectHeader. Entries without a
     * subject name are skipped.
     */
    private void addSubjectDataInList(List<UPUserResultItemData> listForTable,
                                      List<LinkedHashMap<String, String>> subjectList){
        for (LinkedHashMap<String,String> subjectDt : subjectList){
            if(TextUtils.isEmpty(subjectDt.get("subject_name")))
                continue;
            listForTable.add(
                    getData(BRResultListItemType.FIVE_SUBJECT_ROW,
                            new String[]{
                                    subjectDt.get("subject_name"),
                                    subjectDt.get("internal_marks"),
                                    subjectDt.get("external_marks"),
                                    subjectDt.get("total_marks"),
                                    subjectDt.get("grade")
                            })
            );
        }
    }

    /**
     * Each grading subject with a name becomes a two-cell row of subject and grade under a
     * "Grades" header.
     */
    private void setDataForSubjectGrade(){
        if(upUserResultData.getSubjects_result()!=null &&
        upUserResultData.getSubjects_result().getGrading_subjects()!=null){
            itemDataList.add(getData("Grades"));
            List<LinkedHashMap<String, String>> gradeList = upUserResultData.getSubjects_result().getGrading_subjects();
            for (LinkedHashMap<String,String> gradeData : gradeList){
                if(TextUtils.isEmpty(gradeData.get("subject_name")))
                    continue;

                itemDataList.add(getData( BRResultListItemType.TWO_CANDID_DETAILS,
                        new String[]{gradeData.get("subject_name"), gradeData.get("grade")}));
            }
        }
    }

    private UPUserResultItemData getDataForSubjectHeader(){
        return getData(BRResultListItemType.FIVE_SUBJECT_HEADER,
                new String[]{"Subject", "Internal Marks","External Marks", "Total", "Grade"});
    }

    private void setDataForBasicSection(HashMap<String, String> dataMap, String title){

        if (!TextUtils.isEmpty(title))
            itemDataList.add(getData(title));

        // The loop runs at most size() times, in the map's iteration order. Entries with an empty
        // key or an empty value are skipped.
        int loopCount = dataMap.size();
        Iterator<String> keySetIterator = dataMap.keySet().iterator();
        for (int i = 0; i < loopCount; i++) {
            if (keySetIterator.hasNext()) {
                String key = keySetIterator.next();
                if (TextUtils.isEmpty(key))
                    continue;
                if (TextUtils.isEmpty(dataMap.get(key)))
                    continue;
                itemDataList.add(getData( BRResultListItemType.TWO_CANDID_DETAILS, new String[]{key, dataMap.get(key)}));
            }
        }
    }

    /**
     * Each call creates a new item. A fresh string list is made only when allData is non-null;
     * with null, the item gets the list left in stringList by the previous call.
     */
    private UPUserResultItemData getData(int type, String[] allData) {
        itemData = new UPUserResultItemData();
        itemData.setType(type);
        if (allData != null) {
            stringList = new ArrayList<>(allData.length);
            for (String string : allData) {
                stringList.add(string);
            }
        }
        itemData.setStringList(stringList);
        return itemData;
    }

    /**
     * Builds a single-text section header row of type HP_SINGLE_HEADER.
     */
    private UPUserResultItemData getData(String nameForSection) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.HP_SINGLE_HEADER);
        stringList.add(nameForSection);
        itemData.setStringList(stringList);
        return itemData;
    }
}

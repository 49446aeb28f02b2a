/*
 * Turns a board-result payload into the list of rows shown as a mark sheet for one board. The
 * constructor converts the raw data into a UserResultDataBase and then calls parseData. parseData
 * clears the inherited itemDataList and fills it in a fixed order: a candidate section, the ads
 * from addAds, a marks table, and the final-result rows. It then hands the list to a
 * UPResultListAdapter and passes on the promotions. Each row is built by one of the getData
 * overloads, which reuse the itemData and stringList fields as scratch space, so these builders
 * are only meant to be called from this single-threaded parsing pass.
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
import com.solvotix.util.BoardType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BoardParserUttarakhand extends BoardParserBasic {

    /**
     * Parsed result payload; it stays null if conversion fails, and in that case parseData
     * redirects instead of building rows.
     */
    private UserResultDataBase userResultDataBase;
    private UPUserResultItemData itemData;
    /**
     * Scratch list that each getData call replaces before filling it, so a row that was already
     * returned keeps its own list when the next row is built.
     */
    private List<String> stringList = new ArrayList<>();

    public BoardParserUttarakhand(Object data, BoardProperty boardProperty, BasicUIData basicUIData, boolean paytmEnabled, RecyclerView recyclerView, Activity activity) {
        super(boardProperty, basicUIData, paytmEnabled, recyclerView, activity);
        Gson gson = new Gson();
        try {
            // Serialising data to JSON and reading it back maps any structure Gson can read, such
            // as nested maps, onto UserResultDataBase. If data is null, toJson yields "null" and
            // fromJson returns null, which sends parseData to reDirectOnError.
            userResultDataBase = gson.fromJson(gson.toJson(data), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void addSubjectDataInList(List<UPUserResultItemData> dynamicDataList, List<LinkedHashMap<String, String>> subjectsMap) {
        UPUserResultItemData subjectDetails;
        // Each map is one subject row, keyed by the payload's field names; maps are read in list
        // order, so the table follows the payload's order.
        for (LinkedHashMap<String, String> value : subjectsMap) {
            String subjectName = value.get("subject_name");
            // Maps with no subject_name are dropped entirely, so blank or padding rows never reach
            // the table.
            if (!TextUtils.isEmpty(subjectName)) {
                // The value order here must match the column order of getDataForSubjectHeader. For
                // class 12 there are eight columns: subject, two papers each with a remark, the
                // total with its remark, and the grade. Otherwise there are seven: theory, MQ,
                // practical, total, grade and result. A missing key becomes a null cell.
                subjectDetails = isClass12() ? getData(BRResultListItemType.EIGHT_SUBJECT_ROW, new String[]{
                        value.get("subject_name"),
                        value.get("paper_marks"),
                        value.get("paper_remark"),
                        value.get("paper_2_marks"),
                        value.get("paper_2_remark"),
                        value.get("total"),
                        value.get("total_remark"),
                        value.get("grade")
                }) : getData(BRResultListItemType.DEFAULT_SEVEN_NORMAL, new String[]{
                        value.get("subject_name"),
                        value.get("theory"),
                        value.get("mq"),
                        value.get("practical"),
                        value.get("total"),
                        value.get("grade"),
                        value.get("result")
                });
                dynamicDataList.add(subjectDetails);
            }
        }
    }

    /**
     * Header row for the marks table; it uses the same class-12 test as addSubjectDataInList so
     * that header and rows always have the same width.
     */
    private UPUserResultItemData getDataForSubjectHeader() {
        return isClass12() ? getData(BRResultListItemType.EIGHT_SUBJECT_HEADER, new
                String[]{"Subject", "I", "I-Res", "II", "II-Res", "Total", "Result", "Grade"}) : getData(BRResultListItemType.DEFAULT_SEVEN_HEADER, new String[]{"Subject", "TH", "MQ", "Practical", "Total", "Grade", "Result"});
    }

    /**
     * Builds one row of the given layout type from an ordered list of cell texts; the adapter
     * reads the cells in this order.
     */
    private UPUserResultItemData getData(int type, String[] data) {
        itemData = new UPUserResultItemData();
        itemData.setType(type);
        if (data != null) {
            stringList = new ArrayList<>(data.length);
            Collections.addAll(stringList, data);
        }
        itemData.setStringList(stringList);
        return itemData;
    }

    /**
     * Builds a section title row, such as "MARKS DETAILS", always of type SINGLE_HEADER_ADVANCE
     * with a single cell.
     */
    private UPUserResultItemData getData(String type) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER_ADVANCE);
        stringList.add(type);
        itemData.setStringList(stringList);
        return itemData;
    }

    private boolean isClass12() {
        // The class-12 layout is chosen by a case-insensitive match of the board's end point, for
        // example "12" against END_POINT_12.
        return this.boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_12);
    }

    private void parseData() {
        if (userResultDataBase != null) {
            // Clearing first means the rows from an earlier parse are not repeated in front of the
            // new ones.
            itemDataList.clear();
            setDataForCandidDetails();
            addAds();
            setDataForSubjects();
            setDataForResultStatus();
            // The adapter is attached only when at least one row was produced; otherwise no mark
            // sheet is shown.
            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }
            // Promotions are passed on even when no mark sheet was shown.
            onPromotion(userResultDataBase.getCampaignPromotionModels());
        } else {
            reDirectOnError();
        }
    }

    private void setDataForCandidDetails() {
        // The whole candidate section, title included, is skipped when the info map is missing or
        // empty.
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            itemDataList.add(getData("CANDIDATE DETAILS"));
            // In this payload the keys are the display labels themselves, so each label is used
            // both for the lookup and as the row's first cell; a field with an empty value is left
            // out.
            String candidateName = "Candidate Name";
            if (!TextUtils.isEmpty(candidateName) && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get(candidateName))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{
                        candidateName,
                        userResultDataBase.getCandidateInfoMap().get(candidateName)
                }));
            }
            String rollNumber = "Roll No.";
            if (!TextUtils.isEmpty(rollNumber) && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get(rollNumber))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{
                        rollNumber,
                        userResultDataBase.getCandidateInfoMap().get(rollNumber)
                }));
            }
            String fatherName = "Father Name";
            if (!TextUtils.isEmpty(fatherName) && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get(fatherName))) {
                // Parent names use the normal style, while name and roll number use the bold
                // two-column style.
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{
                        fatherName,
                        userResultDataBase.getCandidateInfoMap().get(fatherName)
                }));
            }
            String motherName = "Mother Name";
            if (!TextUtils.isEmpty(motherName) && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get(motherName))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{
                        motherName,
                        userResultDataBase.getCandidateInfoMap().get(motherName)
                }));
            }
        }
    }

    private void setDataForResultStatus() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            itemDataList.add(getData("Final Result"));
            // The obtained and maximum marks are joined with "/", for example 412 and 500 give
            // "412/500". A missing key shows as the text "null" because of string concatenation.
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{
                    "Total Marks",
                    userResultDataBase.getResultMap().get("total_marks_obtained") + "/" + userResultDataBase.getResultMap().get("total_mark_max")
            }));
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{
                    "Result",
                    userResultDataBase.getResultMap().get("Result")
            }));
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{
                    "Division",
                    userResultDataBase.getResultMap().get("Division")
            }));
        }
    }

    private void setDataForSubjects() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            // The marks table is built only for boards of type UTTARAKHAND, even when subject data
            // is present.
            if (boardProperty.getType() == BoardType.UTTARAKHAND) {
                itemDataList.add(getData("MARKS DETAILS"));
                List<UPUserResultItemData> dynamicDataList = new ArrayList<>();
                UPUserResultItemData headerDetails = getDataForSubjectHeader();
                dynamicDataList.add(headerDetails);
                addSubjectDataInList(dynamicDataList, userResultDataBase.getSubjectsLinkedHashMap());
                // The header and all subject rows go into one SCROLL_LIST_HOLDER item, so the
                // whole table is a single entry in itemDataList, and the adapter renders its
                // nested dataList as one scrollable block.
                itemData = new UPUserResultItemData();
                itemData.setDataList(dynamicDataList);
                itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
                itemDataList.add(itemData);
            }
        }
    }


}

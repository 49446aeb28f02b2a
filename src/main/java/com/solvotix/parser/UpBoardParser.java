/*
 * Turns an untyped result response into a Class 10 or Class 12 marksheet that is rendered as a
 * list of typed row items. The constructor uses boardProperty.isClass12 to pick which model Gson
 * converts the response into. parseData then reads that same flag to choose the subject table, the
 * result format and the promotion source. The inherited itemDataList is filled with candidate
 * details, ads, a marks header, subject rows, the result and three disclaimers, and then given to
 * a UPResultListAdapter. Rows are built by getData, which shares the itemData and stringList
 * fields between calls.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.SubjectsData10;
import com.solvotix.model.SubjectsData12;
import com.solvotix.model.UPUserResult10Data;
import com.solvotix.model.UPUserResult12Data;
import com.solvotix.model.UPUserResultBaseData;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class UpBoardParser extends BoardParserBasic {

    private UPUserResultItemData itemData;

    /**
     * The list from the last getData call. A call with null data, as for the ZERO spacer, reuses
     * it.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Only one of these two models is set, the one matching boardProperty.isClass12. The other
     * stays null, so every later branch has to test the same flag.
     */
    private UPUserResult12Data upUserResult12Data;
    private UPUserResult10Data upUserResult10Data;

    public UpBoardParser(Object responseData, BoardProperty boardProperty, BasicUIData basicUIData, boolean isMobileView, RecyclerView recyclerView, Activity activity) {
        super(boardProperty, basicUIData, isMobileView, recyclerView, activity);

        Gson gson = new Gson();

        try {

            // A JSON round trip with Gson turns the untyped response into whichever typed model
            // the class flag selects.
            String data = gson.toJson(responseData);

            if (boardProperty.isClass12()) {
                upUserResult12Data = gson.fromJson(data, UPUserResult12Data.class);
            } else {
                upUserResult10Data = gson.fromJson(data, UPUserResult10Data.class);
            }

            parseData();
        } catch (Exception ex) {
            // Any failure in the conversion or while building the sheet, such as a null subject
            // list in the Class 12 row helper, is caught here and shown through showError.
            ex.printStackTrace();
            showError();
        }

    }

    /**
     * Three numbered single-column notes follow a DISCLAIMERS header and form the last block of
     * the sheet.
     */
    private void addBottom() {
        itemDataList.add(getData("DISCLAIMERS"));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"1. This result has been provisionally announced."}));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"2. This is a Computer Generated Provisional Score Card."}));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"3. Neither www.upmsp.edu.in (website) nor UPMSP (Board) is responsible for any inadvertent error that may crept in the Score Card " +
                "being published on the UTTAR PRADESH MADHYAMIK SHIKSHA PARISHAD (UPMSP) Website."}));
    }

    /**
     * Reads the subject list from the upUserResult12Data field. Subjects without a name are
     * skipped. Paper and mark values are passed through unchanged, so an empty mark stays empty
     * instead of becoming "-". The eight cells match the eight titles of
     * getDataForSubject12Header.
     */
    private void addSubject12DataInList(List<UPUserResultItemData> upUserResultItemDataList) {
        for (SubjectsData12 subjectsData12 : upUserResult12Data.getSubjectsDataList()) {
            if (!TextUtils.isEmpty(subjectsData12.getSubjectName())) {
                upUserResultItemDataList.add(getData(BRResultListItemType.EIGHT_SUBJECT_ROW, new String[]{subjectsData12.getSubjectName(),
                        subjectsData12.getPaper1(), subjectsData12.getPaper2(),
                        subjectsData12.getPaper3(), subjectsData12.getPaper4(),
                        subjectsData12.getPaper5(), subjectsData12.getPracticalMark(),
                        subjectsData12.getTotalMark()}));
            }
        }
    }

    /**
     * Non-null data is copied into a new stringList. Null data makes the row share the list from
     * the previous call.
     */
    private UPUserResultItemData getData(int type, String[] data) {
        itemData = new UPUserResultItemData();
        itemData.setType(type);
        if (data != null) {
            stringList = new ArrayList<>(data.length);
            for (String s : data) {
                stringList.add(s);
            }
        }
        itemData.setStringList(stringList);
        return itemData;
    }

    /**
     * Builds a SINGLE_HEADER row with a new one-element list, for example ["CANDIDATE DETAILS"].
     */
    private UPUserResultItemData getData(String data) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER);
        stringList.add(data);
        itemData.setStringList(stringList);
        return itemData;
    }

    private UPUserResultItemData getDataForSubject10Header() {
        return getData(BRResultListItemType.FIVE_SUBJECT_HEADER, new String[]{"Subject", "Theory", "Practical", "Total", "Grade"});
    }

    private UPUserResultItemData getDataForSubject12Header() {
        return getData(BRResultListItemType.EIGHT_SUBJECT_HEADER, new String[]{"Subject", "P1", "P2", "P3", "P4", "P5", "Practical", "Total"});
    }

    /**
     * The cast lets both models go through one path, and a null result from the selected model
     * leads to reDirectOnError. Here the ads come right after the candidate details, before the
     * marks header.
     */
    private void parseData() {
        UPUserResultBaseData upUserResultBaseData = boardProperty.isClass12() ? upUserResult12Data : (UPUserResultBaseData) upUserResult10Data;

        if (upUserResultBaseData != null) {
            itemDataList.clear();

            setDataForCandidDetails(upUserResultBaseData);

            addAds();

            itemDataList.add(getData("MARKS DETAILS"));

            if (boardProperty.isClass12()) {
                setDataForSubject12(upUserResult12Data);
            } else {
                setDataForSubject10(upUserResult10Data);
            }


            setDataForResultStatus(upUserResultBaseData);

            addBottom();

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

            // Promotions are taken from the same model the constructor filled, which the class
            // flag selects again.
            if (boardProperty.isClass12()) {
                onPromotion(upUserResult12Data.getCampaignPromotionModels());
            } else {
                onPromotion(upUserResult10Data.getCampaignPromotionModels());
            }
        } else reDirectOnError();
    }

    /**
     * Adds a header, then one TWO_CANDID_DETAILS row for each non-empty field, in the order roll
     * number, name, mother, father, district/school and group.
     */
    private void setDataForCandidDetails(UPUserResultBaseData upUserResultBaseData) {
        if (upUserResultBaseData != null && upUserResultBaseData.getCandidateInfoData() != null) {

            itemDataList.add(getData("CANDIDATE DETAILS"));

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getRollNo())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"Roll No.", upUserResultBaseData.getCandidateInfoData().getRollNo()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getCandidateName())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"Candidate Name", upUserResultBaseData.getCandidateInfoData().getCandidateName()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getMotherName())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"Mother's Name", upUserResultBaseData.getCandidateInfoData().getMotherName()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getFatherName())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"Father Name", upUserResultBaseData.getCandidateInfoData().getFatherName()}));
            }

            // District and school are shown together only when both are present. For example,
            // district "12" and school "3456" give "12/3456". If either is missing, the row is
            // left out.
            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getDistrict()) && !TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getSchool())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"District/School Code", upUserResultBaseData.getCandidateInfoData().getDistrict() + "/" + upUserResultBaseData.getCandidateInfoData().getSchool()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getGroup())) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{"Group Code", upUserResultBaseData.getCandidateInfoData().getGroup()}));
            }
        }
    }

    /**
     * Nothing is added unless a non-empty result string exists. Class 12 gets a marks row and a
     * combined result/division row, while Class 10 gets only the result.
     */
    private void setDataForResultStatus(UPUserResultBaseData upUserResultBaseData) {
        if (upUserResultBaseData.getResultData() != null && !TextUtils.isEmpty(upUserResultBaseData.getResultData().getResult())) {
            if (boardProperty.isClass12()) {
                // Obtained and total marks are joined with a slash. For example, 412 and 500 give
                // "412/500".
                itemDataList.add(getData(BRResultListItemType.TWO_RESULT, new String[]{"Mark Obtained/Maximum Marks", upUserResultBaseData.getResultData().getMarksObtained() + "/" + upUserResultBaseData.getResultData().getMarksTotal()}));

                String result12 = upUserResultBaseData.getResultData().getResult();

                // The division is appended only when present, so "PASSED" with division "FIRST"
                // becomes "PASSED/FIRST", and without a division it stays "PASSED".
                if (!TextUtils.isEmpty(upUserResultBaseData.getResultData().getDivision())) {
                    result12 = result12 + "/" + upUserResultBaseData.getResultData().getDivision();
                }

                itemDataList.add(getData(BRResultListItemType.TWO_RESULT, new String[]{"Result/Division", result12}));
            } else {
                itemDataList.add(getData(BRResultListItemType.TWO_RESULT, new String[]{"Result", upUserResultBaseData.getResultData().getResult()}));
            }
        }
    }

    /**
     * Every subject becomes a five-column row with its values unchanged, and there is no
     * empty-name filter. The header and rows are wrapped in one SCROLL_LIST_HOLDER item.
     */
    private void setDataForSubject10(UPUserResult10Data upUserResult10Data) {
        if (upUserResult10Data != null && upUserResult10Data.getSubjectsDataList() != null) {
            List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();
            upUserResultItemDataList.add(getDataForSubject10Header());
            for (SubjectsData10 subjectsData10 : upUserResult10Data.getSubjectsDataList()) {
                upUserResultItemDataList.add(getData(BRResultListItemType.FIVE_SUBJECT_ROW, new String[]{subjectsData10.getSubjectName(), subjectsData10.getTheory(),
                        subjectsData10.getPractical(), subjectsData10.getTotal(), subjectsData10.getGrade()}));
            }

            itemData = new UPUserResultItemData();
            itemData.setDataList(upUserResultItemDataList);
            itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
            itemDataList.add(itemData);
        }
    }

    private void setDataForSubject12(UPUserResult12Data upUserResult12Data) {
        if (upUserResult12Data != null && upUserResult12Data.getSubjectsDataList() != null) {

            List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();

            // In mobile view, the header and rows go straight into itemDataList as separate
            // entries. Otherwise they are collected into a list that a single SCROLL_LIST_HOLDER
            // item carries.
            if (isMobileView) {

                itemDataList.add(getDataForSubject12Header());

                addSubject12DataInList(itemDataList);
            } else {
                upUserResultItemDataList.add(getDataForSubject12Header());

                addSubject12DataInList(upUserResultItemDataList);

                itemData = new UPUserResultItemData();
                itemData.setDataList(upUserResultItemDataList);
                itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
                itemDataList.add(itemData);
            }

            // A ZERO spacer follows the table in both layouts. Because it is built with null data,
            // it reuses the string list of the last subject row or header.
            itemDataList.add(getData(BRResultListItemType.ZERO, null));

        }
    }
}

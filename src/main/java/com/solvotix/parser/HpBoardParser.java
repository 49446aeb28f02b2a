/*
 * Turns an untyped result response into a Class 12 marksheet that is rendered as a list of typed
 * row items. The constructor converts the response into UPUserResult12Data with Gson and then
 * calls parseData. parseData clears the inherited itemDataList and fills it in a fixed order:
 * candidate details, a marks header, subject rows, the final result, ads and disclaimers. It then
 * hands the list to a UPResultListAdapter and passes the campaign promotions on. Every row is
 * built by getData, which shares the itemData and stringList fields between calls.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.ResultData;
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

/*
    Hp Board
 */

public abstract class HpBoardParser extends BoardParserBasic {

    /**
     * Scratch slot that getData and setDataForSubject10 overwrite on each call. It only holds the
     * most recently built row.
     */
    private UPUserResultItemData itemData;

    /**
     * The list from the last getData call. A call with null data reuses it instead of making a new
     * one.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Typed model filled by the constructor. parseData and the subject helpers read it, so it must
     * be set before parseData runs.
     */
    private UPUserResult12Data upUserResult12Data;

    public HpBoardParser(Object responseData, BoardProperty boardProperty, BasicUIData basicUIData, boolean isMobileView, RecyclerView recyclerView, Activity activity) {
        super(boardProperty, basicUIData, isMobileView, recyclerView, activity);

        Gson gson = new Gson();

        try {


            // Writing the response out as JSON and reading it back as UPUserResult12Data turns
            // whatever object Gson can write (for example a map from an earlier parse) into the
            // typed model.
            String data = gson.toJson(responseData);
            upUserResult12Data = gson.fromJson(data, UPUserResult12Data.class);

            parseData();
        } catch (Exception ex) {
            // Any exception in the conversion or inside parseData, such as a null list further
            // down, ends here and is shown through showError; nothing is thrown out of the
            // constructor.
            ex.printStackTrace();
            showError();
        }
    }

    /**
     * Additional subjects get a ZERO spacer item before them, and only when the list has at least
     * one entry. The rows are appended straight to itemDataList.
     */
    private void addAdditionalSubject12DataInList(List<UPUserResultItemData> upUserResultItemDataList) {
        if (upUserResult12Data.getAdditionalSubjectsDataList() != null && upUserResult12Data.getAdditionalSubjectsDataList().size() > 0) {
            itemDataList.add(getData(BRResultListItemType.ZERO, null));
            addSubject12DataInList(upUserResult12Data.getAdditionalSubjectsDataList(), upUserResultItemDataList);
        }
    }

    /**
     * The closing section is a DISCLAIMERS header followed by one single-column note. It is added
     * after the ads, so it is the last block of the sheet.
     */
    private void addBottom() {
        itemDataList.add(getData("DISCLAIMERS"));
        itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{"Please verify with your original mark sheet for authentication."}));
    }

    private void addSubject12DataInList(List<UPUserResultItemData> upUserResultItemDataList) {
        if (upUserResult12Data.getSubjectsDataList() != null && upUserResult12Data.getSubjectsDataList().size() > 0) {
            addSubject12DataInList(upUserResult12Data.getSubjectsDataList(), upUserResultItemDataList);
        }
    }

    /**
     * A subject without a name is skipped. Missing theory, practical or total marks are shown as
     * "-" through getSubjectDefaultString, so every row keeps four cells to match the header from
     * getDataForSubject12Header.
     */
    private void addSubject12DataInList(List<SubjectsData12> subjectsData12List, List<UPUserResultItemData> upUserResultItemDataList) {
        for (SubjectsData12 subjectsData12 : subjectsData12List) {
            if (!TextUtils.isEmpty(subjectsData12.getSubjectName())) {
                itemDataList.add(getData(BRResultListItemType.HP_FOUR_SUBJECT_NORMAL, new String[]{subjectsData12.getSubjectName(),
                        getSubjectDefaultString(subjectsData12.getTheoryMark()),
                        getSubjectDefaultString(subjectsData12.getPracticalMark()),
                        getSubjectDefaultString(subjectsData12.getTotalMark())}));
            }
        }
    }

    /**
     * Builds one row of the given type. When data is non-null, the values are copied into a new
     * list that becomes stringList. When data is null, as for ZERO spacers, the row is given the
     * list left over from the previous call, so both rows hold the same list object.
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
     * Section header overload: it always makes a new one-element list and uses the
     * HP_SINGLE_HEADER type. For example, getData("MARKS DETAILS") gives a header whose list is
     * ["MARKS DETAILS"].
     */
    private UPUserResultItemData getData(String data) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.HP_SINGLE_HEADER);
        stringList.add(data);
        itemData.setStringList(stringList);
        return itemData;
    }

    private UPUserResultItemData getDataForSubject10Header() {
        return getData(BRResultListItemType.FIVE_SUBJECT_HEADER, new String[]{"Subject", "Theory", "Practical", "Total", "Grade"});
    }

    /**
     * The four column titles line up with the four values of each HP_FOUR_SUBJECT_NORMAL row.
     */
    private UPUserResultItemData getDataForSubject12Header() {
        return getData(BRResultListItemType.HP_FOUR_SUBJECT_HEADER, new String[]{"Subject", "Th", "Pract.", "Total"});
    }


    /**
     * Turns a null or empty mark into a dash, so "" becomes "-" while "78" is returned as it is.
     */
    private String getSubjectDefaultString(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "-";
        } else {
            return inputString;
        }
    }

    /**
     * Because the list is cleared first, running this again rebuilds the sheet instead of
     * appending to it. When the model is null, no list is built and reDirectOnError is called.
     */
    private void parseData() {

        UPUserResultBaseData upUserResultBaseData = upUserResult12Data;


        if (upUserResultBaseData != null) {
            itemDataList.clear();

            setDataForCandidDetails(upUserResultBaseData);

            itemDataList.add(getData("MARKS DETAILS"));

            setDataForSubject12(upUserResult12Data);

            setDataForResultStatus(upUserResultBaseData);

            addAds();
            addBottom();

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

            // Promotions are passed on after the marksheet is shown, using the same parsed model.
            onPromotion(upUserResult12Data.getCampaignPromotionModels());
        } else reDirectOnError();

    }

    /**
     * Adds the CANDIDATE DETAILS header whenever candidate info exists. Each field then gets a
     * two-column row only if it is non-empty. Roll number and name use the bold type, and the
     * other fields use the normal type.
     */
    private void setDataForCandidDetails(UPUserResultBaseData upUserResultBaseData) {
        if (upUserResultBaseData != null && upUserResultBaseData.getCandidateInfoData() != null) {

            itemDataList.add(getData("CANDIDATE DETAILS"));

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getRollNo())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Roll No.", upUserResultBaseData.getCandidateInfoData().getRollNo()}));
            }


            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getCandidateName())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Name", upUserResultBaseData.getCandidateInfoData().getCandidateName()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getFatherName())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{"Father Name", upUserResultBaseData.getCandidateInfoData().getFatherName()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getMotherName())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{"Mother's Name", upUserResultBaseData.getCandidateInfoData().getMotherName()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getSchool())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{"School", upUserResultBaseData.getCandidateInfoData().getSchool()}));
            }

            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getStream())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{"Stream", upUserResultBaseData.getCandidateInfoData().getStream()}));
            }


            if (!TextUtils.isEmpty(upUserResultBaseData.getCandidateInfoData().getDob())) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{"DOB", upUserResultBaseData.getCandidateInfoData().getDob()}));
            }

            // A ZERO spacer closes the candidate block. It is built with null data, so it reuses
            // the previous row's string list.
            itemDataList.add(getData(BRResultListItemType.ZERO, null));
        }
    }

    /**
     * The whole Final Result block, header included, is skipped unless a non-empty result string
     * exists. Division is added as a second bold row only when it is present.
     */
    private void setDataForResultStatus(UPUserResultBaseData upUserResultBaseData) {
        if (upUserResultBaseData.getResultData() != null && !TextUtils.isEmpty(upUserResultBaseData.getResultData().getResult())) {
            ResultData resultData = upUserResultBaseData.getResultData();

            itemDataList.add(getData("Final Result"));
            if (!TextUtils.isEmpty(resultData.getResult()))
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Result", resultData.getResult()}));

            if (!TextUtils.isEmpty(resultData.getDivision()))
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Division", resultData.getDivision()}));
        }

    }

    /**
     * Builds a five-column table (subject, theory, practical, total, grade) into its own list.
     * Missing marks are shown as "-". Nameless subjects are not filtered out here.
     */
    private void setDataForSubject10(UPUserResult10Data upUserResult10Data) {
        if (upUserResult10Data != null && upUserResult10Data.getSubjectsDataList() != null) {


            List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();
            upUserResultItemDataList.add(getDataForSubject10Header());
            for (SubjectsData10 subjectsData10 : upUserResult10Data.getSubjectsDataList()) {
                upUserResultItemDataList.add(getData(BRResultListItemType.FIVE_SUBJECT_ROW, new String[]{subjectsData10.getSubjectName(), getSubjectDefaultString(subjectsData10.getTheory()),
                        getSubjectDefaultString(subjectsData10.getPractical()), getSubjectDefaultString(subjectsData10.getTotal()), getSubjectDefaultString(subjectsData10.getGrade())}));
            }

            // The header and rows are wrapped in one SCROLL_LIST_HOLDER item, so they take up a
            // single entry in itemDataList instead of one entry per row.
            itemData = new UPUserResultItemData();
            itemData.setDataList(upUserResultItemDataList);
            itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
            itemDataList.add(itemData);
        }
    }

    /**
     * The main subject list must be non-null, or the whole marks table is skipped, additional
     * subjects included. The header comes first, then the main subjects, then any additional
     * subjects behind a spacer.
     */
    private void setDataForSubject12(UPUserResult12Data upUserResult12Data) {
        if (upUserResult12Data != null && upUserResult12Data.getSubjectsDataList() != null) {

            itemDataList.add(getDataForSubject12Header());

            addSubject12DataInList(itemDataList);

            addAdditionalSubject12DataInList(itemDataList);
        }
    }

}

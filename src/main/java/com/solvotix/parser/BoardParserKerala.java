/*
 * Builds a mark sheet for one result record. The constructor round-trips the raw object through
 * Gson into NTUserResultKerala, and parseData appends rows to itemDataList in a fixed order:
 * candidate details, subject marks, an ad item, the final result and a legend. It then binds the
 * rows with UPResultListAdapter and passes the record's promotions to onPromotion. isClass12
 * chooses between a year-wise layout (first year, second year, grand total) and a single
 * five-column subject table. Any exception while converting or parsing is caught in the
 * constructor and ends in showError, while a null record ends in reDirectOnError.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.NTSubjectKerala;
import com.solvotix.model.NTSubjectKeralaHeader;
import com.solvotix.model.NTUserResultKerala;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;
import com.solvotix.util.BoardType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class BoardParserKerala extends BoardParserBasic {

    private NTUserResultKerala userResultDataBase;
    /**
     * Starts true and is read only by addSubjectDataInList, which adds no rows while it is false.
     */
    private boolean isValidResult = true;
    /**
     * One of three parallel lists filled by filterDataYearWise: index i holds subject i's
     * first-year, second-year or grand-total data, matching subject.get(i).
     */
    private List<NTSubjectKerala> firstYearData = new ArrayList<>();
    private List<NTSubjectKerala> SecondYearData = new ArrayList<>();
    private List<NTSubjectKerala> finalYearData = new ArrayList<>();
    private UPUserResultItemData itemData;
    private List<String> subject = new ArrayList<>();
    /**
     * Number of subjects collected by filterDataYearWise. It bounds every year-wise loop, so those
     * loops run zero times until it is set.
     */
    private int subjectLength;
    private List<String> stringList = new ArrayList<>();
    private String disclaimer1 = "Participated in NCC 'A' Certificate Course and obtained Grade : %s", disclaimer2 = "Environmental Education & Disaster Management : %s", disclaimer3 = "Awarded Bonus Marks For Participation In State/National/International Level Games : %s", disclaimer4 = "# : परीक्षा परिणाम बेस्ट फाइव पद्धति के आधार पर तैयार किया गया है . परीक्षा परिणाम में # से दर्शाये गए विषय के प्राप्तांक को महायोग में सम्मिलित नहीं किया गया है .", disclaimer5 = "Students may apply online for Retotaling/Answerbook or visit the nearest MPOnline Kiosk center (within 15 days only from the date of result declaration)";


    public BoardParserKerala(Object rawResultData, BoardProperty boardProperty, BasicUIData basicUIData, boolean isMobileView, RecyclerView recyclerView, Activity activity) {
        super(boardProperty, basicUIData, isMobileView, recyclerView, activity);
        Gson gson = new Gson();
        try {
            // The JSON round trip lets any object shape map onto NTUserResultKerala's fields; a
            // shape mismatch throws into the catch below.
            userResultDataBase = gson.fromJson(gson.toJson(rawResultData), NTUserResultKerala.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    /**
     * For class 12, a row is kept when subject_code is non-empty, and it shows code, marks, grade
     * and percentile. Otherwise a row is kept when marks or grade still has text after trimming,
     * so {subject_marks:" ", subject_grade:"A"} still yields [name, " ", "A"].
     */
    private void addSubjectDataInList(List<UPUserResultItemData> list, List<LinkedHashMap<String, String>> finalListData) {
        for (LinkedHashMap<String, String> stringStringLinkedHashMap : finalListData) {
            if (isValidResult) {

                if (isClass12()) {
                    if (!TextUtils.isEmpty(stringStringLinkedHashMap.get("subject_code")))
                        list.add(getData(BRResultListItemType.HP_FOUR_SUBJECT_NORMAL, new String[]{stringStringLinkedHashMap.get("subject_code"), stringStringLinkedHashMap.get("subject_marks"), stringStringLinkedHashMap.get("subject_grade"), stringStringLinkedHashMap.get("subject_percentile")}));
                } else {
                    boolean isValidMark = !TextUtils.isEmpty(stringStringLinkedHashMap.get("subject_marks")) &&
                            !TextUtils.isEmpty(stringStringLinkedHashMap.get("subject_marks").trim());
                    boolean isValidGrade = !TextUtils.isEmpty(stringStringLinkedHashMap.get("subject_grade")) &&
                            !TextUtils.isEmpty(stringStringLinkedHashMap.get("subject_grade").trim());
                    if (isValidMark || isValidGrade)
                        list.add(getData(BRResultListItemType.DEFAULT_THREE_NORMAL, new String[]{stringStringLinkedHashMap.get("subject_name"), stringStringLinkedHashMap.get("subject_marks"), stringStringLinkedHashMap.get("subject_grade")}));
                }
            }
        }
    }

    /**
     * Adds a title such as "I YEAR MARKS DETAILS", then the column header, then one row per
     * subject whose total is non-empty. It reads the list passed in, not the field of the same
     * name, which must hold at least subjectLength entries; filterDataYearWise ensures this. A
     * null entry throws into the constructor's catch.
     */
    private void addSubjectDataInListForYear(List<NTSubjectKerala> finalYearData, String yearName) {
        itemDataList.add(getData(yearName + " YEAR MARKS DETAILS"));
        itemDataList.add(getDataForSubjectHeader());
        for (int index = 0; index < subjectLength; index++) {
            NTSubjectKerala subjectInfo = finalYearData.get(index);
            if (!TextUtils.isEmpty(subjectInfo.getTotal())) {
                itemDataList.add(getData(BRResultListItemType.HP_FOUR_SUBJECT_NORMAL, new String[]{subject.get(index), subjectInfo.getCe(), subjectInfo.getTe(), subjectInfo.getTotal()}));
            }
        }
    }

    /**
     * Column header for the class-10 table; its five titles line up with the FIVE_SUBJECT_ROW
     * cells built in setDataSubjects10.
     */
    private UPUserResultItemData getDataSubjectHeader10() {
        return getData(BRResultListItemType.FIVE_SUBJECT_HEADER, new String[]{"SUBJECT", "TH", "PR", "Total", "Grade"});
    }


    /**
     * Formats with stringFirst unless it is null or empty, in which case stringSecond is used. For
     * example, format "Grade : %s" with ("", "B") gives "Grade : B".
     */
    private String getFormattedString(String format, String stringFirst, String stringSecond) {
        if (TextUtils.isEmpty(stringFirst)) {
            return String.format(Locale.ENGLISH, format, stringSecond);
        } else {
            return String.format(Locale.ENGLISH, format, stringFirst);
        }
    }


    /**
     * Locale.ENGLISH keeps the formatted text the same whatever the device locale is.
     */
    private String getFormattedString(String format, String stringFirst) {
        return String.format(Locale.ENGLISH, format, stringFirst);
    }

    /**
     * Grand-total rows do not go straight into itemDataList. They are gathered with their
     * six-column header into a nested list, which one SCROLL_LIST_HOLDER item carries as a single
     * block. Subjects with an empty total are left out.
     */
    private void addSubjectDataFinalYear() {
        itemDataList.add(getData(" GRAND TOTAL"));
        List<UPUserResultItemData> data = new ArrayList<>();
        data.add(getDataForPersonalHeader());
        for (int index = 0; index < subjectLength; index++) {
            NTSubjectKerala subjectInfo = finalYearData.get(index);
            if (!TextUtils.isEmpty(subjectInfo.getTotal())) {
                data.add(getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL, new String[]{subject.get(index), subjectInfo.getCe(), subjectInfo.getPe(), subjectInfo.getTe(), subjectInfo.getTotal(), subjectInfo.getGrade()}));
            }
        }
        itemData = new UPUserResultItemData();
        itemData.setDataList(data);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        itemDataList.add(itemData);
    }

    private void addBottom() {
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"Legend For Result"}));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"EHS : Eligible for Higher Studies"}));
        itemDataList.add(getData(BRResultListItemType.SINGLE_NORMAL, new String[]{"NHS : Not Eligible for Higher Studies"}));
    }

    /**
     * The append order here is the display order. addBottom always adds three rows, so the size
     * check always passes, and onPromotion runs after the adapter is set.
     */
    private void parseData() {

        if (userResultDataBase != null) {
            itemDataList.clear();
            setDataForCandidDetails();
            if (isClass12()) setDataForSubjects12();
            else setDataSubjects10();
            // Comes after the subject section, so any ad item sits between the marks and the final
            // result.
            addAds();
            setDataForResultStatus();
            addBottom();
            if (itemDataList != null && itemDataList.size() > 0) {
                UPResultListAdapter resultListAdapter = new UPResultListAdapter(itemDataList, activity);
                showMarkSheet(resultListAdapter);
            }
            onPromotion(userResultDataBase.getCampaignPromotionModels());
        } else {
            reDirectOnError();
        }
    }

    /**
     * Class-10 path: a title row, then a SCROLL_LIST_HOLDER item wrapping the header and one
     * five-cell row for each subject with a non-empty name. A null header list throws and is
     * caught in the constructor.
     */
    private void setDataSubjects10() {
        List<NTSubjectKeralaHeader> subjectKeralaHeaders = userResultDataBase.getSubjectKeralaHeaderList();
        itemDataList.add(getData("Marks Detail"));
        List<UPUserResultItemData> dataList = new ArrayList<>();
        dataList.add(getDataSubjectHeader10());
        for (NTSubjectKeralaHeader header : subjectKeralaHeaders) {
            if (!TextUtils.isEmpty(header.getSubjectName())) {
                dataList.add(getData(BRResultListItemType.FIVE_SUBJECT_ROW, new String[]{header.getSubjectName(), header.getTheory(), header.getPractical(), header.getTotal(), header.getGrade()}));
            }
        }
        itemData = new UPUserResultItemData();
        itemData.setDataList(dataList);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        itemDataList.add(itemData);
    }

    /**
     * Adds nothing when the result map is null or empty. Otherwise the second row reads "grace"
     * for class 12 and "Remarks" (capital R) for other classes, and each row is added even when
     * its value is null.
     */
    private void setDataForResultStatus() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            itemDataList.add(getData("FINAL RESULT"));
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"RESULT", userResultDataBase.getResultMap().get("result")}));
            if (isClass12()) itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"GRACE", userResultDataBase.getResultMap().get("grace")}));
            else
                itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"Remarks ", userResultDataBase.getResultMap().get("Remarks")}));
        }
    }

    /**
     * Compares the board's end point with BoardType.END_POINT_12, ignoring case; a null end point
     * throws.
     */
    private boolean isClass12() {
        return boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_12);
    }

    /**
     * Runs the year-wise layout only when subject headers exist. filterDataYearWise has to run
     * first, because the calls after it index the lists it fills.
     */
    private void setDataForSubjects12() {
        if (userResultDataBase.getSubjectKeralaHeaderList() != null && userResultDataBase.getSubjectKeralaHeaderList().size() > 0) {
            filterDataYearWise();
            addSubjectDataInListForYear(firstYearData, "I");
            addSubjectDataInListForYear(SecondYearData, "II");
            addSubjectDataFinalYear();
        }
    }

    /**
     * Appends without clearing, so a second call would double every list and change subjectLength;
     * each parser calls it once.
     */
    private void filterDataYearWise() {
        for (NTSubjectKeralaHeader list : userResultDataBase.getSubjectKeralaHeaderList()) {
            subject.add(list.getSubjectName());
            firstYearData.add(list.getSubject_info_year_1());
            SecondYearData.add(list.getSubject_info_year_2());
            finalYearData.add(list.getSubject_grand_total());
        }
        subjectLength = subject.size();
    }

    /**
     * The candidate name is shown first as a bold row and then removed from the model's map, so
     * the general pass below does not list it twice. The removal changes the map inside
     * userResultDataBase itself.
     */
    private void setDataForCandidDetails() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            itemDataList.add(getData("CANDIDATE DETAILS"));
            if (!TextUtils.isEmpty("candidate_name") && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("candidate_name"))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{"Candidate Name", userResultDataBase.getCandidateInfoMap().get("candidate_name")}));
                userResultDataBase.getCandidateInfoMap().remove("candidate_name");
            }
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);
        }
    }

    /**
     * A null section name means no title row is added before the pairs.
     */
    private void setDataForBasicSection(HashMap<String, String> candidateInfoMap, String sectionName) {
        setDataForBasicSection(candidateInfoMap, sectionName, BRResultListItemType.HP_TWO_NORMAL);
    }

    /**
     * Pairs come out in the map's iteration order, and keys or values that are null or empty are
     * skipped. For example, {Roll:"12", School:""} yields only [Roll, 12].
     */
    private void setDataForBasicSection(HashMap<String, String> candidateInfoMap, String sectionName, int viewType) {
        if (!TextUtils.isEmpty(sectionName)) itemDataList.add(getData(sectionName));
        int iter = candidateInfoMap.size();
        Set<String> stringSet = candidateInfoMap.keySet();
        Iterator iterator = stringSet.iterator();
        for (int index = 0; index < iter; index++) {
            if (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(candidateInfoMap.get(key))) {
                    itemDataList.add(getData(viewType, new String[]{key, candidateInfoMap.get(key)}));
                }
            }
        }
    }

    /**
     * Gives four columns (Subject, CE, TE, Total) for class 12, matching the rows of
     * addSubjectDataInListForYear, and three columns otherwise.
     */
    private UPUserResultItemData getDataForSubjectHeader() {
        return isClass12() ? getData(BRResultListItemType.HP_FOUR_SUBJECT_HEADER, new String[]{"Subject", "CE", "TE", "Total"}) : getData(BRResultListItemType.DEFAULT_THREE_HEADER, new String[]{"Subject Name", "Marks", "Grade"});
    }

    /**
     * Six titles matching the six cells of each grand-total row.
     */
    private UPUserResultItemData getDataForPersonalHeader() {
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL, new String[]{"SUBJECT", "CE", "PE", "TE", "Total", "Grade"});
    }

    /**
     * Copies the array into a fresh list. With a null array, the item shares the list that
     * stringList still holds from the previous call.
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

    /**
     * Single-cell SINGLE_HEADER_ADVANCE row, used as a section title.
     */
    private UPUserResultItemData getData(String value) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER_ADVANCE);
        stringList.add(value);
        itemData.setStringList(stringList);
        return itemData;
    }
}

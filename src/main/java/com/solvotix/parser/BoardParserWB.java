/*
 * Turns a board-result payload into mark-sheet rows for a second board, along the same path as the
 * other parser: the constructor converts the data with Gson and parseData fills the inherited
 * itemDataList with candidate details, ads, subjects and the final result, then shows it.
 * Candidate details combine a fixed name row with a generic key/value dump of the rest of the info
 * map. The subject layout depends on isClass12: class 12 gets a six-column table wrapped in a
 * scroll holder, and other classes get a flat three-column table. The getData builders share the
 * itemData and stringList fields as scratch space.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class BoardParserWB extends BoardParserBasic {

    private UserResultDataBase userResultDataBase;
    /**
     * Gates subject rows in addSubjectDataInList; while it is true every qualifying subject row is
     * emitted.
     */
    private boolean isValidResult = true;
    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();
    private String disclaimer1 = "Participated in NCC \'A\' Certificate Course and obtained Grade : %s";
    private String disclaimer2 = "Environmental Education & Disaster Management : %s";
    private String disclaimer3 = "Awarded Bonus Marks For Participation In State/National/International Level Games : %s";
    private String disclaimer4 = "# : \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u092a\u0930\u093f\u0923\u093e\u092e \u092c\u0947\u0938\u094d\u091f \u092b\u093e\u0907\u0935 \u092a\u0926\u094d\u0927\u0924\u093f \u0915\u0947 \u0906\u0927\u093e\u0930 \u092a\u0930 \u0924\u0948\u092f\u093e\u0930 \u0915\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948 . \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u092a\u0930\u093f\u0923\u093e\u092e \u092e\u0947\u0902 # \u0938\u0947 \u0926\u0930\u094d\u0936\u093e\u092f\u0947 \u0917\u090f \u0935\u093f\u0937\u092f \u0915\u0947 \u092a\u094d\u0930\u093e\u092a\u094d\u0924\u093e\u0902\u0915 \u0915\u094b \u092e\u0939\u093e\u092f\u094b\u0917 \u092e\u0947\u0902 \u0938\u092e\u094d\u092e\u093f\u0932\u093f\u0924 \u0928\u0939\u0940\u0902 \u0915\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948 .";
    private String disclaimer5 = "Students may apply online for Retotaling/Answerbook or visit the nearest MPOnline Kiosk center (within 15 days only from the date of result declaration)";


    public BoardParserWB(Object data, BoardProperty boardProperty, BasicUIData basicUIData, boolean paytmEnabled, RecyclerView recyclerView, Activity activity) {
        super(boardProperty, basicUIData, paytmEnabled, recyclerView, activity);
        Gson gson = new Gson();
        try {
            // The JSON round trip maps any structure Gson can read onto UserResultDataBase. A null
            // input becomes a null result, which leads parseData to reDirectOnError; any exception
            // during parsing or row building ends in showError.
            userResultDataBase = gson.fromJson(gson.toJson(data), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void addBottom() {
        if (userResultDataBase.getResultExtraDataMap() != null && userResultDataBase.getResultExtraDataMap().size() > 0) {
            itemDataList.add(getData("DISCLAIMERS"));
            if (isValidResult) {
                itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                        getFormattedString(disclaimer1, userResultDataBase.getResultExtraDataMap().get("ncc_grade"))
                }));
                itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                        getFormattedString(disclaimer2, userResultDataBase.getResultExtraDataMap().get("environmental"))
                }));
                itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                        getFormattedString(disclaimer3, userResultDataBase.getResultExtraDataMap().get("sports_bonus_marks"))
                }));
                if (!isClass12())
                    itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                            disclaimer4
                    }));
            }
            itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                    disclaimer5
            }));
            if (userResultDataBase.getResultExtraDataMap() != null)
                itemDataList.add(getData(BRResultListItemType.HP_SINGLE_NORMAL, new String[]{
                        userResultDataBase.getResultExtraDataMap().get("note_remark")
                }));
        }

    }

    /**
     * Class-12 marks table: the header and the rows are nested in one SCROLL_LIST_HOLDER item, so
     * the adapter shows the six wide columns as a single scrollable block.
     */
    private void addSubjectData12() {
        List<UPUserResultItemData> dynamicDataList = new ArrayList<>();
        UPUserResultItemData headerDetails = getDataForSubjectHeader();
        dynamicDataList.add(headerDetails);
        addSubjectDataInList(dynamicDataList, userResultDataBase.getSubjectsLinkedHashMap());
        itemData = new UPUserResultItemData();
        itemData.setDataList(dynamicDataList);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        itemDataList.add(itemData);
    }


    private void addSubjectDataInList(List<UPUserResultItemData> dynamicDataList, List<LinkedHashMap<String, String>> subjectsMap) {
        for (LinkedHashMap<String, String> value : subjectsMap) {
            if (isValidResult) {
                UPUserResultItemData subjectDetails;
                if (isClass12()) {
                    // In class 12 a row needs a subject_code; the six values must keep the column
                    // order of the DEFAULT_SIX header.
                    if (!TextUtils.isEmpty(value.get("subject_code"))) {
                        subjectDetails = getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL, new String[]{
                                value.get("subject_code"),
                                value.get("subject_theory_marks_grade"),
                                value.get("subject_practical_marks_grade"),
                                value.get("subject_marks"),
                                value.get("subject_grade"),
                                value.get("subject_percentile")
                        });
                        dynamicDataList.add(subjectDetails);
                    }
                } else {
                    // For other classes a subject is kept when either its marks or its grade has
                    // non-blank text after trimming. For example, marks "  " with grade "" is
                    // dropped, while marks "" with grade "A" is kept.
                    boolean validMark = false;
                    String mark = value.get("subject_marks");
                    if (!TextUtils.isEmpty(mark) && !TextUtils.isEmpty(mark.trim()))
                        validMark = true;
                    boolean validGrade = false;
                    String grade = value.get("subject_grade");
                    if (!TextUtils.isEmpty(grade) && !TextUtils.isEmpty(grade.trim()))
                        validGrade = true;
                    if (validMark || validGrade) {
                        subjectDetails = getData(BRResultListItemType.DEFAULT_THREE_NORMAL, new String[]{
                                value.get("subject_name"),
                                value.get("subject_marks"),
                                value.get("subject_grade")
                        });
                        dynamicDataList.add(subjectDetails);
                    }
                }
            }
        }
    }

    /**
     * The header widths mirror addSubjectDataInList: six equal columns for class 12, and name,
     * marks and grade otherwise.
     */
    private UPUserResultItemData getDataForSubjectHeader() {
        return isClass12() ? getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL, new
                String[]{"Subject Code", "Theory Marks with Grade", "Practical / Project Marks with Grade", "Total Marks", "Grade", "Percentile Marks"}) : getData(BRResultListItemType.DEFAULT_THREE_HEADER, new
                String[]{"Subject Name", "Marks", "Grade"});
    }

    /**
     * Builds a row of the given type from cell texts in display order; a fresh list is made for
     * non-null data so earlier rows are not altered.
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
     * Section title row, always SINGLE_HEADER_ADVANCE with one cell.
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
        // Class 12 is chosen by a case-insensitive comparison of the board's end point with
        // END_POINT_12.
        return this.boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_12);
    }

    /**
     * The order of the calls sets the on-screen order. Candidate details must run first, because
     * they remove the name key before the generic dump, and the adapter is attached only when rows
     * exist.
     */
    private void parseData() {
        if (userResultDataBase != null) {
            itemDataList.clear();
            setDataForCandidDetails();
            addAds();
            setDataForSubjects();
            setDataForResultStatus();
            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }
            onPromotion(userResultDataBase.getCampaignPromotionModels());
        } else {
            reDirectOnError();
        }
    }

    private void setDataForBasicSection(HashMap<String, String> data, String hdr) {
        setDataForBasicSection(data, hdr, BRResultListItemType.HP_TWO_NORMAL);
    }

    /**
     * Adds an optional title row, then one title/value row of the given type for each map entry
     * whose key and value are both non-empty. Rows follow the map's iteration order.
     */
    private void setDataForBasicSection(HashMap<String, String> data, String hdr, int type) {
        if (!TextUtils.isEmpty(hdr))
            itemDataList.add(getData(hdr));
        int count = data.size();
        Iterator<String> it = data.keySet().iterator();
        String title;
        // The loop runs size() times but advances the iterator only while hasNext is true, so an
        // empty map adds nothing after the optional title.
        for (int i = 0; i < count; i++) {
            if (it.hasNext()) {
                title = it.next();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(data.get(title))) {
                    itemDataList.add(getData(type, new String[]{
                            title,
                            data.get(title)
                    }));
                }
            }
        }
    }

    private void setDataForCandidDetails() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            itemDataList.add(getData("CANDIDATE DETAILS"));
            // The payload key candidate_name is shown under the fixed label "Candidate Name" in
            // bold.
            String candidateName = "candidate_name";
            if (!TextUtils.isEmpty(candidateName) && !TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get(candidateName))) {
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD, new String[]{
                        "Candidate Name",
                        userResultDataBase.getCandidateInfoMap().get(candidateName)
                }));
                // The key is removed from the parsed map after its bold row is added, so the
                // generic dump below does not print the name a second time. This changes
                // userResultDataBase itself.
                userResultDataBase.getCandidateInfoMap().remove(candidateName);
            }
            // The null header means the remaining candidate fields follow directly under the
            // single "CANDIDATE DETAILS" title.
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);
        }
    }

    private void setDataForResultStatus() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            itemDataList.add(getData("FINAL RESULT"));
            // Aggregate and overall grade share one row, joined with " / ", for example "540 /
            // A+". A missing key prints as "null".
            itemDataList.add(
                    getData(BRResultListItemType.DEFAULT_TWO_HEADER,
                            new String[]{"TOTAL MARKS / OVERALL GRADE", userResultDataBase.getResultMap().get("Aggregate") + " / " + userResultDataBase.getResultMap().get("Overall Grade")})
            );
            // Class 12 adds the result status with the overall percentile; other classes show the
            // Remarks value instead.
            if (isClass12()) {
                itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{
                        "Result / Overall Percentile",
                        userResultDataBase.getResultMap().get("Result Status") + " / " + userResultDataBase.getResultMap().get("Overall Percentile")
                }));
            } else {
                itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{
                        "Remarks ",
                        userResultDataBase.getResultMap().get("Remarks")
                }));
            }
        }
    }

    private void setDataForSubjects() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            itemDataList.add(getData("MARKS DETAILS"));
            // Class 12 nests its table in a scroll holder. Other classes add the header and
            // subject rows straight into itemDataList, so each subject becomes its own top-level
            // row.
            if (isClass12()) {
                addSubjectData12();
            } else {
                itemDataList.add(getDataForSubjectHeader());
                addSubjectDataInList(itemDataList, userResultDataBase.getSubjectsLinkedHashMap());
            }
        }
    }

    /**
     * Locale.ENGLISH keeps the formatted text the same whatever the device locale is; a null value
     * is printed as "null" by %s.
     */
    private String getFormattedString(String formatString, String data) {
        return String.format(Locale.ENGLISH, formatString, data);
    }

    private String getFormattedString(String formatString, String data, String data2) {
        String dataFinal = TextUtils.isEmpty(data) ? data2 : data;
        return String.format(Locale.ENGLISH, formatString, dataFinal);
    }
}

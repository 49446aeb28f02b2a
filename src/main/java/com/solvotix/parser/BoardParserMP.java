/*
 * Turns a raw JSON result response into a flat list of UPUserResultItemData rows and shows them as
 * a marksheet in a RecyclerView. The constructor converts the response into a UserResultDataBase.
 * parseData then builds the sections in a fixed order: candidate details, ads, marks table, result
 * status and disclaimers. It hands the rows to UPResultListAdapter through showMarkSheet and
 * passes any promotion models on. The "is_valid_result" entry of the result map decides whether
 * subject marks and the grand total are shown or left blank. The getData builders share the
 * itemData and stringList fields, and any exception thrown while converting or building goes to
 * showError.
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

public abstract class BoardParserMP extends BoardParserBasic {

    /**
     * Set once in the constructor and read by every section builder. If Gson yields null,
     * parseData redirects to the error path instead of building rows.
     */
    private UserResultDataBase userResultDataBase;
    /**
     * Scratch fields that getData and the table builders overwrite on each call. Rows already
     * added keep their own references, so reusing these fields does not change earlier rows.
     */
    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    /**
     * Starts as true, so a result map that lacks "is_valid_result" or holds an empty value still
     * shows marks.
     */
    private boolean isValidResult = true;

    /**
     * The %s in these templates is filled by getFormattedString. The first three take values from
     * the extra data map, while disclaimer4 and disclaimer5 are added as they stand.
     */
    private String disclaimer1 = "Participated in NCC 'A' Certificate Course and obtained Grade : %s";
    private String disclaimer2 = "Environmental Education & Disaster Management : %s";
    private String disclaimer3 = "Awarded Bonus Marks For Participation In State/National/International Level Games : %s";
    private String disclaimer4 = "# : परीक्षा परिणाम बेस्ट फाइव पद्धति के आधार पर तैयार किया गया है . परीक्षा परिणाम में # से दर्शाये गए विषय के प्राप्तांक को महायोग में सम्मिलित नहीं किया गया है .";
    private String disclaimer5 = "Students may apply online for Retotaling/Answerbook or visit the nearest MPOnline Kiosk center (within 15 days only from the date of result declaration)";

    /**
     * Class 12 is detected by a case-insensitive match of the board endpoint against
     * BoardType.END_POINT_12. This choice affects the remarks column, the additional subject table
     * and disclaimer4.
     */
    private boolean isClass12(){
        if (boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_12))
            return true;
        return false;
    }

    public BoardParserMP(Object jsonResp, BoardProperty boardProperty, BasicUIData basicUIData,
                         boolean isFromNotification, RecyclerView recyclerView, Activity act) {
        super(boardProperty, basicUIData, isFromNotification, recyclerView, act);
        // Serializing the untyped response and reading it back converts it into the typed model
        // without any field-by-field mapping.
        Gson gson = new Gson();
        try {
            userResultDataBase = gson.fromJson(gson.toJson(jsonResp), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            // Also catches failures from parseData, because parseData runs inside this try block.
            showError();
        }
    }

    private void parseData() {
        if (userResultDataBase != null){
            if(userResultDataBase.getResultMap()!=null){
                // The comparison ignores case, so "TRUE" gives true, while "false" or any other
                // non-empty text gives false.
                String valid = userResultDataBase.getResultMap().get("is_valid_result");
                if(!TextUtils.isEmpty(valid)){
                    isValidResult = valid.equalsIgnoreCase("true") ? true : false;
                }
            }


            // Clearing first means a repeated build does not append a second copy of every row.
            itemDataList.clear();
            // The order of these calls is the order in which sections appear on screen.
            setDataForCandidDetails();

            addAds();

            setDataForSubjects();

            setDataForResultStatus();

            addBottom();

            // The adapter is attached only when at least one row was built.
            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

            // Promotions are passed on even when no rows were shown.
            onPromotion(userResultDataBase.getCampaignPromotionModels());
        } else {
            reDirectOnError();
        }
    }


    private void setDataForCandidDetails(){
        // Without candidate info the whole section is skipped, including the exam info table, even
        // when exam info is present.
        if(userResultDataBase.getCandidateInfoMap()==null|| userResultDataBase.getCandidateInfoMap().size() == 0)
            return;

        itemDataList.add(getData("CANDIDATE DETAILS"));

        if(userResultDataBase.getExamInfoMap()!=null && userResultDataBase.getExamInfoMap().size()>0){

            // The header row and the value row are wrapped in a single SCROLL_LIST_HOLDER item, so
            // they render together as one table.
            List<UPUserResultItemData> listForTable = new ArrayList<>();

                UPUserResultItemData dataForTableTitle = getDataForPersonalHeader();

                listForTable.add(dataForTableTitle);

                // The values follow the same column order as getDataForPersonalHeader. The map
                // keys differ from the header labels, and a missing key leaves a null cell.
                UPUserResultItemData dataForTableDetails = getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL,
                        new String[]{userResultDataBase.getExamInfoMap().get("Center Code"),
                        userResultDataBase.getExamInfoMap().get("School Code"),
                        userResultDataBase.getExamInfoMap().get("ENROLLMENT NO."),
                        userResultDataBase.getExamInfoMap().get("REGULAR/PRIVATE"),
                        userResultDataBase.getExamInfoMap().get("APPLICATION NO."),
                        userResultDataBase.getExamInfoMap().get("Roll No."),});

                listForTable.add(dataForTableDetails);


               itemData = new UPUserResultItemData();
               itemData.setDataList(listForTable);
               itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
               itemDataList.add(itemData);



            }




        if (!TextUtils.isEmpty("Candidate Name")) {
            if (!TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Candidate Name"))) {

                // The name is shown as a bold row and then removed from the map, so the generic
                // pass at the end does not list it a second time.
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD,
                        new String[]{"Candidate Name",
                                userResultDataBase.getCandidateInfoMap().get("Candidate Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Candidate Name");
            }
        }

        // the roll number is already shown in the table above
        if (userResultDataBase.getExamInfoMap() != null && !TextUtils.isEmpty(userResultDataBase.getExamInfoMap().get("Roll No."))) {
            if (!TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Roll No."))) {

                // This changes the model's own candidate map. Removing the entry keeps the roll
                // number out of the generic list.
                userResultDataBase.getCandidateInfoMap().remove("Roll No.");

            }
        }

        // Whatever candidate entries remain are shown as HP_TWO_NORMAL rows with no section title.
        setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);

        }

    /**
     * These six labels must stay in the same order as the values that addSubjectDataInList writes.
     */
    private UPUserResultItemData getDataForSubjectHeader(){
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL,
                new String[]{"Subject Code", "Subject Name", "Theory Marks","Practical Marks", "Total","Remarks"});
    }


    private UPUserResultItemData getDataForPersonalHeader(){
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL,
                new String[]{"Centre Code", "School Code", "Enrollment No","Regular/Private", "Application Number","Roll Number"});
    }

    private void addSubjectDataInList(List<UPUserResultItemData> listForTable, List<LinkedHashMap<String, String>> subjectList){
        String tempLabel;
        for (LinkedHashMap<String,String> subjectDt : subjectList){
            // Entries without a subject code produce no row at all.
            if(TextUtils.isEmpty(subjectDt.get("subject_code")))
                continue;

            // Class 12 uses "remarks" alone. Other classes put "remarks_bq" in front of it, so "X"
            // and "Y" become "XY", and a missing "remarks_bq" adds nothing.
            if (isClass12())
             tempLabel = subjectDt.get("remarks");
            else
             tempLabel = (subjectDt.get("remarks_bq") != null ? subjectDt.get("remarks_bq") : "") + subjectDt.get("remarks");

            // For an invalid result, each subject still gets a row but all six cells are empty.
            // The table keeps its shape while hiding the marks.
            listForTable.add(
                    isValidResult?
                    getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL,
                        new String[]{subjectDt.get("subject_code"),
                        subjectDt.get("subject_name"),
                        subjectDt.get("theory"),
                        subjectDt.get("practical_internal"),
                        subjectDt.get("subject_marks"),
                        tempLabel

                    })
                            :
                    getData(BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL,
                            new String[]{"",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""

                            })

            );

        }
    }

    private void setDataForSubjects(){

        // The marks section is built only for the MP board type.
        if (userResultDataBase.getSubjectsLinkedHashMap()!=null
                    && userResultDataBase.getSubjectsLinkedHashMap().size() >0
                    && boardProperty.getType() == BoardType.MP
        ){

            itemDataList.add(getData("MARKS DETAILS"));

                List<UPUserResultItemData> listForTable = new ArrayList<>();

                UPUserResultItemData dataForTableTitle = getDataForSubjectHeader();
                listForTable.add(dataForTableTitle);

                addSubjectDataInList(listForTable, userResultDataBase.getSubjectsLinkedHashMap());


                itemData = new UPUserResultItemData();
                itemData.setDataList(listForTable);
                itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
                itemDataList.add(itemData);


                // The grand total cell is built as obtained/maximum, so 450 and 600 give
                // "450/600". The cell is left empty when the result is invalid.
                if (userResultDataBase.getResultMap()!=null && userResultDataBase.getResultMap().size() > 0) {
                    if(isValidResult)
                    itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER,
                            new String[]{"GRAND TOTAL (THEORY+PRACTICAL/INTERNAL)",
                             userResultDataBase.getResultMap().get("total_marks_obtained")+"/"+userResultDataBase.getResultMap().get("maximum_marks")}));
                    else
                        itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER,
                        new String[]{"GRAND TOTAL (THEORY+PRACTICAL/INTERNAL)",
                        ""}));
                }

            // The single additional subject map is wrapped in a one-item list so that
            // addSubjectDataInList can be reused. It becomes a separate table with no header row,
            // and that table is empty when the map lacks a subject code.
            if (isClass12() && userResultDataBase.getAdditionalSubjectMap() != null){

                List<LinkedHashMap<String,String>> basicHashMap =
                        new ArrayList<LinkedHashMap<String, String>>(1);
                basicHashMap.add(userResultDataBase.getAdditionalSubjectMap());

                List<UPUserResultItemData> listForAddSub = new ArrayList<>();

                addSubjectDataInList(listForAddSub, basicHashMap);
                itemData = new UPUserResultItemData();
                itemData.setDataList(listForAddSub);
                itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
                itemDataList.add(itemData);


            }

        }

    }

    private void setDataForResultStatus(){
        if (userResultDataBase.getResultMap()!=null && userResultDataBase.getResultMap().size() > 0) {

            itemDataList.add(getData("Result Details"));

            // The value joins the remark with its declaration date, so "PASS" and "D" give "PASS
            // (declared on D )".
            itemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER,
                    new String[]{"Result",
                            userResultDataBase.getResultMap().get("Remarks")+" (declared on "+userResultDataBase.getResultMap().get("result_declared_on")+" )"}));
        }
    }

    /**
     * Uses HP_TWO_NORMAL as the default row type for key/value rows.
     */
    private void setDataForBasicSection(HashMap<String, String> dataMap, String title){
        setDataForBasicSection(dataMap, title, BRResultListItemType.HP_TWO_NORMAL);
    }

    private void addBottom() {
        // Disclaimers appear only when the extra data map is present and non-empty.
        if(userResultDataBase.getResultExtraDataMap()!=null
                && userResultDataBase.getResultExtraDataMap().size() > 0){

            itemDataList.add(getData( "DISCLAIMERS"));

            // For an invalid result, only disclaimer5 and the note remark are shown.
            if(isValidResult) {
                itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                        new String[]{getFormattedString(disclaimer1, userResultDataBase.getResultExtraDataMap().get("ncc_grade"), "NA")}));

                itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                        new String[]{getFormattedString(disclaimer2, userResultDataBase.getResultExtraDataMap().get("environmental"), "NA")}));

                itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                        new String[]{getFormattedString(disclaimer3, userResultDataBase.getResultExtraDataMap().get("sports_bonus_marks"), "NA")}));

                if (!isClass12())
                    itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                            new String[]{disclaimer4}));
            }
                    itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                            new String[]{disclaimer5}));


            if(userResultDataBase.getResultExtraDataMap()!=null)
            itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                    new String[]{userResultDataBase.getResultExtraDataMap().get("note_remark")}));



        }

    }

    /**
     * Passes replaceBy as it is, so a null value is printed by String.format as "null".
     */
    private String getFormattedString(String value, String replaceBy){
        return String.format(Locale.ENGLISH,value,replaceBy);
    }

    private String getFormattedString(String value, String replaceBy, String fallback){
        // An empty or null value falls back to the given text, so an empty "ncc_grade" shows
        // "...obtained Grade : NA".
        String text = TextUtils.isEmpty(replaceBy) ? fallback : replaceBy;
        return String.format(Locale.ENGLISH,value,text);
    }

    private void setDataForBasicSection(HashMap<String, String> dataMap, String title, int type){


        if (!TextUtils.isEmpty(title))
            itemDataList.add(getData(title));

        // The loop runs at most size() times, and rows follow the map's iteration order. Entries
        // with an empty key or an empty value are skipped.
        int loopCount = dataMap.size();
        Iterator<String> keySetIterator = dataMap.keySet().iterator();
        for (int i = 0; i < loopCount; i++) {
            if (keySetIterator.hasNext()) {
                String key = keySetIterator.next();
                if (TextUtils.isEmpty(key))
                    continue;
                if (TextUtils.isEmpty(dataMap.get(key)))
                    continue;
                itemDataList.add(getData(type, new String[]{key, dataMap.get(key)}));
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
            Collections.addAll(stringList, allData);
        }
        itemData.setStringList(stringList);
        return itemData;
    }

    /**
     * Builds a single-text section header row of type SINGLE_HEADER_ADVANCE.
     */
    private UPUserResultItemData getData(String nameForSection) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER_ADVANCE);
        stringList.add(nameForSection);
        itemData.setStringList(stringList);
        return itemData;
    }


}

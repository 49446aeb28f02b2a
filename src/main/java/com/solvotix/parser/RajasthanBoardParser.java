/*
 * Turns a list of per-subject key/value maps into result row items for display. parse is the only
 * public entry point, and it picks one of three layouts. When the board endpoint matches
 * END_POINT_8, it builds a two-column subject/grade list. Otherwise it builds a seven-column table
 * if any subject has a second theory mark, or a six-column table if none does. The table layouts
 * wrap their header and rows inside a single SCROLL_LIST_HOLDER item. All rows come from getData,
 * which shares the itemData and stringList fields between calls.
 */
package com.solvotix.parser;

import android.text.TextUtils;

import com.solvotix.model.BoardProperty;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;
import com.solvotix.util.BoardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RajasthanBoardParser {
    /**
     * One map per subject. The keys looked up depend on the layout: "Subject Name" and "Grade" for
     * the endpoint-8 list, and lower-case underscore keys for the mark tables.
     */
    private List<LinkedHashMap<String, String>> subjectsHashMapList;

    private UPUserResultItemData itemData;

    private List<String> stringList = new ArrayList<>();
    private BoardProperty boardProperty;

    /**
     * Only stores the references. A null or empty list is allowed, because parse then returns an
     * empty list.
     */
    public RajasthanBoardParser(List<LinkedHashMap<String, String>> subjectsHashMapList,
                                BoardProperty boardProperty) {
        this.subjectsHashMapList = subjectsHashMapList;
        this.boardProperty = boardProperty;
    }

    /**
     * Rows are skipped when subject_name is empty. The other five cells are taken as they are, so
     * a missing key puts null into that cell.
     */
    private void addSubjectDataInList(List<UPUserResultItemData> upUserResultItemDataList) {

        for (HashMap hashMap : subjectsHashMapList) {
            if (!TextUtils.isEmpty((String) hashMap.get("subject_name")))
                upUserResultItemDataList.add(getData(BRResultListItemType.DEFAULT_SIX_NORMAL, new String[]{(String) hashMap.get("subject_name"), (String) hashMap.get("theory_1"),
                        (String) hashMap.get("seassional"), (String) hashMap.get("theory_seasional"), (String) hashMap.get("practical"),
                        (String) hashMap.get("subject_marks")}));
        }
    }

    /**
     * The same as the six-column rows, with theory_2 added as the third cell. This keeps each row
     * in line with the seven titles of getDataForSubjectHeaderTheory2.
     */
    private void addSubjectDataInListTheory2(List<UPUserResultItemData> upUserResultItemDataList) {

        for (HashMap hashMap : subjectsHashMapList) {
            if (!TextUtils.isEmpty((String) hashMap.get("subject_name")))
                upUserResultItemDataList.add(getData(BRResultListItemType.DEFAULT_SEVEN_NORMAL, new String[]{(String) hashMap.get("subject_name"), (String) hashMap.get("theory_1"),
                        (String) hashMap.get("theory_2"), (String) hashMap.get("seassional"), (String) hashMap.get("theory_seasional"),
                        (String) hashMap.get("practical"), (String) hashMap.get("subject_marks")}));
        }
    }

    /**
     * Copies non-null data into a new stringList. A null argument would make the row reuse the
     * previous call's list.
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

    private UPUserResultItemData getDataForSubjectHeader() {
        return getData(BRResultListItemType.DEFAULT_SIX_HEADER, new String[]{"Subject", "Theory", "Sess", "Th+Ses", "Pract", "Total"});
    }

    private UPUserResultItemData getDataForSubjectHeaderTheory2() {
        return getData(BRResultListItemType.DEFAULT_SEVEN_HEADER, new String[]{"Subject", "The-1", "The-2", "Sess", "Th+Ses", "Pract", "Total"});
    }

    /**
     * Returns true at the first subject whose theory_2 is non-empty. For example, if only the
     * second of three maps has theory_2 = "45", the whole table switches to seven columns, and the
     * other rows show null for that column.
     */
    private boolean isTheory2Exist() {

        for (HashMap hashMap : subjectsHashMapList) {
            if (!TextUtils.isEmpty((String) hashMap.get("theory_2")))
                return true;
        }
        return false;
    }

    /**
     * This list is flat, not wrapped in a holder. A subject is listed only when both its name and
     * its grade are non-empty.
     */
    private List<UPUserResultItemData> parse8() {
        List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();

        upUserResultItemDataList.add(getData(BRResultListItemType.DEFAULT_TWO_HEADER, new String[]{"Subjects", "Grade"}));

        int itemSize = subjectsHashMapList.size();

        for (int i = 0; i < itemSize; i++) {


            if (!TextUtils.isEmpty(subjectsHashMapList.get(i).get("Subject Name")) && !TextUtils.isEmpty(subjectsHashMapList.get(i).get("Grade"))) {
                upUserResultItemDataList.add(getData(BRResultListItemType.HP_TWO_NORMAL, new String[]{subjectsHashMapList.get(i).get("Subject Name"), subjectsHashMapList.get(i).get("Grade")}));
            }
        }

        return upUserResultItemDataList;
    }

    /**
     * The header and rows go into an inner list that a single SCROLL_LIST_HOLDER item carries, so
     * the returned list always has exactly one element.
     */
    private List<UPUserResultItemData> parseOther() {
        List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();

        List<UPUserResultItemData> dataList = new ArrayList<>();

        dataList.add(getDataForSubjectHeader());

        addSubjectDataInList(dataList);

        itemData = new UPUserResultItemData();
        itemData.setDataList(dataList);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        upUserResultItemDataList.add(itemData);

        return upUserResultItemDataList;
    }

    private List<UPUserResultItemData> parseOtherTheory2() {
        List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();

        List<UPUserResultItemData> dataList = new ArrayList<>();

        dataList.add(getDataForSubjectHeaderTheory2());

        addSubjectDataInListTheory2(dataList);

        itemData = new UPUserResultItemData();
        itemData.setDataList(dataList);
        itemData.setType(BRResultListItemType.SCROLL_LIST_HOLDER);
        upUserResultItemDataList.add(itemData);

        return upUserResultItemDataList;
    }

    /**
     * The endpoint check comes before the theory_2 check. On endpoint 8, the second-theory columns
     * are never looked at.
     */
    public List<UPUserResultItemData> parse() {
        List<UPUserResultItemData> upUserResultItemDataList = new ArrayList<>();

        if (subjectsHashMapList != null && subjectsHashMapList.size() > 0) {
            upUserResultItemDataList.addAll(
                    boardProperty.getEndPoint().equalsIgnoreCase(BoardType.END_POINT_8) ? parse8() :
                    isTheory2Exist() ? parseOtherTheory2() : parseOther()
            );
        }

        return upUserResultItemDataList;
    }
}

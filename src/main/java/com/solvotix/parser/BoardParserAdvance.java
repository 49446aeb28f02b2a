/*
 * Converts a raw result object into typed mark-sheet rows for boards whose subject layout is
 * handed to a board-specific parser. The constructor round-trips the object through Gson into
 * UserResultDataBase and calls parseData. parseData fills the inherited itemDataList with
 * candidate details, subject rows and then result rows, and passes it to a UPResultListAdapter.
 * The row helpers reassign the shared itemData and stringList fields on each call. Failures end in
 * showError, and a null model ends in reDirectOnError.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BoardParserAdvance extends BoardParserBasic {

    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    private UserResultDataBase userResultDataBase;

    public BoardParserAdvance(Object data, BoardProperty boardProperty, BasicUIData basicData, boolean isDemo, RecyclerView view, Activity activity) {

        super(boardProperty, basicData, isDemo, view, activity);

        Gson helper = new Gson();

        try {
            // The JSON round trip turns the untyped input into the model; a field that cannot map
            // throws and is handled by the catch along with any exception from parseData.
            userResultDataBase = helper.fromJson(helper.toJson(data), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }

    }


    private void addBottom() {

    }

    /**
     * With a null array, the row keeps the list that stringList last held instead of getting a new
     * one.
     */
    private UPUserResultItemData getData(int type, String[] strings) {
        itemData = new UPUserResultItemData();
        itemData.setType(type);
        if (strings != null) {
            stringList = new ArrayList<>(strings.length);
            for (String string : strings) {
                stringList.add(string);
            }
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

    private void parseData() {

        if (userResultDataBase != null) {

            // On-screen order: candidate details, subjects, result, then addAds and addBottom.
            itemDataList.clear();
            setDataForCandidDetails();
            setDataForSubjects();
            setDataForResultStatus();
            addAds();
            addBottom();

            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

        } else {
            reDirectOnError();
        }


    }

    /**
     * Both the candidate and result sections use this, so every entry becomes a TWO_CANDID_DETAILS
     * row. Entries with an empty key or value are skipped, and rows follow the key-set iteration
     * order.
     */
    private void setDataForBasicSection(HashMap<String, String> dataMap, String title) {
        if (!TextUtils.isEmpty(title))
            itemDataList.add(getData(title));

        int size = dataMap.size();
        Iterator<String> iterator = dataMap.keySet().iterator();
        for (int i = 0; i < size; i++) {
            String key = null;
            if (iterator.hasNext()) {
                key = iterator.next();
            }

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(dataMap.get(key))) {
                itemDataList.add(getData(BRResultListItemType.TWO_CANDID_DETAILS, new String[]{key, dataMap.get(key)}));
            }
        }
    }

    private void setDataForCandidDetails() {
        if (userResultDataBase.getCandidateInfoMap() != null && userResultDataBase.getCandidateInfoMap().size() > 0) {
            setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), "CANDIDATE DETAILS");
        }
    }

    private void setDataForResultStatus() {
        if (userResultDataBase.getResultMap() != null && userResultDataBase.getResultMap().size() > 0) {
            setDataForBasicSection(userResultDataBase.getResultMap(), "Result");
        }
    }


    /**
     * Subject rows come from RajasthanBoardParser and are appended after the candidate rows. For
     * any other board type the switch matches no case, no subject rows are added, and the sheet
     * shows only details and result.
     */
    private void setDataForSubjects() {
        if (userResultDataBase.getSubjectsLinkedHashMap() != null && userResultDataBase.getSubjectsLinkedHashMap().size() > 0) {
            switch (boardProperty.getType()) {
                case BoardType.RAJASTHAN:
                    RajasthanBoardParser parser = new RajasthanBoardParser(userResultDataBase.getSubjectsLinkedHashMap(), boardProperty);
                    itemDataList.addAll(parser.parse());
                    break;

            }
        }
    }

}

/*
 * Turns a raw JSON result response into marksheet rows for a RecyclerView, using the
 * UserResultDataBase model. parseData adds candidate details, ads, subject rows, result details
 * and a fixed disclaimer, in that order. It then hands the rows to UPResultListAdapter through
 * showMarkSheet and passes promotion models on. The subject rows come from RajasthanBoardParser,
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
import com.solvotix.util.BRResultListItemType;
import com.solvotix.util.BoardType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BoardParserRajasthan extends BoardParserBasic {

    /**
     * Set once in the constructor. A null value sends parseData to reDirectOnError.
     */
    private UserResultDataBase userResultDataBase;
    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    public BoardParserRajasthan(Object jsonResp, BoardProperty boardProperty, BasicUIData basicUIData,
                                boolean isFromNotification, RecyclerView recyclerView, Activity act) {
        super(boardProperty, basicUIData, isFromNotification, recyclerView, act);;
        Gson gson = new Gson();
        try {
            // Serializing the untyped response and reading it back converts it into the typed
            // model.
            userResultDataBase = gson.fromJson(gson.toJson(jsonResp), UserResultDataBase.class);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void parseData() {
        if (userResultDataBase != null){
            // Clearing first means a repeated build does not append a second copy of every row.
            itemDataList.clear();
            setDataForCandidDetails();

            addAds();

            setDataForSubjects();

            setDataForResultStatus();

            addBottom();

            // addBottom always adds two rows, so this check passes whenever parseData reaches it.
            if (itemDataList != null && itemDataList.size() > 0) {
                showMarkSheet(new UPResultListAdapter(itemDataList, activity));
            }

            onPromotion(userResultDataBase.getCampaignPromotionModels());
        } else {
            reDirectOnError();
        }
    }

    private void setDataForCandidDetails(){
        // With no candidate info, this section adds nothing, not even its header.
        if(userResultDataBase.getCandidateInfoMap()==null|| userResultDataBase.getCandidateInfoMap().size() == 0)
            return;

        itemDataList.add(getData("CANDIDATE DETAILS"));
        if (!TextUtils.isEmpty("Candidate Name")) {
            if (!TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Candidate Name"))) {

                // The name and then the roll number are shown bold and removed from the map, so
                // the generic pass does not repeat them.
                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD,
                        new String[]{"Candidate Name",
                                userResultDataBase.getCandidateInfoMap().get("Candidate Name")}));
                userResultDataBase.getCandidateInfoMap().remove("Candidate Name");
            }
        }

        if (!TextUtils.isEmpty("Roll No.")) {
            if (!TextUtils.isEmpty(userResultDataBase.getCandidateInfoMap().get("Roll No."))) {

                itemDataList.add(getData(BRResultListItemType.HP_TWO_BOLD,
                        new String[]{"Roll No.",
                                userResultDataBase.getCandidateInfoMap().get("Roll No.")}));
                userResultDataBase.getCandidateInfoMap().remove("Roll No.");
            }
        }

        // The remaining candidate entries are shown as normal rows with no title.
        setDataForBasicSection(userResultDataBase.getCandidateInfoMap(), null);

    }

    private void setDataForResultStatus(){
        if (userResultDataBase.getResultMap()!=null && userResultDataBase.getResultMap().size() > 0) {

            // Every non-empty result entry is shown bold under a "Result Details" header.
            setDataForBasicSection(userResultDataBase.getResultMap(), "Result Details" , BRResultListItemType.HP_TWO_BOLD);

        }
    }

    private void setDataForSubjects(){

        // Subject rows are built only for the RAJASTHAN board type. They are appended in the order
        // RajasthanBoardParser returns them.
        if (userResultDataBase.getSubjectsLinkedHashMap()!=null
                && userResultDataBase.getSubjectsLinkedHashMap().size() >0
                && boardProperty.getType() == BoardType.RAJASTHAN
                ){

            itemDataList.addAll(new RajasthanBoardParser(userResultDataBase.getSubjectsLinkedHashMap(),boardProperty).parse());





        }

    }


    private void setDataForBasicSection(HashMap<String, String> dataMap, String title){
        setDataForBasicSection(dataMap, title, BRResultListItemType.HP_TWO_NORMAL);
    }

    private void addBottom(){

        // The disclaimer header and its text are added unconditionally.
        itemDataList.add(getData( "DISCLAIMERS"));

        itemDataList.add(getData( BRResultListItemType.HP_SINGLE_NORMAL,
                new String[]{"Please verify with your original mark sheet for authentication."}));

    }

    private void setDataForBasicSection(HashMap<String, String> dataMap, String title, int type){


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
            for (String string : allData) {
                stringList.add(string);
            }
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

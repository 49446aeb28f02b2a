/*
 * Turns an untyped result object into labelled two-column rows. The constructor round-trips the
 * object through Gson into an insertion-ordered string map, and parseData turns each non-empty
 * key/value pair into an HP_TWO_NORMAL row and shows the rows through UPResultListAdapter. An
 * exception during conversion or parsing ends in showError, while a null map or an empty row list
 * ends in reDirectOnError. The itemData and stringList fields are scratch state reused by each
 * getData call.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solvotix.adapter.UPResultListAdapter;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class BoardParserBihar extends BoardParserBasic {

    private UPUserResultItemData itemData;
    private List<String> stringList = new ArrayList<>();

    /**
     * Insertion-ordered, so rows appear in the order the keys had in the serialized input.
     */
    LinkedHashMap<String, String> boardResultRaw;

    public BoardParserBihar(Object rawResult, BoardProperty board, BasicUIData basicUIData, boolean isMobileView, RecyclerView rvData, Activity activity) {
        super(board, basicUIData, isMobileView, rvData, activity);
        Gson gson = new Gson();
        try {
            Type typeOfHashMap = new TypeToken<LinkedHashMap<String, String>>() {
            }.getType();
            // Serializing and re-parsing lets any object shape, such as a map produced by an
            // earlier Gson parse, become a String map. A nested object value cannot become a
            // String and throws into the catch below.
            boardResultRaw = gson.fromJson(gson.toJson(rawResult), typeOfHashMap);
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    /**
     * Builds one row of the given view type, copying the array into a fresh list. With a null
     * array, the item gets whatever list stringList still holds from the previous call.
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

    /**
     * Builds a single-cell SINGLE_HEADER_ADVANCE row holding value, replacing stringList with its
     * one-element list.
     */
    private UPUserResultItemData getData(String value) {
        stringList = new ArrayList<>(1);
        itemData = new UPUserResultItemData();
        itemData.setType(BRResultListItemType.SINGLE_HEADER_ADVANCE);
        stringList.add(value);
        itemData.setStringList(stringList);
        return itemData;
    }


    private void parseData() {
        if (boardResultRaw != null) {
            itemDataList.clear();
            setDataForBasicSection(boardResultRaw, BRResultListItemType.HP_TWO_NORMAL);
            if (itemDataList != null && itemDataList.size() > 0) {
                UPResultListAdapter resultListAdapter = new UPResultListAdapter(itemDataList, activity);
                showMarkSheet(resultListAdapter);
            } else {
                reDirectOnError();
            }
        } else {
            reDirectOnError();
        }
    }

    /**
     * Walks the keys in the map's own iteration order, bounded by its size, and skips pairs whose
     * key or value is null or empty. For example, {"Name":"A","Roll":""} adds only the row [Name,
     * A].
     */
    private void setDataForBasicSection(HashMap<String, String> hashMap, int viewType) {
        int iter = hashMap.size();
        Set<String> stringSet = hashMap.keySet();
        Iterator iterator = stringSet.iterator();
        for (int index = 0; index < iter; index++) {
            if (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(hashMap.get(key))) {
                    itemDataList.add(getData(viewType, new String[]{key, hashMap.get(key)}));
                }
            }
        }
    }

}

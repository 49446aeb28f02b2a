/*
 * Holds the shared state and display step for board result parsers: subclasses fill itemDataList
 * with row items, may append an ad item through addAds, and hand an adapter to showMarkSheet.
 * showMarkSheet binds that adapter to the RecyclerView, or falls back to reDirectOnError. Error
 * handling and promotion handling are left to subclasses.
 */
package com.solvotix.parser;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.CampaignPromotionModel;
import com.solvotix.model.UPUserResultItemData;

import java.util.ArrayList;
import java.util.List;

public abstract class BoardParserBasic {

    protected BoardProperty boardProperty;
    protected BasicUIData basicUIData;
    /**
     * Rows in display order. Subclasses clear and refill this list, and showMarkSheet will not
     * bind while it is null or empty.
     */
    protected List<UPUserResultItemData> itemDataList = new ArrayList<>();

    private RecyclerView rvData;
    private TextView textView;

    protected Activity activity;

    protected boolean isMobileView;


    public BoardParserBasic(BoardProperty boardProperty, BasicUIData basicUIData, boolean isMobileView, RecyclerView rvData, Activity activity) {
        this.boardProperty = boardProperty;
        this.basicUIData = basicUIData;
        this.isMobileView = isMobileView;
        this.rvData = rvData;
        this.activity = activity;
    }

    /**
     * Appends at the current end of the list, so the ad item lands between rows added before and
     * after this call. The item carries only model id 1, with no type or strings.
     */
    protected void addAds() {
        if (AdsSDK.isAdsEnable(activity)) {
            UPUserResultItemData itemData = new UPUserResultItemData();
            itemData.setModelId(1);
            itemDataList.add(itemData);
        }
    }

    /**
     * If the activity, the RecyclerView, the rows or the adapter h_2 is missing, control goes to
     * reDirectOnError instead of binding. Otherwise a vertical LinearLayoutManager is installed
     * before the adapter is set.
     */
    protected void showMarkSheet(RecyclerView.Adapter h_2) {
        if (activity == null || rvData == null || itemDataList == null || itemDataList.size() <= 0
                || h_2 == null) {
            reDirectOnError();
        } else {
            rvData.setLayoutManager(new LinearLayoutManager(activity));
            rvData.setAdapter(h_2);
        }
    }

    public abstract void reDirectOnError();

    public abstract void showError();

    /**
     * Does nothing by default. Subclasses may override it to react to promotion data after
     * parsing.
     */
    public void onPromotion(CampaignPromotionModel[] campaignPromotionModels) {

    }

    public boolean isMobileView() {
        return isMobileView;
    }

    public void setMobileView(boolean mobileView) {
        isMobileView = mobileView;
    }

    public List<UPUserResultItemData> getItemDataList() {
        return itemDataList;
    }

    public void setItemDataList(List<UPUserResultItemData> itemDataList) {
        this.itemDataList = itemDataList;
    }

    public RecyclerView getRvData() {
        return rvData;
    }

    public void setRvData(RecyclerView rvData) {
        this.rvData = rvData;
    }



}

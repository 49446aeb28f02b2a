package com.alrelor.model;

import com.alrelor.util.YTType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry asked for on a playlist screen: a playlist or video id and its place in the list.
 */
public class YTPlaylistVideoModel implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private YTType type;
    @SerializedName("rank")
    @Expose
    private int rank;

    public YTPlaylistVideoModel(String id, YTType type, int rank) {
        this.id = id;
        this.type = type;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public YTType getType() {
        return type;
    }

    public int getRank() {
        return rank;
    }
}

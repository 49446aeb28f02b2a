package com.alrelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a playlist screen lists: comma-separated playlist and video ids, and each entry with its
 * rank. Carried as JSON in the "data" extra.
 */
public class YTOtherProperty implements Serializable {

    @SerializedName("video_playlist_ids")
    @Expose
    private String video_playlist_ids = "";
    @SerializedName("video_ids")
    @Expose
    private String video_ids = "";
    @SerializedName("yt_playlist_video_models")
    @Expose
    private List<YTPlaylistVideoModel> ytPlaylistVideoModels = new ArrayList<>();

    public String getVideo_playlist_ids() {
        return video_playlist_ids;
    }

    public void setVideo_playlist_ids(String video_playlist_ids) {
        this.video_playlist_ids = video_playlist_ids;
    }

    public String getVideo_ids() {
        return video_ids;
    }

    public void setVideo_ids(String video_ids) {
        this.video_ids = video_ids;
    }

    public List<YTPlaylistVideoModel> getYtPlaylistVideoModels() {
        return ytPlaylistVideoModels;
    }
}

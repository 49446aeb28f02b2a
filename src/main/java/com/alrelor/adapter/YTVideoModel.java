/*
 * Parcelable value object for one list entry, and, through its nested list and error, for a whole
 * parse result from JsonParser. Adapters read its fields to draw rows, and YTGetWatchListTask sets
 * the watched flag. The player screen uses the id and type to choose between loading a video and a
 * playlist. Parcel writing and reading go field by field in one fixed order.
 */
package com.alrelor.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrelor.util.YTType;

import java.util.ArrayList;

/**
 * A playlist or a video as the lists show it. A parse result is also one of these: its list holds
 * the entries and its error is empty on success.
 */
public class YTVideoModel implements Parcelable {

    private String videoId;
    private String title;
    private String description;
    private String imageUrl;
    private int videoCount;
    /**
     * VIDEO unless a constructor sets another type, so parse results built with the empty
     * constructor are VIDEO.
     */
    private YTType ytType = YTType.VIDEO;
    private boolean isWatched;
    /**
     * Starts as an empty list, so callers such as JsonParser can add to getList() directly.
     */
    private ArrayList<YTVideoModel> list = new ArrayList<>();
    /**
     * Empty means success. JsonParser sets a message when nothing matched or the JSON failed to
     * parse.
     */
    private String error = "";

    public YTVideoModel() {
    }

    public YTVideoModel(String videoId, String title, YTType ytType) {
        this.videoId = videoId;
        this.title = title;
        this.ytType = ytType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to either method
     * must be matched in the other, or values land in the wrong fields.
     */
    protected YTVideoModel(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        videoCount = in.readInt();
        // The type travels as its ordinal, so the order of YTType's constants decides the
        // decoding. For example, 0 reads back as PLAYLIST.
        ytType = YTType.values()[in.readInt()];
        isWatched = in.readByte() != 0;
        // Nested entries are rebuilt through the same CREATOR, so each child carries its own list
        // and error.
        list = in.createTypedArrayList(CREATOR);
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeInt(videoCount);
        dest.writeInt(ytType.ordinal());
        // One byte: 1 for watched, 0 otherwise.
        dest.writeByte((byte) (isWatched ? 1 : 0));
        dest.writeTypedList(list);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YTVideoModel> CREATOR = new Creator<YTVideoModel>() {
        @Override
        public YTVideoModel createFromParcel(Parcel in) {
            return new YTVideoModel(in);
        }

        @Override
        public YTVideoModel[] newArray(int size) {
            return new YTVideoModel[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public YTType getYtType() {
        return ytType;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    /**
     * Returns the live list, so adding to it changes this model.
     */
    public ArrayList<YTVideoModel> getList() {
        return list;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

/*
 * Board record that also serves as a search suggestion. getBody hands the title to the suggestion
 * view, and the Parcel constructor, writeToParcel and CREATOR let instances be flattened and
 * rebuilt. Only id, title, image, slug and ranking_order cross a Parcel; parent_id is set
 * separately through its setter.
 */
package in.fastresult.android.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.a.g;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class Boards extends g implements SearchSuggestion {

    private int id;
    private String title;
    private String image;
    private String slug;
    private int ranking_order;
    private int parent_id;

    /**
     * The no-argument constructor leaves ints at 0 and strings null, for code that fills fields
     * through setters.
     */
    public Boards() {
    }

    /**
     * parent_id is not a parameter and stays 0 here.
     */
    public Boards(int id, String title, String image, String slug, int ranking_order) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.slug = slug;
        this.ranking_order = ranking_order;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, three strings, int; changing one side
     * without the other shifts every later field.
     */
    private Boards(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image = in.readString();
        slug = in.readString();
        ranking_order = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSlug() {
        return slug;
    }

    public int getRanking_order() {
        return ranking_order;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setRanking_order(int ranking_order) {
        this.ranking_order = ranking_order;
    }

    /**
     * parent_id is not part of the Parcel data, so a Boards rebuilt by CREATOR has parent_id 0.
     */
    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String getBody() {
        // The suggestion list shows this text, so a null title gives a null body.
        return getTitle();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getId());
        parcel.writeString(getTitle());
        parcel.writeString(getImage());
        parcel.writeString(getSlug());
        parcel.writeInt(getRanking_order());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<Boards> CREATOR = new Parcelable.Creator<Boards>() {

        @Override
        public Boards createFromParcel(final Parcel source) {
            return new Boards(source);
        }

        @Override
        public Boards[] newArray(final int size) {
            return new Boards[size];
        }
    };
}

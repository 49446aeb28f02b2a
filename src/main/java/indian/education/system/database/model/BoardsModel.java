/*
 * Describes a board for JSON parsing, Parcel transfer and search suggestions. Gson fills the
 * fields from their @SerializedName keys, with children nesting further BoardsModel objects into a
 * tree. writeToParcel and the private Parcel constructor copy every field in one fixed order,
 * recursing into children through CREATOR, and getBody supplies the suggestion text from name.
 */
package indian.education.system.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoardsModel implements Parcelable, SearchSuggestion {
    /**
     * Used by Parcel to rebuild single boards and arrays, and by the Parcel constructor to rebuild
     * each child.
     */
    public static final Creator<BoardsModel> CREATOR = new Creator<BoardsModel>() {
        @Override
        public BoardsModel createFromParcel(Parcel in) {
            return new BoardsModel(in);
        }

        @Override
        public BoardsModel[] newArray(int size) {
            return new BoardsModel[size];
        }
    };
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("is_declared")
    @Expose
    private int isDeclared;
    /**
     * The JSON key is title but the field is name; getName and getBody both return it.
     */
    @SerializedName("title")
    @Expose
    private String name;
    @SerializedName("parent_id")
    @Expose
    private int parent_id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("ranking")
    @Expose
    private int ranking;

    @SerializedName("is_school_ranking_available")
    @Expose
    private int isSchoolRankingAvailable;

    /**
     * Each child is parsed as a full BoardsModel, so the tree nests as deep as the JSON does; null
     * when the key is absent.
     */
    @SerializedName("children")
    @Expose
    private List<BoardsModel> children;

    public BoardsModel() {
    }

    /**
     * Leaves parent_id and isDeclared at 0 and children null.
     */
    public BoardsModel(int id, String name, String image, String slug, int ranking, int isSchoolRankingAvailable) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.slug = slug;
        this.ranking = ranking;
        this.isSchoolRankingAvailable = isSchoolRankingAvailable;
    }

    // Reads fields in the same order writeToParcel writes them
    private BoardsModel(Parcel in) {
        this.id = in.readInt();
        this.parent_id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.slug = in.readString();
        this.ranking = in.readInt();
        this.isDeclared = in.readInt();
        this.isSchoolRankingAvailable = in.readInt();
        // Rebuilds the nested list recursively; a null list written by writeTypedList comes back
        // as null, not empty.
        this.children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public List<BoardsModel> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Raw int, unlike isDeclared(), which reduces it to a boolean.
     */
    public int getIsDeclared() {
        return isDeclared;
    }

    public int getIsSchoolRankingAvailable() {
        return isSchoolRankingAvailable;
    }

    public String getName() {
        return name;
    }

    /** The text the board search (otherresult.BaseSearchResultActivity) shows for a suggestion. */
    @Override
    public String getBody() {
        return name;
    }

    /**
     * 0 when neither the JSON nor a setter supplied it.
     */
    public int getParent_id() {
        return parent_id;
    }

    public int getRanking() {
        return ranking;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * True only when the stored int is exactly 1; 0, 2 or -1 all give false.
     * isSchoolRankingAvailable below uses the same test.
     */
    public boolean isDeclared() {
        return isDeclared == 1;
    }

    public boolean isSchoolRankingAvailable() {
        return isSchoolRankingAvailable == 1;
    }

    public void setChildren(List<BoardsModel> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDeclared(int isDeclared) {
        this.isDeclared = isDeclared;
    }

    public void setIsSchoolRankingAvailable(int isSchoolRankingAvailable) {
        this.isSchoolRankingAvailable = isSchoolRankingAvailable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: two ints, three strings, three ints, then
        // the children list. A new field has to go in at the same position on both sides.
        dest.writeInt(this.getId());
        dest.writeInt(this.getParent_id());
        dest.writeString(this.getName());
        dest.writeString(this.getImage());
        dest.writeString(this.getSlug());
        dest.writeInt(this.getRanking());
        dest.writeInt(this.getIsDeclared());
        dest.writeInt(this.getIsSchoolRankingAvailable());
        dest.writeTypedList(this.getChildren());
    }
}

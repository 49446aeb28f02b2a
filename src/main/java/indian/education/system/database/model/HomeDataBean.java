/*
 * Describes one item built in two ways: Gson fills the annotated fields from JSON keys whose names
 * differ from the fields, and the ten-argument constructor builds items in code with display
 * settings and an announcement list. Fields without annotations have no JSON key and come only
 * from that constructor or the setters. getClone copies a bean and never returns null.
 */
package indian.education.system.database.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean extends BaseAdModelClass implements Cloneable {

    /**
     * Set only by the constructor or setAnnouncementList; a shallow clone shares this same list
     * object.
     */
    private List<AnnouncementBean> announcementList;
    /**
     * icon and backgroundImage are ints set only by the constructor or setters; 0 when unset.
     */
    private int icon;
    private int backgroundImage;
    private boolean isShowMenu;
    private boolean isHideDirection;
    private boolean isYourResult;

    private String host;
    private String category;
    /**
     * JSON item_type, ranking and other_properties land in type, rank and propertyJson
     * respectively.
     */
    @Expose
    @SerializedName("item_type")
    private int type;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("ranking")
    private int rank;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @Expose
    @SerializedName("other_properties")
    private String propertyJson;
    @Expose
    @SerializedName("image")
    private String image;

    public HomeDataBean() {
    }

    /**
     * Leaves type, id, host and propertyJson at their defaults; the ArrayList is stored as given,
     * so later changes to it show through getAnnouncementList.
     */
    public HomeDataBean(int rank, String category, boolean isShowMenu, int backgroundImage, String image, int icon, String title, boolean isHideDirection, boolean isYourResult, ArrayList<AnnouncementBean> announcementList) {
        this.rank = rank;
        this.category = category;
        this.isShowMenu = isShowMenu;
        this.backgroundImage = backgroundImage;
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.isHideDirection = isHideDirection;
        this.isYourResult = isYourResult;
        this.announcementList = announcementList;
    }

    /**
     * Delegates to super.clone(); with Object's clone the fields are copied one by one, so
     * references such as announcementList are shared with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<AnnouncementBean> getAnnouncementList() {
        return announcementList;
    }

    public int getBackgroundImage() {
        return backgroundImage;
    }

    public String getCategory() {
        return category;
    }

    /**
     * On CloneNotSupportedException it prints the trace and returns a fresh empty bean, so the
     * caller gets a non-null object either way but loses every field in that case.
     */
    public HomeDataBean getClone() {
        try {
            return (HomeDataBean) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new HomeDataBean();
    }

    public String getHost() {
        return host;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPropertyJson() {
        return propertyJson;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHideDirection() {
        return isHideDirection;
    }

    public boolean isShowMenu() {
        return isShowMenu;
    }

    public boolean isYourResult() {
        return isYourResult;
    }

    public void setAnnouncementList(List<AnnouncementBean> announcementList) {
        this.announcementList = announcementList;
    }

    public void setBackgroundImage(int backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHideDirection(boolean hideDirection) {
        isHideDirection = hideDirection;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPropertyJson(String propertyJson) {
        this.propertyJson = propertyJson;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYourResult(boolean yourResult) {
        isYourResult = yourResult;
    }
}

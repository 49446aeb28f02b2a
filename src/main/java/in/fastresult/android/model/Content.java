/*
 * Content item with an id, title, image, description, tab title and button data, each exposed
 * through a plain getter and setter.
 */
package in.fastresult.android.model;

public class Content {

    private int id;
    /**
     * Button titles and button links are each held as a single String, not a list; this class does
     * no splitting or pairing of the two.
     */
    private String buttons_titles, buttons_links, title, image, mobile_description, tab_title;

    public String getButtonsLinks() {
        return buttons_links;
    }

    public String getButtonsTitles() {
        return buttons_titles;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Backed by mobile_description; there is no separate plain description field.
     */
    public String getMobileDescription() {
        return mobile_description;
    }

    public String getTabTitle() {
        return tab_title;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonsLinks(String buttons_links) {
        this.buttons_links = buttons_links;
    }

    public void setButtonsTitles(String buttons_titles) {
        this.buttons_titles = buttons_titles;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMobileDescription(String mobile_description) {
        this.mobile_description = mobile_description;
    }

    public void setTabTitle(String tab_title) {
        this.tab_title = tab_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

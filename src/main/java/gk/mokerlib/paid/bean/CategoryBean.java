package gk.mokerlib.paid.bean;

/**
 * A titled list row with either an image URL or an image resource.
 */
public class CategoryBean {

    private String categoryName;
    private String imageUrl;
    private int categoryImage;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCategoryImage() {
        return categoryImage;
    }
}

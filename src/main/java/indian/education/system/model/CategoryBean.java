package indian.education.system.model;

/**
 * One row of a category list (SettingActivity): a name with a drawable, or an image url.
 */
public class CategoryBean {

    private int categoryId;
    private String categoryName;
    private int categoryImage;
    private String imageUrl;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

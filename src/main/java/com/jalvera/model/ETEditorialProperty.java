package com.jalvera.model;

import java.io.Serializable;

/**
 * What the reader opens with: the article tapped and the category it was listed under. Carried as
 * the "editorial_property" extra.
 */
public class ETEditorialProperty implements Serializable {

    private ETEditorialBean editorial;
    private ETCategoryProperty categoryProperty;

    public static ETEditorialProperty Builder() {
        return new ETEditorialProperty();
    }

    public ETEditorialBean getEditorial() {
        return editorial;
    }

    public ETEditorialProperty setEditorial(ETEditorialBean editorial) {
        this.editorial = editorial;
        return this;
    }

    public ETCategoryProperty getCategoryProperty() {
        return categoryProperty;
    }

    public ETEditorialProperty setCategoryProperty(ETCategoryProperty categoryProperty) {
        this.categoryProperty = categoryProperty;
        return this;
    }
}

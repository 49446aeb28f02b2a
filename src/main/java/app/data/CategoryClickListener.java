package app.data;

import android.app.Activity;

import app.model.Category;

/**
 * Set by the app that joins the books SDK: opens the categories the SDK itself does not open.
 */
public interface CategoryClickListener {

    void onItemClicked(Activity activity, Category category);
}

package app.data;

import app.model.MappingCategory;

import java.util.List;

/**
 * Answers a mapping sync: the stored sub-categories with the first-row one, the end of a run
 * (true when it worked) and failures.
 */
public interface MappingSyncCallback {

    void onSuccess(List<MappingCategory> list, MappingCategory firstRowCategory);

    void onLoadingChanged(boolean status);

    void onFailure(Exception e);
}

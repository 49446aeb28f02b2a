/*
 * Versioned list of job categories: an int version next to the data list, with version 0 and data
 * null until set.
 */
package in.fastresult.android.model;

import in.fastresult.android.database.model.JobCategory;

import java.util.List;

public class JobsCategoryResponse {

    private int version;
    private List<JobCategory> data;

    public List<JobCategory> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<JobCategory> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

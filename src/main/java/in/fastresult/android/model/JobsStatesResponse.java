/*
 * Versioned list of job states: an int version with the data list, which default to 0 and null.
 */
package in.fastresult.android.model;

import in.fastresult.android.database.model.JobState;

import java.util.List;

public class JobsStatesResponse {

    private int version;
    private List<JobState> data;

    public List<JobState> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<JobState> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

/*
 * Versioned list of job qualifications, with the same version-plus-data shape as the category and
 * state responses; version is 0 and data null until set.
 */
package in.fastresult.android.model;

import in.fastresult.android.database.model.JobQualification;

import java.util.List;

public class JobsQualificationResponse {

    private int version;
    private List<JobQualification> data;

    public List<JobQualification> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<JobQualification> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

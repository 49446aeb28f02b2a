/*
 * Response holding a status string plus two separate job lists, one for active jobs and one for
 * expired jobs.
 */
package in.fastresult.android.model;

import in.fastresult.android.database.model.Job;

import java.util.List;

public class FilterJobsResponse {

    private String status;
    /**
     * Either list stays null until set, which callers must tell apart from an empty list.
     */
    private List<Job> active_jobs, expired_jobs;

    public List<Job> getActive_jobs() {
        return active_jobs;
    }

    public List<Job> getExpired_jobs() {
        return expired_jobs;
    }

    public String getStatus() {
        return status;
    }

    public void setActive_jobs(List<Job> active_jobs) {
        this.active_jobs = active_jobs;
    }

    public void setExpired_jobs(List<Job> expired_jobs) {
        this.expired_jobs = expired_jobs;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

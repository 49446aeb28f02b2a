/*
 * Join row pairing one job id with one state id. The two-argument constructor fills the pair and
 * leaves id at 0, while the empty constructor allows filling each field by setter.
 */
package in.fastresult.android.database.model;

public class PivotJobState {

    private int id;

    private int job_id;
    private int state_id;

    public PivotJobState(int job_id, int state_id) {
        this.job_id   = job_id;
        this.state_id = state_id;
    }

    public PivotJobState() {
    }

    public int getId() {
        return id;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getState_id() {
        return state_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }
}

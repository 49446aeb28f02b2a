/*
 * Join row pairing one job id with one qualification id. The two-argument constructor fills the
 * pair and leaves id at 0, while the empty constructor lets code create a row and fill each field
 * by setter.
 */
package in.fastresult.android.database.model;

public class PivotJobQualification {

    private int id;

    private int job_id;
    private int qualification_id;

    /**
     * The quali_id argument is stored in qualification_id.
     */
    public PivotJobQualification(int job_id, int quali_id) {
        this.job_id            = job_id;
        this.qualification_id = quali_id;
    }

    public PivotJobQualification() {
    }

    public int getId() {
        return id;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getQualification_id() {
        return qualification_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setQualification_id(int qualification_id) {
        this.qualification_id = qualification_id;
    }
}

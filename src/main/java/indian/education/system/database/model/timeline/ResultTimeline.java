/*
 * Wraps a single TimeLineData, and getData returns null until setData is called.
 */
package indian.education.system.database.model.timeline;

public class ResultTimeline {
    private TimeLineData data;

    public TimeLineData getData() {
        return data;
    }

    public void setData(TimeLineData data) {
        this.data = data;
    }
}

/*
 * Pairs a list of Timeline entries with a String id. getTimeline returns the very list passed to
 * setTimeline, not a copy, so changes through either reference are shared. It returns null if the
 * list was never set.
 */
package indian.education.system.database.model.timeline;

import java.util.List;

public class TimeLineData {
    private List<Timeline> timeline;
    private String unique_id;

    public List<Timeline> getTimeline() {
        return timeline;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setTimeline(List<Timeline> timeline) {
        this.timeline = timeline;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}

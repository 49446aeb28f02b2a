/*
 * Gson target holding three lists from one response: layout entries, slider entries and board
 * notifications.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import indian.education.system.database.model.StudyPageLayout;
import indian.education.system.database.model.StudyPageSlider;

import java.util.List;

public class StudyPage {

    /**
     * All three lists start as null rather than empty, so a response missing a key yields null,
     * and callers must check before iterating or calling size.
     */
    @SerializedName("layout")
    @Expose
    private List<StudyPageLayout> layout = null;
    @SerializedName("slider")
    @Expose
    private List<StudyPageSlider> slider = null;
    @SerializedName("board_notification")
    @Expose
    private List<BoardNotification> boardNotification = null;



    /**
     * Setters store the given list itself, so later changes the caller makes to it show through
     * the getters.
     */
    public List<BoardNotification> getBoardNotification() {
        return boardNotification;
    }

    public void setBoardNotification(List<BoardNotification> boardNotification) {
        this.boardNotification = boardNotification;
    }

    public List<StudyPageLayout> getLayout() {
        return layout;
    }

    public void setLayout(List<StudyPageLayout> layout) {
        this.layout = layout;
    }

    public List<StudyPageSlider> getSlider() {
        return slider;
    }

    public void setSlider(List<StudyPageSlider> slider) {
        this.slider = slider;
    }

}

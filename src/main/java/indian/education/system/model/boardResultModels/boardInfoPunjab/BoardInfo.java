/*
 * Serializable Gson target holding one board's descriptive settings, all thirteen as strings under
 * snake_case JSON keys, with a getter and setter for each field.
 */
package indian.education.system.model.boardResultModels.boardInfoPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets BoardInfoData, which holds this object, be serialized too; every
 * field is a String, which is already serializable.
 */
public class BoardInfo  implements Serializable {
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * The JSON key is "class", a Java keyword, so the field is _class and its accessors are
     * getClass_ and setClass_, which also avoids a clash with the final Object.getClass().
     */
    @SerializedName("class")
    @Expose
    private String _class;
    /**
     * Year, marks and counts are strings here, so callers parse them and must handle null when a
     * key is missing, or text that is not a number.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("grading_subjects")
    @Expose
    private String gradingSubjects;
    @SerializedName("compulsory_subjects")
    @Expose
    private String compulsorySubjects;
    @SerializedName("total_marks")
    @Expose
    private String totalMarks;
    @SerializedName("stream_marks")
    @Expose
    private String streamMarks;
    @SerializedName("regular_subject_count")
    @Expose
    private String regularSubjectCount;
    /**
     * Renaming these Java fields does not affect parsing, because each SerializedName string alone
     * decides which JSON key fills a field; changing that string does.
     */
    @SerializedName("board_school_db")
    @Expose
    private String boardSchoolDb;
    @SerializedName("board_school_collection")
    @Expose
    private String boardSchoolCollection;
    @SerializedName("district_config")
    @Expose
    private String districtConfig;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getGradingSubjects() {
        return gradingSubjects;
    }

    public void setGradingSubjects(String gradingSubjects) {
        this.gradingSubjects = gradingSubjects;
    }

    public String getCompulsorySubjects() {
        return compulsorySubjects;
    }

    public void setCompulsorySubjects(String compulsorySubjects) {
        this.compulsorySubjects = compulsorySubjects;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getStreamMarks() {
        return streamMarks;
    }

    public void setStreamMarks(String streamMarks) {
        this.streamMarks = streamMarks;
    }

    public String getRegularSubjectCount() {
        return regularSubjectCount;
    }

    public void setRegularSubjectCount(String regularSubjectCount) {
        this.regularSubjectCount = regularSubjectCount;
    }

    public String getBoardSchoolDb() {
        return boardSchoolDb;
    }

    public void setBoardSchoolDb(String boardSchoolDb) {
        this.boardSchoolDb = boardSchoolDb;
    }

    public String getBoardSchoolCollection() {
        return boardSchoolCollection;
    }

    public void setBoardSchoolCollection(String boardSchoolCollection) {
        this.boardSchoolCollection = boardSchoolCollection;
    }

    public String getDistrictConfig() {
        return districtConfig;
    }

    public void setDistrictConfig(String districtConfig) {
        this.districtConfig = districtConfig;
    }

}

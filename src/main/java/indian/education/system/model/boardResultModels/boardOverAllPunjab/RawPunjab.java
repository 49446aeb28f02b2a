/*
 * Holds the raw part of the result: the structured marksheet plus two flat string maps of result
 * details and student details. The keys of those maps come straight from the JSON and are not
 * fixed by this class.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class RawPunjab implements Serializable{

    @SerializedName("marksheet")
    @Expose
    private MarksheetPunjab marksheet;
    /**
     * Both maps are HashMap, so iterating them does not follow the JSON key order.
     */
    @SerializedName("result_info")
    @Expose
    private HashMap<String, String> resultInfo;
    @SerializedName("student_info")
    @Expose
    private HashMap<String, String> studentInfo;

    public MarksheetPunjab getMarksheet() {
        return marksheet;
    }

    public HashMap<String, String> getResultInfo() {
        return resultInfo;
    }

    public HashMap<String, String> getStudentInfo() {
        return studentInfo;
    }

    public void setMarksheet(MarksheetPunjab marksheet) {
        this.marksheet = marksheet;
    }

    public void setResultInfo(HashMap<String, String> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setStudentInfo(HashMap<String, String> studentInfo) {
        this.studentInfo = studentInfo;
    }
}

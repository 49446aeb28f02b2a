/*
 * Carries the "internal" block of a board result: state and district as plain strings, an id
 * string, and a nested ResultMetadata with totals and status. Gson fills each field by its
 * serialized name, and @Expose only matters when the Gson instance is built to skip unexposed
 * fields.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoardInternal implements Serializable {

    @SerializedName("district")
    @Expose
    private String district;
    /**
     * Null if "result_metadata" is missing, so callers reading totals must check it first.
     */
    @SerializedName("result_metadata")
    @Expose
    private ResultMetadata resultMetadata;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    public String getDistrict() {
        return district;
    }

    public ResultMetadata getResultMetadata() {
        return resultMetadata;
    }

    public String getState() {
        return state;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setResultMetadata(ResultMetadata resultMetadata) {
        this.resultMetadata = resultMetadata;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}

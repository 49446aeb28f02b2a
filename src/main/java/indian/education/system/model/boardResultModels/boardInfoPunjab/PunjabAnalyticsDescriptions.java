/*
 * Serializable Gson target for eight format strings, one for each combination of ABOVE, DESC,
 * EQUAL or BELOW with COUNT or PERCENTAGE, each with a getter and setter.
 */
package indian.education.system.model.boardResultModels.boardInfoPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that BoardInfoData, which holds it, can go through Java serialization.
 */
public class PunjabAnalyticsDescriptions  implements Serializable {

    /**
     * Field names keep the JSON key with its first letter lower-cased and the underscores removed,
     * e.g. FORMAT_ABOVE_COUNT becomes fORMATABOVECOUNT; the getters and setters upper-case that
     * first letter again.
     */
    @SerializedName("FORMAT_ABOVE_COUNT")
    @Expose
    private String fORMATABOVECOUNT;
    @SerializedName("FORMAT_ABOVE_PERCENTAGE")
    @Expose
    private String fORMATABOVEPERCENTAGE;
    @SerializedName("FORMAT_DESC_COUNT")
    @Expose
    private String fORMATDESCCOUNT;
    @SerializedName("FORMAT_DESC_PERCENTAGE")
    @Expose
    private String fORMATDESCPERCENTAGE;
    @SerializedName("FORMAT_EQUAL_COUNT")
    @Expose
    private String fORMATEQUALCOUNT;
    @SerializedName("FORMAT_EQUAL_PERCENTAGE")
    @Expose
    private String fORMATEQUALPERCENTAGE;
    @SerializedName("FORMAT_BELOW_COUNT")
    @Expose
    private String fORMATBELOWCOUNT;
    @SerializedName("FORMAT_BELOW_PERCENTAGE")
    @Expose
    private String fORMATBELOWPERCENTAGE;
    /**
     * Any of the eight values is null when its key is missing from the JSON, and none is checked
     * or defaulted here, so callers must handle null before using it.
     */
    public String getFORMATABOVECOUNT() {
        return fORMATABOVECOUNT;
    }

    public void setFORMATABOVECOUNT(String fORMATABOVECOUNT) {
        this.fORMATABOVECOUNT = fORMATABOVECOUNT;
    }

    public String getFORMATABOVEPERCENTAGE() {
        return fORMATABOVEPERCENTAGE;
    }

    public void setFORMATABOVEPERCENTAGE(String fORMATABOVEPERCENTAGE) {
        this.fORMATABOVEPERCENTAGE = fORMATABOVEPERCENTAGE;
    }

    public String getFORMATDESCCOUNT() {
        return fORMATDESCCOUNT;
    }

    public void setFORMATDESCCOUNT(String fORMATDESCCOUNT) {
        this.fORMATDESCCOUNT = fORMATDESCCOUNT;
    }

    public String getFORMATDESCPERCENTAGE() {
        return fORMATDESCPERCENTAGE;
    }

    public void setFORMATDESCPERCENTAGE(String fORMATDESCPERCENTAGE) {
        this.fORMATDESCPERCENTAGE = fORMATDESCPERCENTAGE;
    }

    public String getFORMATEQUALCOUNT() {
        return fORMATEQUALCOUNT;
    }

    public void setFORMATEQUALCOUNT(String fORMATEQUALCOUNT) {
        this.fORMATEQUALCOUNT = fORMATEQUALCOUNT;
    }

    public String getFORMATEQUALPERCENTAGE() {
        return fORMATEQUALPERCENTAGE;
    }

    public void setFORMATEQUALPERCENTAGE(String fORMATEQUALPERCENTAGE) {
        this.fORMATEQUALPERCENTAGE = fORMATEQUALPERCENTAGE;
    }

    public String getFORMATBELOWCOUNT() {
        return fORMATBELOWCOUNT;
    }

    public void setFORMATBELOWCOUNT(String fORMATBELOWCOUNT) {
        this.fORMATBELOWCOUNT = fORMATBELOWCOUNT;
    }

    public String getFORMATBELOWPERCENTAGE() {
        return fORMATBELOWPERCENTAGE;
    }

    public void setFORMATBELOWPERCENTAGE(String fORMATBELOWPERCENTAGE) {
        this.fORMATBELOWPERCENTAGE = fORMATBELOWPERCENTAGE;
    }

}

/*
 * Serializable Gson target for board data: the nested BoardInfo, ordered maps of candidate info
 * and subject symbols, font and symbol lookup maps, combination names and message, an icon string
 * and analytics format descriptions. Every getter returns the stored reference directly, so a
 * caller that changes a returned map changes this object.
 */
package indian.education.system.model.boardResultModels.boardInfoPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.SortedMap;

public class BoardInfoData implements Serializable{

    @SerializedName("board_info")
    @Expose
    private BoardInfo boardInfo;

    /**
     * Declared as a SortedMap with Integer keys, so Gson builds a TreeMap and converts the JSON
     * object's string keys to integers; keys "10" and "2" then iterate as 2, 10, in numeric rather
     * than text order, and a key that is not an integer makes parsing fail.
     */
    @SerializedName("candidate_info_order")
    @Expose
    private SortedMap<Integer, String> candidateInfoOrder;

    /**
     * HashMap gives no iteration order; only the two SortedMap fields keep an order.
     */
    @SerializedName("candidate_info_fonts")
    @Expose
    private HashMap<String, String> candidateInfoFonts;

    @SerializedName("subject_symbols")
    @Expose
    private HashMap<String, String> subjectSymbols;

    @SerializedName("subject_symbols_order")
    @Expose
    private SortedMap<Integer, String> subjectSymbolsOrder;

    @SerializedName("combination_names")
    @Expose
    private HashMap<String, String> combination_names;

    @SerializedName("combination_msg")
    @Expose
    private String combination_msg;

    @SerializedName("board_icon")
    @Expose
    private String board_icon;

    /**
     * PunjabAnalyticsDescriptions and BoardInfo both implement Serializable, which Java
     * serialization of this object requires.
     */
    @SerializedName("analytics_descriptions")
    @Expose
    private PunjabAnalyticsDescriptions analyticsDescriptions;

    public PunjabAnalyticsDescriptions getAnalyticsDescriptions() {
        return analyticsDescriptions;
    }

    public void setAnalyticsDescriptions(PunjabAnalyticsDescriptions analyticsDescriptions) {
        this.analyticsDescriptions = analyticsDescriptions;
    }

    public String getBoard_icon() {
        return board_icon;
    }

    public void setBoard_icon(String board_icon) {
        this.board_icon = board_icon;
    }

    /**
     * getBOARDINFO/setBOARDINFO and getBoardInfo/setBoardInfo read and write the same field, so a
     * value set through one pair is seen through the other.
     */
    public BoardInfo getBOARDINFO() {
        return boardInfo;
    }

    public void setBOARDINFO(BoardInfo BOARDINFO) {
        this.boardInfo = BOARDINFO;
    }

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    public SortedMap<Integer, String> getCandidateInfoOrder() {
        return candidateInfoOrder;
    }

    public void setCandidateInfoOrder(SortedMap<Integer, String> candidateInfoOrder) {
        this.candidateInfoOrder = candidateInfoOrder;
    }

    public HashMap<String, String> getCandidateInfoFonts() {
        return candidateInfoFonts;
    }

    public void setCandidateInfoFonts(HashMap<String, String> candidateInfoFonts) {
        this.candidateInfoFonts = candidateInfoFonts;
    }

    public HashMap<String, String> getSubjectSymbols() {
        return subjectSymbols;
    }

    public void setSubjectSymbols(HashMap<String, String> subjectSymbols) {
        this.subjectSymbols = subjectSymbols;
    }

    public SortedMap<Integer, String> getSubjectSymbolsOrder() {
        return subjectSymbolsOrder;
    }

    public void setSubjectSymbolsOrder(SortedMap<Integer, String> subjectSymbolsOrder) {
        this.subjectSymbolsOrder = subjectSymbolsOrder;
    }

    public HashMap<String, String> getCombination_names() {
        return combination_names;
    }

    public void setCombination_names(HashMap<String, String> combination_names) {
        this.combination_names = combination_names;
    }

    public String getCombination_msg() {
        return combination_msg;
    }

    public void setCombination_msg(String combination_msg) {
        this.combination_msg = combination_msg;
    }

}

/*
 * Holds one timeline entry, each field behind a plain getter and setter: board and class
 * identifiers, two mark totals, a percentage, a status string, a roll number, a year and a nested
 * Ranking.
 */
package indian.education.system.database.model.timeline;

public class Timeline {
    /**
     * board_id and class_id are Strings here but ints in UserData, so comparing the two needs a
     * conversion such as Integer.parseInt. That call throws NumberFormatException on non-numeric
     * text.
     */
    private String board_id;
    private String board_state;
    private int board_total_marks;
    private String class_id;
    private String class_name;
    /**
     * Stored, not computed, and nothing checks it against total_marks and board_total_marks. For
     * example, 450 of 500 would give 90.0, yet any float is accepted.
     */
    private float percentage_marks;
    /**
     * Reads null until set, so getRanking().getWinning() on a fresh entry throws
     * NullPointerException.
     */
    private Ranking ranking;
    private String result_status;
    private String roll_no;
    private int total_marks;
    private String year;

    public String getBoard_id() {
        return board_id;
    }

    public String getBoard_state() {
        return board_state;
    }

    public int getBoard_total_marks() {
        return board_total_marks;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public float getPercentage_marks() {
        return percentage_marks;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public String getResult_status() {
        return result_status;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public int getTotal_marks() {
        return total_marks;
    }

    public String getYear() {
        return year;
    }

    public void setBoard_id(String board_id) {
        this.board_id = board_id;
    }

    public void setBoard_state(String board_state) {
        this.board_state = board_state;
    }

    public void setBoard_total_marks(int board_total_marks) {
        this.board_total_marks = board_total_marks;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setPercentage_marks(float percentage_marks) {
        this.percentage_marks = percentage_marks;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public void setTotal_marks(int total_marks) {
        this.total_marks = total_marks;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

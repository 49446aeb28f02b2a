/*
 * Holds a short summary of a board's result as five plain fields with getters and setters, with no
 * logic or validation.
 */
package indian.education.system.otherresult.model;

public class BoardResults {

    /**
     * The ints start at 0 and the strings at null until their setters run; every value is stored
     * as given.
     */
    private int id;

    private String title;

    private String board_image;

    private String board_name;

    private int ranking;

    public String getBoard_image() {
        return board_image;
    }

    public String getBoard_name() {
        return board_name;
    }

    public int getId() {
        return id;
    }

    public int getRanking() {
        return ranking;
    }

    public String getTitle() {
        return title;
    }

    public void setBoard_image(String board_image) {
        this.board_image = board_image;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

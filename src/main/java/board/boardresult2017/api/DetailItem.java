/*
 * Result-detail entry with only getters, so its fields are set only when a response is parsed into
 * it.
 */
package board.boardresult2017.api;

public class DetailItem {

    private String title;
    private String description;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}

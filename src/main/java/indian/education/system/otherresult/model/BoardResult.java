/*
 * Holds one board result record as plain mutable fields, each with a getter and setter, with no
 * logic, validation or defaults beyond Java's own.
 */
package indian.education.system.otherresult.model;

public class BoardResult {
    /**
     * Every int field starts at 0 and every String field at null until its setter runs, so readers
     * must expect null for any unset link, image, title or message.
     */
    private int id;
    private int board_id;
    private String image;
    private String title;
    private int class_id;
    private int ranking;
    /**
     * Five link captions held as separate fields; nothing here ties a caption to the url field
     * with the same number or requires both to be set.
     */
    private String link_text1;
    private String link_text2;
    private String link_text3;
    private String link_text4;
    private String link_text5;
    /**
     * Five link urls, stored exactly as given with no format check.
     */
    private String link_url1;
    private String link_url2;
    private String link_url3;
    private String link_url4;
    private String link_url5;
    private String header_message;

    public int getBoard_id() {
        return board_id;
    }

    public int getClass_id() {
        return class_id;
    }

    /**
     * Declared among the accessors but an ordinary instance field like the others, so it also
     * starts as null.
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public String getHeader_message() {
        return header_message;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink_text1() {
        return link_text1;
    }

    public String getLink_text2() {
        return link_text2;
    }

    public String getLink_text3() {
        return link_text3;
    }

    public String getLink_text4() {
        return link_text4;
    }

    public String getLink_text5() {
        return link_text5;
    }

    public String getLink_url1() {
        return link_url1;
    }

    public String getLink_url2() {
        return link_url2;
    }

    public String getLink_url3() {
        return link_url3;
    }

    public String getLink_url4() {
        return link_url4;
    }

    public String getLink_url5() {
        return link_url5;
    }

    /**
     * Returned as stored; this class does no sorting or comparison by ranking.
     */
    public int getRanking() {
        return ranking;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter overwrites its field directly and accepts any value, including negative ids or
     * rankings and null or empty strings.
     */
    public void setBoard_id(int board_id) {
        this.board_id = board_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeader_message(String header_message) {
        this.header_message = header_message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink_text1(String link_text1) {
        this.link_text1 = link_text1;
    }

    public void setLink_text2(String link_text2) {
        this.link_text2 = link_text2;
    }

    public void setLink_text3(String link_text3) {
        this.link_text3 = link_text3;
    }

    public void setLink_text4(String link_text4) {
        this.link_text4 = link_text4;
    }

    public void setLink_text5(String link_text5) {
        this.link_text5 = link_text5;
    }

    public void setLink_url1(String link_url1) {
        this.link_url1 = link_url1;
    }

    public void setLink_url2(String link_url2) {
        this.link_url2 = link_url2;
    }

    public void setLink_url3(String link_url3) {
        this.link_url3 = link_url3;
    }

    public void setLink_url4(String link_url4) {
        this.link_url4 = link_url4;
    }

    public void setLink_url5(String link_url5) {
        this.link_url5 = link_url5;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

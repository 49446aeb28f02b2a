/*
 * Holds one notification record as plain fields with getters and setters and no JSON annotations,
 * so a Gson mapping under default naming uses the field names themselves as keys. The only logic
 * is isReaded, which turns the has_read int into a boolean.
 */
package indian.education.system.database.model;

public class Notification {


  private String description;
  private int post_id_for_comments;


  private String updated_at;
  /**
   * web_url and web_view_url are separate fields with separate accessors.
   */
  private String web_url;
  private String title;

  /**
   * An int rather than a boolean; only the value 1 counts as read.
   */
  private int has_read;


  private int board_category_id;
  private int board_content_id;
  /**
   * notificationId and id are separate fields; setting one never changes the other.
   */
  private int notificationId;


  private int post_id;
  private int id;
  /**
   * Kept as a raw string; this class never parses it.
   */
  private String jsonData;
  private String web_view_url;

  /**
   * Integer ids default to 0 when never set, so here 0 cannot be told apart from a missing value.
   */
  private int comment_id;
  private String app_id;
  /**
   * String fields are returned as stored and can be null when never set.
   */
  private String uuid;

  public String getApp_id() {
    return app_id;
  }

  public int getBoard_category_id() {
    return board_category_id;
  }

  public int getBoard_content_id() {
    return board_content_id;
  }

  public int getComment_id() {
    return comment_id;
  }

  public String getDescription() {
    return description;
  }

  public int getHas_read() {
    return has_read;
  }

  public int getId() {
    return id;
  }

  public String getJsonData() {
    return jsonData;
  }

  public int getNotificationId() {
    return notificationId;
  }

  public int getPost_id() {
    return post_id;
  }

  public int getPost_id_for_comments() {
    return post_id_for_comments;
  }

  public String getTitle() {
    return title;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public String getUuid() {
    return uuid;
  }

  public String getWeb_url() {
    return web_url;
  }

  public String getWeb_view_url() {
    return web_view_url;
  }

  /**
   * True only when has_read is exactly 1; 0, an unset value or any other number gives false.
   */
  public boolean isReaded() {
    return has_read == 1;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setBoard_category_id(int board_category_id) {
    this.board_category_id = board_category_id;
  }

  public void setBoard_content_id(int board_content_id) {
    this.board_content_id = board_content_id;
  }

  public void setComment_id(int comment_id) {
    this.comment_id = comment_id;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHas_read(int has_read) {
    this.has_read = has_read;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setJsonData(String jsonData) {
    this.jsonData = jsonData;
  }

  public void setNotificationId(int notificationId) {
    this.notificationId = notificationId;
  }

  public void setPost_id(int post_id) {
    this.post_id = post_id;
  }

  public void setPost_id_for_comments(int post_id_for_comments) {
    this.post_id_for_comments = post_id_for_comments;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setWeb_url(String web_url) {
    this.web_url = web_url;
  }

  public void setWeb_view_url(String web_view_url) {
    this.web_view_url = web_view_url;
  }
}

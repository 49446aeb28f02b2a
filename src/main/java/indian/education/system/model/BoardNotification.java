/*
 * Gson model of a notification tied to a board and a class, with title, info, url and pdf link.
 * Timestamps are kept as raw strings and are not parsed here. The boxed Integer fields stay null
 * when their key is missing. Only status and is_read lack @Expose and @SerializedName, so they are
 * set through their setters.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardNotification {

	@Expose
	@SerializedName("pdf")
	private String pdf;
	/**
	 * Boxed, so a missing "board_id" leaves null, and unboxing it into an int would throw.
	 */
	@Expose
	@SerializedName("board_id")
	private Integer boardId;
	@Expose
	@SerializedName("deleted_at")
	private String deletedAt;
	@Expose
	@SerializedName("type")
	private Integer type;
	private boolean status;
	@Expose
	@SerializedName("title")
	private String title;
	/**
	 * Starts at 0 and, like status, has no JSON mapping, so it changes only through setIs_read.
	 */
	private int is_read =0;
	@Expose
	@SerializedName("is_active")
	private Integer isActive;
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("url")
	private String url;
	/**
	 * The raw server string; callers needing a date must parse it themselves.
	 */
	@Expose
	@SerializedName("created_at")
	private String createdAt;
	@Expose
	@SerializedName("info")
	private String info;
	@Expose
	@SerializedName("class_id")
	private Integer classId;
	@Expose
	@SerializedName("updated_at")
	private String updatedAt;


	public Integer getBoardId() {
		return boardId;
	}

	public Integer getClassId() {
		return classId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDeletedAt() {
		return deletedAt;
	}

	public Integer getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public Integer getIsActive() {
		return isActive;
	}

	public int getIs_read() {
		return is_read;
	}

	public String getPdf() {
		return pdf;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUrl() {
		return url;
	}

	public boolean isStatus() {
		return status;
	}

	public void setBoardId(Integer boardId) {
		this.boardId = boardId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public void setPdf(String pdf) {
		this.pdf = pdf;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

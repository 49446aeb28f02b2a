/*
 * Gson model extending BaseDataModel with two lists: announcements under "announcements" and
 * HomeDataBean categories under "categories". Either list stays null when its key is absent. The
 * setters store the given list reference as is.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import indian.education.system.content.model.BaseDataModel;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.HomeDataBean;

import java.util.ArrayList;

public class HomeDataBeanWrapper extends BaseDataModel {
	@Expose
	@SerializedName("announcements")
	private ArrayList<AnnouncementBean> announcements;
	@Expose
	@SerializedName("categories")
	private ArrayList<HomeDataBean> categories;

	public ArrayList<AnnouncementBean> getAnnouncements() {
		return announcements;
	}

	public ArrayList<HomeDataBean> getCategories() {
		return categories;
	}

	public void setAnnouncements(ArrayList<AnnouncementBean> announcements) {
		this.announcements = announcements;
	}

	public void setCategories(ArrayList<HomeDataBean> categories) {
		this.categories = categories;
	}
}

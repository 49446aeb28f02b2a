/*
 * Gson model of the app configuration response: a home-page HomeDataBean under "home_page_pyp" and
 * a Configuration under "configuration".
 */
package indian.education.system.model;

import com.config.config.ConfigManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import indian.education.system.database.model.HomeDataBean;

public class AppConfigurationModel {
    @Expose
    @SerializedName("home_page_pyp")
    private HomeDataBean homePagePyp;
    @Expose
    @SerializedName("configuration")
    private Configuration configuration;

    public Configuration getConfiguration() {
        return configuration;
    }

    public HomeDataBean getHomePagePyp() {
        return homePagePyp;
    }

    /**
     * Serializes the bean back to JSON with the shared Gson from ConfigManager, and returns an
     * empty string, not null, when the key was absent.
     */
    public String getHomePagePypString() {
        if (homePagePyp != null) {
            return ConfigManager.getGson().toJson(homePagePyp);
        }
        return "";
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setHomePagePyp(HomeDataBean homePagePyp) {
        this.homePagePyp = homePagePyp;
    }
}

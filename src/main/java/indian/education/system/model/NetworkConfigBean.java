/*
 * Read-only holder of seven host and config strings: only getters exist, so nothing in this
 * class's own API can set the values.
 */
package indian.education.system.model;

public class NetworkConfigBean {
    private String host_config;
    private String host_jobs;
    private String host_board;
    private String host_app;
    /**
     * Every field is a String, including those named as counts, flags and versions, so callers
     * must parse them and handle null or non-numeric text.
     */
    private String full_ad_count;
    private String is_home_banner_disable;
    private String play_store_version;

    public String getPlay_store_version() {
        return play_store_version;
    }

    public String getHostBoard() {
        return host_board;
    }

    public String getHostApp() {
        return host_app;
    }

    public String getHostConfig() {
        return host_config;
    }

    public String getHostJobs() {
        return host_jobs;
    }

    public String getIs_home_banner_disable() {
        return is_home_banner_disable;
    }

    public String getFull_ad_count() {
        return full_ad_count;
    }
}

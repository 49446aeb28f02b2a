/*
 * Read-only network settings: several host values, a banner flag, a store version and an ad count.
 */
package in.fastresult.android.model;

public class NetworkConfigBean {

    /**
     * Every value, including the flag and the count, is a String, so callers must parse or compare
     * text; there are no setters.
     */
    private String host_app, host_board, host_jobs, host_config, is_home_banner_disable, play_store_version, full_ad_count;

    public String getFull_ad_count() {
        return full_ad_count;
    }

    public String getHostApp() {
        return host_app;
    }

    public String getHostBoard() {
        return host_board;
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

    public String getPlay_store_version() {
        return play_store_version;
    }
}

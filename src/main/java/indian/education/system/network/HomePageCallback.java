/*
 * Receives the result of NetworkManager's config check for one home page request. On success it
 * sends a GET with the stored parameter map. On failure it passes the exception to the caller's
 * callback unchanged. The reply is unpacked by NetworkManager.parseConfigData under the
 * home_page_data key, and the HomeDataBeanWrapper is handed on.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;

import indian.education.system.MyApplication;
import indian.education.system.model.HomeDataBeanWrapper;

import java.util.Map;

@SuppressWarnings("rawtypes")
class HomePageCallback implements Response.Callback<Boolean> {
    final Map map;
    private final Response.Callback callback;
    final NetworkManager manager;

    HomePageCallback(NetworkManager manager, Map map, Response.Callback callback) {
        this.manager = manager;
        this.map = map;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Boolean data) {
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "host_fastresult", "get-home-page-data",
                map, (success, result) -> onHomePageResult(callback, success, result));
    }

    @Override
    public void onFailure(final Exception e) {
        callback.onFailure(e);
    }

    @SuppressWarnings("unchecked")
    void onHomePageResult(Response.Callback callback, boolean success, String result) {
        manager.parseConfigData(result, "home_page_data", new TypeToken<HomeDataBeanWrapper>() {
        }.getType(), new NetworkManager.ParserConfigData<HomeDataBeanWrapper>() {
            @Override
            public void onSuccess(HomeDataBeanWrapper data, String imagePath, String pdfPath) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }
}

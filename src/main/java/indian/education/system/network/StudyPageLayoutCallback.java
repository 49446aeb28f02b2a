/*
 * Runs a study page layout request after NetworkManager's config check succeeds. The stored
 * parameter map is sent as a GET, and the reply is parsed straight into a StudyPage with the
 * shared Gson. A failed config check, a false success flag, an empty body or malformed JSON each
 * ends in the caller's onFailure.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import indian.education.system.MyApplication;
import indian.education.system.model.StudyPage;
import indian.education.system.utils.SupportUtil;

import java.util.Map;

@SuppressWarnings("rawtypes")
class StudyPageLayoutCallback implements Response.Callback<Boolean> {
    private final Map map;
    private final Response.Callback callback;
    final NetworkManager manager;

    StudyPageLayoutCallback(NetworkManager manager, Map map, Response.Callback callback) {
        this.manager = manager;
        this.map = map;
        this.callback = callback;
    }

    /**
     * The Boolean from the config check is not read; reaching onSuccess is itself the signal to
     * send.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Boolean data) {
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-study-pagelayout",
                map, (success, result) -> onStudyPageLayoutResult(callback, success, result));
    }

    @Override
    public void onFailure(final Exception e) {
        callback.onFailure(e);
    }

    @SuppressWarnings("unchecked")
    void onStudyPageLayoutResult(Response.Callback callback, boolean success, String result) {
        // The body is the StudyPage JSON itself, with no wrapping key, so it is not routed through
        // parseConfigData and no image or pdf paths are read.
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                callback.onSuccess(ConfigManager.getGson().fromJson(result, new TypeToken<StudyPage>() {
                }.getType()));
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }
}

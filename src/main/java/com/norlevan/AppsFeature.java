/*
 * Fetches and activates Firebase Remote Config, reads the JSON stored under a key built from the
 * package name, and parses it with Gson into a RemoteModel. A failed fetch, an empty value or a
 * parse error ends in onError for every remote callback. Otherwise the version check runs first,
 * and then each remote callback gets the key and the model. An update is offered only when the
 * installed code is below the remote one, and it is forced when the installed code is also below
 * the minimum.
 */
package com.norlevan;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.norlevan.interfaces.RemoteCallback;
import com.norlevan.interfaces.VersionCallback;
import com.norlevan.ui.InAppUpdateManager;
import com.norlevan.ui.VersionDialog;
import com.norlevan.utility.RemoteModel;
import com.norlevan.utility.UIModel;
import com.norlevan.utility.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the app feature settings from Remote Config and offers an update when the installed
 * version code is below the latest one: through Play in-app update, the registered version
 * callbacks, or else its own VersionDialog. Remote callbacks get the model once it is read.
 */
public class AppsFeature {
    /**
     * One shared instance: each getInstance call swaps in the new activity, but versionCode keeps
     * the value from the first call.
     */
    private static AppsFeature instance;

    private Activity activity;
    private final int versionCode;
    private final List<VersionCallback> versionCallbacks = new ArrayList<>();
    /**
     * Keyed by caller id, so re-adding an id replaces its callback; insertion order sets the call
     * order.
     */
    private final Map<Integer, RemoteCallback> remoteCallbacks = new LinkedHashMap<>();

    private AppsFeature(Activity activity, int versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    /**
     * @param versionCode the installed app's version code
     */
    public static AppsFeature getInstance(Activity activity, int versionCode) {
        if (instance == null) {
            instance = new AppsFeature(activity, versionCode);
        } else {
            instance.activity = activity;
        }
        return instance;
    }

    public static AppsFeature get() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addVersionCallback(VersionCallback callback) {
        versionCallbacks.add(callback);
    }

    public void addRemoteCallback(int id, RemoteCallback callback) {
        remoteCallbacks.put(id, callback);
    }

    public void removeRemoteCallback(int id) {
        remoteCallbacks.remove(id);
    }

    private String getRemoteKey() {
        // For package com.demo.app the key is com_demo_app_app_feature.
        return activity.getPackageName().replaceAll("\\.", "_") + "_app_feature";
    }

    public void init() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                dispatchError("Remote config loading failed");
                return;
            }
            String key = getRemoteKey();
            String json = remoteConfig.getString(key);
            RemoteModel model = null;
            try {
                // An empty value, which is also what a key absent from the config returns, leaves
                // model null and takes the error path.
                if (!TextUtils.isEmpty(json)) {
                    model = new Gson().fromJson(json, RemoteModel.class);
                }
            } catch (Exception e) {
                Utility.log(e.toString());
            }
            if (model == null) {
                dispatchError("No app feature data for " + key);
                return;
            }
            checkVersion(model);
            // A copy is walked so that a callback can remove itself while it is being called.
            for (RemoteCallback callback : new ArrayList<>(remoteCallbacks.values())) {
                callback.onComplete(key, model);
            }
        });
    }

    private void dispatchError(String error) {
        Utility.log(error);
        for (RemoteCallback callback : new ArrayList<>(remoteCallbacks.values())) {
            callback.onError(error);
        }
    }

    private void checkVersion(RemoteModel model) {
        // Installed 10 with remote 12 and minimum 11 gives a forced update; minimum 9 gives an
        // optional one; installed 12 or above shows nothing.
        if (versionCode >= model.getVersionCode()) {
            return;
        }
        boolean isForce = versionCode < model.getMinVersionCode();
        UIModel ui = model.getUi();
        if (model.isInAppUpdate()) {
            new InAppUpdateManager(!isForce, activity);
        } else if (!versionCallbacks.isEmpty()) {
            for (VersionCallback callback : versionCallbacks) {
                callback.showVersionDialog(isForce, ui);
            }
        } else {
            VersionDialog.newInstance(activity, isForce, ui).show();
        }
    }
}

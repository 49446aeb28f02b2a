/*
 * Adapts a finished network request to StudyNetworkManager.onStudyCategoriesResult. It keeps the
 * manager, the JSON key holding the category list and the caller's callback, so the reply is
 * parsed and delivered there.
 */
package com.study.network;

import com.config.config.ConfigManager;
import com.study.Listeners.Study;

public final class StudyCategoriesCallback implements ConfigManager.OnNetworkCall {
    public final StudyNetworkManager manager;
    public final String listKey;
    public final Study.CallbackWithImage callback;

    public StudyCategoriesCallback(StudyNetworkManager manager, String s, Study.CallbackWithImage callback) {
        this.manager = manager;
        this.listKey = s;
        this.callback = callback;
    }

    public final void onComplete(boolean flag, String s) {
        StudyNetworkManager.onStudyCategoriesResult(this.manager, this.listKey, this.callback, flag, s);
    }
}

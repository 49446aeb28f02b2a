package com.norlevan.interfaces;

import com.norlevan.utility.RemoteModel;

public interface RemoteCallback {
    void onError(String error);

    /**
     * @param eventName the remote key the model was read from
     */
    void onComplete(String eventName, RemoteModel model);
}

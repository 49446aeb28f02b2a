package com.helper.callback;

public interface NetworkListener {

    /**
     * Handed to a caller when a request failed and can be sent again; retry() sends it again.
     */
    interface Retry {
        void retry();
    }
}

package com.config.network;

/**
 * Told after each config load: whether the device is connected, and whether the config server
 * answered (so the host aliases are known).
 */
public interface ConnectivityListener {
    void onNetworkStateChanged(boolean isConnected, boolean isConfigLoaded);
}

package com.config.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listeners keyed by their caller's id (usually its hashCode), so the same id removes them.
 * Listeners may remove themselves while being told.
 */
public class NetworkMonitor {
    private final Map<Integer, ConnectivityListener> listeners = new LinkedHashMap<>();

    public void setConnectivityListener(int id, ConnectivityListener listener) {
        listeners.put(id, listener);
    }

    public void removeConnectivityListener(int id) {
        listeners.remove(id);
    }

    public void notifyListeners(boolean isConnected, boolean isConfigLoaded) {
        for (ConnectivityListener listener : new ArrayList<>(listeners.values())) {
            listener.onNetworkStateChanged(isConnected, isConfigLoaded);
        }
    }
}

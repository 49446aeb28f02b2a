// Stand-in for OneSignal 4.x OSDeviceState: the device never registers with OneSignal, so it has no player id.
package com.onesignal;

public class OSDeviceState {

    OSDeviceState() {
    }

    public String getUserId() {
        return null;
    }
}

// Stand-in for Google Credentials API entry point (play-services-auth up to 20).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {

    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }
}

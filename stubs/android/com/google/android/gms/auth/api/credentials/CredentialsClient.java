// Stand-in for Google Credentials API CredentialsClient (play-services-auth up to 20): the hint picker it opens is never answered.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CredentialsClient {

    private final Context context;

    CredentialsClient(Context context) {
        this.context = context;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        return PendingIntent.getActivity(context, 0, new Intent("com.google.android.gms.auth.api.credentials.PICKER"),
                PendingIntent.FLAG_IMMUTABLE);
    }
}

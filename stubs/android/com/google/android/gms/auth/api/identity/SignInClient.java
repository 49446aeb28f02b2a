// Stand-in for Google Identity SignInClient (play-services-auth): the device offers no phone number hint.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {

    /** CommonStatusCodes.CANCELED */
    private static final int CANCELED = 16;

    SignInClient() {
    }

    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        // Always fails with CANCELED, where the library usually gives a picker intent.
        return Tasks.forException(new ApiException(new Status(CANCELED)));
    }

    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CANCELED));
    }
}

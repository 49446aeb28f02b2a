// Stand-in for FirebaseUI Auth IdpResponse (firebase-ui-auth): the stand-in sign-in screen never answers, so there is no response.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public FirebaseUiException getError() {
        return null;
    }
}

// Stand-in for Firebase Auth FirebaseUser (firebase-auth): an account of the in-memory user table; emails stay unverified.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    final String email;
    final String password;
    final String phoneNumber;
    final String googleIdToken;
    private final boolean anonymous;

    FirebaseUser(String uid, String email, String password, String phoneNumber, String googleIdToken, boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.googleIdToken = googleIdToken;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Always false, because sendEmailVerification sends no mail here, unlike firebase-auth.
     */
    public boolean isEmailVerified() {
        return false;
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }

    /**
     * Returns a made-up, unsigned token that expires one hour later and ignores forceRefresh,
     * unlike firebase-auth's JWT.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        return Tasks.forResult(new GetTokenResult("local-id-token-" + uid + "-" + now, now / 1000 + 3600));
    }
}

// Stand-in for Firebase Auth AuthResult (firebase-auth).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

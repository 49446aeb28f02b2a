// Stand-in for Firebase Auth FirebaseAuthWeakPasswordException (firebase-auth).
package com.google.firebase.auth;

/**
 * Unlike firebase-auth's version, this class has no getReason.
 */
public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String errorCode, String message) {
        super(errorCode, message);
    }
}

// Stand-in for Firebase FirebaseException (firebase-common).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}

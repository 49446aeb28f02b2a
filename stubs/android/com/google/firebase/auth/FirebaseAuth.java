// Stand-in for Firebase Auth FirebaseAuth (firebase-auth): an in-memory user table and current user; it refuses a badly formatted email and a password under 6 characters as the service does.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final List<FirebaseUser> users = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The task is already complete on return; the library's finishes later, after a network round
     * trip.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return Tasks.forException(badlyFormatted());
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (findByEmail(email) != null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        return signIn(add(email, password, null, null, false));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return Tasks.forException(badlyFormatted());
        FirebaseUser user = findByEmail(email);
        if (user == null) return Tasks.forException(userNotFound());
        if (!user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            String[] sent = PhoneAuthProvider.sentCodes.get(credential.token);
            if (sent == null || !sent[1].equals(((PhoneAuthCredential) credential).smsCode)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
            for (FirebaseUser user : users) {
                if (sent[0].equals(user.phoneNumber)) return signIn(user);
            }
            return signIn(add(null, null, sent[0], null, false));
        }
        // Credentials match by token alone and the token is never checked, unlike the service,
        // which verifies it.
        for (FirebaseUser user : users) {
            if (credential.token != null && credential.token.equals(user.googleIdToken)) return signIn(user);
        }
        return signIn(add(null, null, null, credential.token, false));
    }

    public Task<AuthResult> signInAnonymously() {
        // Adds a new anonymous user on every call; the library returns the current user when it is
        // already anonymous.
        return signIn(add(null, null, null, null, true));
    }

    /**
     * Nothing is sent; only an unknown email makes the task fail.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (findByEmail(email) == null) return Tasks.forException(userNotFound());
        return Tasks.forResult(null);
    }

    private FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private FirebaseUser add(String email, String password, String phone, String googleIdToken, boolean anonymous) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        FirebaseUser user = new FirebaseUser(uid, email, password, phone, googleIdToken, anonymous);
        users.add(user);
        return user;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /** A name, "@", and a domain with a dot, none with spaces. */
    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static FirebaseAuthInvalidCredentialsException badlyFormatted() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}

/*
 * Activity offering three buttons over FirebaseAuth: anonymous sign-in, a read of the current
 * user, and a forced ID-token refresh. onCreate fetches the shared FirebaseAuth instance that
 * every other method reads, so none of them may run before it. onStart and each sign-in outcome
 * end in updateUI, which only writes a debug log.
 */
package com.login.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.config.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class AnonymousAuthActivity extends AppCompatActivity {

    private static final String TAG = "AnonymousAuth";
    private FirebaseAuth mAuth;

    /**
     * Does nothing when no user is signed in. Passing true to getIdToken asks Firebase for a fresh
     * token instead of a cached one. The result arrives asynchronously and is only logged, and a
     * failure is logged as a warning.
     */
    private void signInGoogleAsync() {
        FirebaseUser  mUser = mAuth.getCurrentUser();
        if (mUser != null) {
            mUser.getIdToken(true)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Log.e("signInGoogleAsync", task.getResult().getToken());
                        } else {
                            Log.w(TAG, "getIdToken:failure", task.getException());
                        }
                    });
        }
    }

    /**
     * The user argument is not read. Every call, including the null one after a failed sign-in,
     * just writes the same debug line.
     */
    private void updateUI(FirebaseUser user) {
        Log.d(TAG, "signInAnonymously:success");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_login_anonymous);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            signInAnonymously();
        });
        findViewById(R.id.btn_login_google).setOnClickListener(view -> {
            signInGoogle();
        });
        findViewById(R.id.btn_login_google_t).setOnClickListener(view -> {
            signInGoogleAsync();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    public void signInAnonymously() {
        // Passing the activity scopes the listener to its lifecycle, so the callback is dropped if
        // the activity stops before the task completes.
        mAuth.signInAnonymously()
                .addOnCompleteListener(AnonymousAuthActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInAnonymously:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            Log.d(TAG, "UID : " + user.getUid());
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInAnonymously:failure", task.getException());
                            Toast.makeText(AnonymousAuthActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                            updateUI(null);
                        }
                    }
                });
    }
    /**
     * Makes no sign-in request. It only hands whatever user FirebaseAuth already holds, possibly
     * null, to updateUI.
     */
    public void signInGoogle() {
        FirebaseUser user = mAuth.getCurrentUser();
        updateUI(user);
    }
}

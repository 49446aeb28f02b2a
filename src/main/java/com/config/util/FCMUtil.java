/*
 * Requests the Firebase Cloud Messaging token and caches it in preferences once it arrives.
 */
package com.config.util;

import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigPreferences;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FCMUtil {
  public static void getFCMToken(final Context context) {
    // The request is skipped once a token is stored, so it is made only until one has been saved.
    if (context != null && TextUtils.isEmpty(ConfigPreferences.getFCMToken(context))) {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
        @Override
        public void onComplete(Task<String> task) {
          // On failure or an empty token nothing is stored, so the next call tries again.
          if (task.isSuccessful()) {
            String token = task.getResult();
            if (!TextUtils.isEmpty(token)) {
              ConfigPreferences.setFCMToken(context, token);
            }
          }
        }
      });
    }
  }
}

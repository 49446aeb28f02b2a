// Stand-in for Firebase Dynamic Links FirebaseDynamicLinks (firebase-dynamic-links): reads the deep link from the long link an intent opens.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private final String packageName;

    private FirebaseDynamicLinks(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks(FirebaseApp.getInstance().getApplicationContext().getPackageName());
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(packageName);
    }

    /**
     * Reads only the link query parameter of the intent's data and resolves no short link, unlike
     * firebase-dynamic-links.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(Uri.parse(link)) : null);
    }
}

// Stand-in for Firebase FirebaseOptions (firebase-common): read from the string resources the google-services plugin would generate.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {

    private final String apiKey;
    private final String projectId;

    private FirebaseOptions(String apiKey, String projectId) {
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions(string(context, "google_api_key"), string(context, "project_id"));
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // Missing resources give null fields; the library returns null when google_app_id is
        // absent.
        return id == 0 ? null : context.getString(id);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getProjectId() {
        return projectId;
    }
}

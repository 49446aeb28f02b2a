/*
 * A base activity that registers itself with the application's feature setup on create and serves
 * as its version and remote-data callback. Version dialogs and errors are ignored. When remote
 * data completes, it removes its callback, keyed by its hash code, and asks for the in-app review
 * flow.
 */
package indian.education.system.ui.activity;

import android.os.Bundle;

import com.norlevan.interfaces.RemoteCallback;
import com.norlevan.interfaces.VersionCallback;
import com.norlevan.utility.RemoteModel;
import com.norlevan.utility.ReviewApi;
import com.norlevan.utility.UIModel;

import indian.education.system.MyApplication;

public class BaseHomeActivity extends androidx.appcompat.app.AppCompatActivity implements VersionCallback, RemoteCallback {
    @Override
    public void showVersionDialog(Boolean forceStart, UIModel model) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onComplete(String eventName, RemoteModel model) {
        MyApplication.get().getAppsFeature(this).removeRemoteCallback(hashCode());
        new ReviewApi(this).requestReviewFlowAPI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.get().initAppFeature(this);
    }
}

package in.fastresult.android.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.PreferenceUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the token
        Logger.log("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        PreferenceUtils.setString("appUser", refreshedToken);

        FirebaseMessaging.getInstance().subscribeToTopic("AllUsers");
        OneSignal.sendTag("AllUsers", "AllUsers");
        //calling the registration method with the token
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Intentionally empty: the token is not sent anywhere.
    }
}

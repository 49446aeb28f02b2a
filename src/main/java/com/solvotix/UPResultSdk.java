/*
 * Holds the shared state for the result feature behind one lazily created instance: a Picasso
 * image loader, one parser callback and a list of native-error listeners. Callers reach that state
 * through getInstance, and openResult starts the roll-number screen with the board details
 * attached to the intent.
 */
package com.solvotix;

import android.app.Activity;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.solvotix.activity.RollNumberActivity;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.NTPResultUniqueIdBaseData;
import com.solvotix.model.UniqueIdInfoData;
import com.solvotix.util.OnNativeError;

import java.util.ArrayList;
import java.util.List;

public class UPResultSdk {
    //image server
    public static final String PATH_IMAGE_SERVER_PREFIX = "https://www.app-host.example/uploads/drawable/";
    /**
     * Registrations append here, but getOnNativeError reads only the first entry, so a newly set
     * listener has no effect until clearOnNativeError empties the list.
     */
    private List<OnNativeError> onNativeErrorList = new ArrayList<>();
    private Picasso picasso;
    private ResultNativeParserCallback resultNativeParserCallback;
    /**
     * Created on the first getInstance call and reused by every later one.
     */
    private static UPResultSdk upResultSdk;

    private UPResultSdk() {
    }

    public static UPResultSdk getInstance() {
        if (upResultSdk == null) {
            upResultSdk = new UPResultSdk();
        }
        return upResultSdk;
    }

    /**
     * Builds a preferences key from the class id; for example, classId 10 gives
     * "result_page_ui_class_10".
     */
    public static String getPrefKeyResultPageUI(int classId) {
        return "result_page_ui_class_" + classId;
    }

    /**
     * Roll number activity will be  launch from this method
     *
     * @param activity       : calling activity
     * @param boardPropertyR : for board details
     */
    public void openResult(Activity activity, BoardProperty boardPropertyR) {
        // A null activity makes the call do nothing, with no error reported.
        if (activity != null) {
            Intent intent = new Intent(activity, RollNumberActivity.class);
            // The extra key "data" must match the key RollNumberActivity.init reads back with
            // getSerializableExtra.
            intent.putExtra("data", boardPropertyR);
            activity.startActivity(intent);
        }
    }

    /**
     * @return picasso instance as Singleton
     */
    public Picasso getPicasso() {
        // Picasso.get() returns the library's global instance, which is cached here after the
        // first call.
        if (picasso == null) {
            picasso = Picasso.get();
        }
        return picasso;
    }

    /**
     * @return UPResultSdk ResultNativeParserCallback instance
     */
    public ResultNativeParserCallback getResultNativeParserCallback() {
        return resultNativeParserCallback;
    }

    /**
     * @param resultNativeParserCallbackR : native parser callback
     */
    public void setResultNativeParserCallback(ResultNativeParserCallback resultNativeParserCallbackR) {
        this.resultNativeParserCallback = resultNativeParserCallbackR;
    }

    /**
     * @return OnNativeError instance
     */
    public OnNativeError getOnNativeError() {
        try {
            // An empty list returns null, so callers must handle a null listener.
            if (this.onNativeErrorList != null && onNativeErrorList.size() > 0) {
                return onNativeErrorList.get(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * @param onNativeError : added to the OnNativeError List
     */
    public void setOnNativeError(OnNativeError onNativeError) {
        // The listener is appended without a duplicate check, and getOnNativeError keeps returning
        // the earliest one.
        onNativeErrorList.add(onNativeError);
    }

    /**
     * clear OnNativeError List
     */
    public void clearOnNativeError() {
        onNativeErrorList.clear();
    }

    public interface ResultNativeParserCallback {

        void resultNativeParserCallback(UniqueIdInfoData uniqueIdInfoData, NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData);
    }
}

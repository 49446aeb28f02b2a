/*
 * Builds a Retrofit client for the base URL stored in ConfigPreferences, passing null for three
 * options along with the debug flag.
 */
package board.boardresult2017.api;

import android.content.Context;

import com.config.config.ConfigPreferences;
import com.config.config.RetrofitGenerator;

import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit getClient(Context context, boolean isDebug) {
        return RetrofitGenerator.getClient(ConfigPreferences.getBaseUrl(context), null, null, null, isDebug);
    }
}

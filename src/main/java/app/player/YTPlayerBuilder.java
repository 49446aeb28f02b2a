package app.player;

import android.content.Context;

import com.alrelor.YTPlayer;

/**
 * Starts building the YouTube feature for a Google developer key; the setters of the YTPlayer
 * returned finish it.
 */
public class YTPlayerBuilder {

    public static YTPlayer create(Context context, String developerKey) {
        return new YTPlayer(context, developerKey);
    }
}

package com.alrelor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrelor.activity.playlist.YTPlaySingleVideoActivity;
import com.alrelor.adapter.YTVideoModel;
import com.alrelor.util.YTType;

import java.util.ArrayList;

/**
 * Static helpers of the YouTube screens: opening the player, the no-data view, the status bar.
 */
public class YTUtility {

    public static void setTranslucentColor(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#B4B4B4"));
    }

    public static void showNoData(View llNoData, int visibility) {
        if (llNoData != null) {
            llNoData.setVisibility(visibility);
        }
    }

    /**
     * Plays the whole playlist playlistId in the internal player.
     */
    public static void openInternalYoutubeByPlaylistId(Activity activity, String host, String title, String playlistId) {
        openPlayer(activity, host, new YTVideoModel(playlistId, title, YTType.PLAYLIST));
    }

    /**
     * Plays the entry at position of list in the internal player.
     */
    public static void openInternalYoutubePlaylistPlayer(Activity activity, String host, String title, int position, ArrayList<YTVideoModel> list) {
        if (list != null && position >= 0 && position < list.size()) {
            openPlayer(activity, host, list.get(position));
        }
    }

    private static void openPlayer(Activity activity, String host, YTVideoModel model) {
        Intent intent = new Intent(activity, YTPlaySingleVideoActivity.class);
        intent.putExtra("extra_property", model);
        intent.putExtra("api_host", host);
        activity.startActivity(intent);
    }
}

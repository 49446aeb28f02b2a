/*
 * Holds the YouTube feature's settings and opens its playlist screen. The constructor stores the
 * application context and registers the new object as the static instance, so getInstance returns
 * null before any is built and the most recent one afterwards. The setters return this, so they
 * can be chained right after construction.
 */
package com.alrelor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.alrelor.activity.playlist.YTPlaylistVideoActivity;
import com.alrelor.model.YTOtherProperty;
import com.alrelor.model.YTPlaylistVideoModel;
import com.alrelor.util.YTType;
import com.config.config.ConfigManager;

/**
 * The YouTube feature: opens the playlist screens with the ConfigManager, player type, list size
 * and typeface it was built with (see app.player.YTPlayerBuilder). The last one built is the one
 * the screens use.
 */
public class YTPlayer {

    public enum VideoType {
        OPEN_INTERNAL_PLAYER
    }

    private static YTPlayer instance;
    private final Context context;
    private final String developerKey;
    private ConfigManager configManager;
    private VideoType playerType = VideoType.OPEN_INTERNAL_PLAYER;
    /**
     * 0 until maxListItemsCount is called; nothing here checks its range.
     */
    private int maxListItemsCount;
    private Typeface typeface;

    public YTPlayer(Context context, String developerKey) {
        // Keeps the application context, not the given one, so the static instance holds no
        // activity. This is also why the intent below needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.developerKey = developerKey;
        instance = this;
    }

    public static YTPlayer getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public YTPlayer setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        return this;
    }

    public VideoType getPlayerType() {
        return playerType;
    }

    public YTPlayer setPlayerType(VideoType playerType) {
        this.playerType = playerType;
        return this;
    }

    public int getMaxListItemsCount() {
        return maxListItemsCount;
    }

    public YTPlayer maxListItemsCount(int maxListItemsCount) {
        this.maxListItemsCount = maxListItemsCount;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public YTPlayer setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * Lists the playlists of playlistIds ("id1, id2", ranked in that order) on the playlist
     * screen titled title, asking the host alias host for their details.
     */
    public void openPlaylistMultipleIds(String playlistIds, String title, String host) {
        YTOtherProperty property = new YTOtherProperty();
        property.setVideo_playlist_ids(playlistIds);
        // A null string leaves the model list empty, but the screen still opens.
        if (playlistIds != null) {
            int rank = 0;
            // Splits on commas, trims each part, skips blank parts and ranks the rest from 1. For
            // example, "a, ,b" gives a rank 1 and b rank 2.
            for (String id : playlistIds.split(",")) {
                if (id.trim().length() > 0) {
                    property.getYtPlaylistVideoModels().add(new YTPlaylistVideoModel(id.trim(), YTType.PLAYLIST, ++rank));
                }
            }
        }
        Intent intent = new Intent(context, YTPlaylistVideoActivity.class);
        intent.putExtra("playerName", title);
        intent.putExtra("api_host", host);
        // The property travels as JSON text made by ConfigManager's Gson, so the screen has to
        // parse it back from the data extra.
        intent.putExtra("data", ConfigManager.getGson().toJson(property));
        // Required because context is the application context, which has no task of its own to
        // start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

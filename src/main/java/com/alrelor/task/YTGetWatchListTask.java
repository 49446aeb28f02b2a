/*
 * Keeps a set of played video ids in private shared preferences, one set per channel id, and
 * copies that membership into the watched flags of list entries. addToWatchList is called as
 * videos play. updateList marks a list before it is shown, either directly or through execute on a
 * background task. Without a YTPlayer context, both methods do nothing.
 */
package com.alrelor.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelor.YTPlayer;
import com.alrelor.adapter.YTVideoModel;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The videos played so far (kept in preferences by id, per channel) and marking list entries as
 * watched from them.
 */
public class YTGetWatchListTask {

    private static final String PREF_NAME = "yt_watch_list";
    /**
     * Marked in place by execute, so the caller's models change.
     */
    private final ArrayList<YTVideoModel> list;

    public YTGetWatchListTask(ArrayList<YTVideoModel> list) {
        this.list = list;
    }

    public void execute(final String channelId, final Response.Status<Boolean> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Runs through TaskRunner. The callback receives true even when preferences were
                // unavailable and nothing was marked.
                updateList(channelId, list);
                return true;
            }
        }, new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    private static String getKey(String channelId) {
        // Example: channel "c1" uses the key watched_c1, while null and an empty id share one key.
        return "watched_" + (channelId == null ? "" : channelId);
    }

    private static SharedPreferences getPref() {
        Context context = YTPlayer.getInstance() != null ? YTPlayer.getInstance().getContext() : null;
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void updateList(String channelId, ArrayList<YTVideoModel> list) {
        SharedPreferences pref = getPref();
        if (pref == null || list == null) {
            return;
        }
        Set<String> watched = pref.getStringSet(getKey(channelId), new HashSet<String>());
        for (YTVideoModel model : list) {
            // Every entry is set, not only the watched ones, so a flag left from an earlier pass
            // is cleared.
            model.setWatched(watched.contains(model.getVideoId()));
        }
    }

    public static void addToWatchList(String channelId, String videoId) {
        SharedPreferences pref = getPref();
        if (pref == null || videoId == null) {
            return;
        }
        // The set returned by getStringSet must not be modified, so it is copied before the new id
        // is added. apply then writes asynchronously.
        Set<String> watched = new HashSet<>(pref.getStringSet(getKey(channelId), new HashSet<String>()));
        watched.add(videoId);
        pref.edit().putStringSet(getKey(channelId), watched).apply();
    }
}

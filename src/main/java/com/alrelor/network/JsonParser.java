/*
 * Matches each requested playlist or video id against the server's answer and builds one entry per
 * match, keeping the requested order. Each entry's type comes from the request model. Its id,
 * title, description, thumbnail and count come from the matched JSON object. Problems are reported
 * through the result's error string instead of being thrown.
 */
package com.alrelor.network;

import com.alrelor.adapter.YTVideoModel;
import com.alrelor.model.YTPlaylistVideoModel;
import com.alrelor.util.YTType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads the get-playlists-metadata-v2 answer ({"playlists": [...], "videos": [...]}) into list
 * entries, in the order of the models asked for; ids the answer does not know are left out.
 */
public class JsonParser {

    public static YTVideoModel parsePlayListAndVideo(String response, List<YTPlaylistVideoModel> models) {
        YTVideoModel result = new YTVideoModel();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray playlists = json.optJSONArray("playlists");
            JSONArray videos = json.optJSONArray("videos");
            for (YTPlaylistVideoModel model : models) {
                // Example: models [playlist P, video V1, video V2], with V2 absent from "videos",
                // give a list of P then V1 and an empty error.
                JSONObject item = find(model.getType() == YTType.PLAYLIST ? playlists : videos, model.getId());
                if (item != null) {
                    YTVideoModel entry = new YTVideoModel(item.optString("id"), item.optString("title"), model.getType());
                    entry.setDescription(item.optString("description"));
                    entry.setImageUrl(item.optString("thumbnail"));
                    // optString gives an empty string and optInt gives 0 for a missing key, so an
                    // object without video_count yields a count of 0.
                    entry.setVideoCount(item.optInt("video_count"));
                    result.getList().add(entry);
                }
            }
            if (result.getList().isEmpty()) {
                result.setError("No video found");
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so this path is reached before
            // anything has been added and the list stays empty.
            result.setError("Error, Please try again later");
        }
        return result;
    }

    /**
     * Linear search that returns the first object whose "id" equals the given id. Returns null
     * when the array or id is null or nothing matches.
     */
    private static JSONObject find(JSONArray array, String id) {
        if (array == null || id == null) {
            return null;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && id.equals(item.optString("id"))) {
                return item;
            }
        }
        return null;
    }
}

/*
 * Builds the query map for a request naming playlists and videos. A null id string becomes empty,
 * so both keys are always sent.
 */
package com.alrelor.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the playlist endpoints.
 */
public class ParamBuilder {

    public static Map<String, String> getMultiplePlayListVideo(String playlistIds, String videoIds) {
        Map<String, String> params = new HashMap<>(2);
        params.put("playlist_ids", playlistIds == null ? "" : playlistIds);
        params.put("video_ids", videoIds == null ? "" : videoIds);
        return params;
    }
}

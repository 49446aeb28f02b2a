// Stand-in for the maker's YouTube playlist details endpoint (data/youtube/playlists.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * get-playlists-metadata-v2 answers {"playlists": [...], "videos": [...]} with the known entries
 * among the comma-separated playlist_ids and video_ids asked for.
 */
class YouTubeService {
    private final JsonObject data;

    YouTubeService(StandInServer server) throws IOException {
        data = JsonParser.parseString(server.readData("youtube/playlists.json")).getAsJsonObject();
        server.addHostAlias("host_video_other");
        server.addEndpoint("get-playlists-metadata-v2", request -> {
            JsonObject reply = new JsonObject();
            reply.add("playlists", pick("playlists", request.param("playlist_ids")));
            reply.add("videos", pick("videos", request.param("video_ids")));
            return reply.toString();
        });
    }

    private JsonArray pick(String kind, String ids) {
        Set<String> wanted = new HashSet<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                wanted.add(id.trim());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement entry : data.getAsJsonArray(kind)) {
            if (wanted.contains(entry.getAsJsonObject().get("id").getAsString())) {
                list.add(entry);
            }
        }
        return list;
    }
}

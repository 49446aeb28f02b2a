// Stand-in for the maker's JSON data store (get-data-from-json-data-store on any host alias).
package standin;

import static standin.StandInServer.textOrNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Entries of data/json-data-store.json are keyed by data_type, version and (optionally)
 * application_id. GET answers {"json_data": "<the entry's JSON as a string>"} for the entry with
 * exactly those keys, or {"json_data": null}; POST with the keys and json_data stores an entry
 * (replacing one with the same keys) for later GETs of this server.
 */
class JsonDataStoreService {
    private final List<JsonObject> entries = new ArrayList<>();

    JsonDataStoreService(StandInServer server) throws IOException {
        for (JsonElement entry : JsonParser.parseString(server.readData("json-data-store.json")).getAsJsonArray()) {
            entries.add(entry.getAsJsonObject());
        }
        server.addEndpoint("get-data-from-json-data-store",
                request -> request.isPost() ? store(request) : find(request));
    }

    private String find(StandInServer.Request request) {
        JsonObject entry = lookup(request.required("data_type"), request.param("version"), request.param("application_id"));
        return reply(entry != null ? entry.get("json_data") : null);
    }

    private String store(StandInServer.Request request) {
        String dataType = request.required("data_type");
        String version = request.param("version");
        String applicationId = request.param("application_id");
        JsonElement data;
        try {
            data = JsonParser.parseString(request.required("json_data"));
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, "json_data is not JSON");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("data_type", dataType);
        entry.addProperty("version", version);
        entry.addProperty("application_id", applicationId);
        entry.add("json_data", data);
        entries.remove(lookup(dataType, version, applicationId));
        entries.add(entry);
        return reply(data);
    }

    private JsonObject lookup(String dataType, String version, String applicationId) {
        for (JsonObject entry : entries) {
            if (dataType.equals(textOrNull(entry, "data_type"))
                    && Objects.equals(version, textOrNull(entry, "version"))
                    && Objects.equals(applicationId, textOrNull(entry, "application_id"))) {
                return entry;
            }
        }
        return null;
    }

    private static String reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("json_data", data == null ? JsonNull.INSTANCE : new JsonPrimitive(data.toString()));
        return reply.toString();
    }
}

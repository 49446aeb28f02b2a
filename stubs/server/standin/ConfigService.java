// Stand-in for the maker's config server: config/v2/get-config and its backup endpoint.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Host aliases come from data/config.json ({"host_alias": [names]}); each points back at this
 * server as {@code <base>/<alias>/}. The config is for the application id the request names.
 */
class ConfigService {
    private final StandInServer server;

    ConfigService(StandInServer server) throws IOException {
        this.server = server;
        JsonObject config = JsonParser.parseString(server.readData("config.json")).getAsJsonObject();
        for (JsonElement alias : config.getAsJsonArray("host_alias")) {
            server.addHostAlias(alias.getAsString());
        }
        server.addEndpoint("config/v2/get-config", request -> config(request.required("id")));
        server.addEndpoint("api/v1/get-new-backup-config", request -> config(request.required("application_id")));
    }

    private String config(String applicationId) {
        JsonObject hosts = new JsonObject();
        for (String alias : server.getHostAliases()) {
            hosts.addProperty(alias, server.getBaseUrl() + alias + "/");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("application_id", applicationId);
        reply.add("host_alias", hosts);
        return reply.toString();
    }
}

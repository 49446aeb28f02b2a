// Stand-in for the old standalone result app's result detail (board.boardresult2017.api.ResultApi).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * data/old/results.json holds the result notices by id; the old app asks for one id and reads the
 * first row of the list it gets back (an empty list when the id is unknown).
 */
class OldBoardService {
    private final JsonArray results;

    OldBoardService(StandInServer server) throws IOException {
        results = JsonParser.parseString(server.readData("old/results.json")).getAsJsonArray();
        server.addEndpoint("get-result-detail", request -> result(request.required("id")));
    }

    private String result(String id) {
        JsonArray found = new JsonArray();
        for (JsonElement row : results) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
                found.add(row.deepCopy());
            }
        }
        return found.toString();
    }
}

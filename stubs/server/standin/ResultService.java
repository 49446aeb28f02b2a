// Stand-in for the maker's board result servers: result by roll number, result-declaration timer, result updates and their event streams.
package standin;

import static standin.StandInServer.textOrNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * data/result/records.json: one record per candidate (board_id, class_id, roll_no, the other inputs
 * the board asks for, and the board_result in the board's own shape). get-overall-result-roll-no
 * finds the record of the board, class and roll number (sent as roll_no, roll or roll_number) whose
 * other inputs equal the request's; no such record gets {"status":"error"}.
 * <p>
 * data/result/result-updates.json: per category id (wb_id) the declaration time, counted in seconds
 * from the server's start, the result host alias, the pinned, result and video messages and the
 * later messages that its update stream sends. The timer and the declaration follow the clock.
 */
class ResultService {
    private static final String[] ROLL_KEYS = {"roll_no", "roll", "roll_number"};

    private final StandInServer server;
    private final List<JsonObject> records = new ArrayList<>();
    private final JsonObject updates;
    private final long startedAt = System.currentTimeMillis();

    ResultService(StandInServer server) throws IOException {
        this.server = server;
        for (JsonElement record : JsonParser.parseString(server.readData("result/records.json")).getAsJsonArray()) {
            records.add(record.getAsJsonObject());
        }
        updates = JsonParser.parseString(server.readData("result/result-updates.json")).getAsJsonObject();
        server.addEndpoint("get-overall-result-roll-no", this::result);
        server.addEndpoint("get-result-timer", request -> timer(request.required("wb_id")).toString());
        server.addEndpoint("get-result-updates", request -> resultUpdates(request.required("wb_id")).toString());
        server.addEndpoint("result-declaration-stream", request -> event(timer(request.required("wb_id"))));
        server.addEndpoint("result-updates-stream", this::updateStream);
    }

    private String result(StandInServer.Request request) {
        String boardId = request.required("board_id");
        String classId = request.required("class_id");
        String roll = null;
        for (String key : ROLL_KEYS) {
            if (request.param(key) != null) {
                roll = request.param(key);
                break;
            }
        }
        if (roll == null || roll.isEmpty()) {
            throw new StandInServer.HttpError(400, "roll_no is required");
        }
        for (JsonObject record : records) {
            if (boardId.equals(textOrNull(record, "board_id")) && classId.equals(textOrNull(record, "class_id"))
                    && roll.equalsIgnoreCase(textOrNull(record, "roll_no")) && inputsMatch(record, request.params)) {
                JsonObject uniqueId = new JsonObject();
                uniqueId.addProperty("unique_id", boardId + "_" + classId + "_" + roll);
                uniqueId.addProperty("unique_id_query_server", false);
                JsonObject data = new JsonObject();
                data.add("unique_id_info", uniqueId);
                data.add("board_result", record.get("board_result"));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "success");
                reply.add("data", data);
                return reply.toString();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", "No result found for roll number " + roll);
        return reply.toString();
    }

    /** Every input the record asks for (date of birth, roll code, ...) must be sent with the same value. */
    private static boolean inputsMatch(JsonObject record, Map<String, String> params) {
        JsonObject inputs = record.has("inputs") ? record.getAsJsonObject("inputs") : new JsonObject();
        for (Map.Entry<String, JsonElement> input : inputs.entrySet()) {
            if (!input.getValue().getAsString().equalsIgnoreCase(params.get(input.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject category(String wbId) {
        if (!updates.has(wbId)) {
            throw new StandInServer.HttpError(404, "no result updates for wb_id " + wbId);
        }
        return updates.getAsJsonObject(wbId);
    }

    private long declaredAt(JsonObject category) {
        return startedAt + category.get("declares_in_seconds").getAsLong() * 1000;
    }

    private boolean isDeclared(JsonObject category) {
        return System.currentTimeMillis() >= declaredAt(category);
    }

    private String url(String alias, String endpoint, String wbId) {
        return server.getBaseUrl() + alias + "/" + endpoint + (wbId != null ? "?wb_id=" + wbId : "");
    }

    /** The "result declared" message: its action query is the result host, once declared. */
    private JsonObject appResult(JsonObject category) {
        JsonObject message = category.getAsJsonObject("app_result").deepCopy();
        message.addProperty("message_type", 2);
        message.addProperty("action_query", url(category.get("result_host_alias").getAsString(), "", null));
        return message;
    }

    private JsonObject timer(String wbId) {
        JsonObject category = category(wbId);
        JsonObject reply = new JsonObject();
        boolean declared = isDeclared(category);
        reply.addProperty("is_result_declared", declared);
        if (declared) {
            reply.add("app_result", appResult(category));
        } else {
            JsonObject timer = category.getAsJsonObject("result_timer").deepCopy();
            timer.addProperty("result_timer",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(declaredAt(category)));
            reply.add("result_timer", timer);
            reply.addProperty("result_declaration_timer_socket_url",
                    url("host_result_update_socket", "result-declaration-stream", wbId));
        }
        return reply;
    }

    /** Element 0 carries the state, the socket URLs and the first messages; each older result message follows. */
    private JsonArray resultUpdates(String wbId) {
        JsonObject category = category(wbId);
        JsonArray reply = new JsonArray();
        JsonObject first = new JsonObject();
        boolean declared = isDeclared(category);
        first.addProperty("is_result_declared", declared);
        JsonArray messages = category.getAsJsonArray("result_messages");
        if (declared) {
            first.add("result_message", appResult(category));
        } else {
            first.addProperty("result_updates_socket_url", url("host_result_update_socket", "result-updates-stream", wbId));
            first.addProperty("result_declaration_timer_socket_url",
                    url("host_result_update_socket", "result-declaration-stream", wbId));
            if (category.has("pinned_message")) {
                first.add("pinned_message", category.get("pinned_message"));
            }
            if (messages.size() > 0) {
                first.add("result_message", messages.get(0));
            }
            if (category.has("video_message")) {
                first.add("video_message", category.get("video_message"));
            }
        }
        reply.add(first);
        for (int i = 1; i < messages.size() && !declared; i++) {
            JsonObject older = new JsonObject();
            older.add("result_message", messages.get(i));
            reply.add(older);
        }
        return reply;
    }

    /** The later messages as server-sent events, then the declaration once the result is out. */
    private String updateStream(StandInServer.Request request) {
        String wbId = request.required("wb_id");
        JsonObject category = category(wbId);
        StringBuilder body = new StringBuilder();
        for (JsonElement update : category.getAsJsonArray("stream")) {
            JsonObject event = update.getAsJsonObject().deepCopy();
            event.addProperty("is_result_declared", false);
            body.append(event(event));
        }
        if (isDeclared(category)) {
            JsonObject declared = new JsonObject();
            declared.addProperty("is_result_declared", true);
            declared.add("result_message", appResult(category));
            body.append(event(declared));
        }
        return body.toString();
    }

    private static String event(JsonObject data) {
        return "data:" + data + "\n\n";
    }
}

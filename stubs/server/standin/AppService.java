// Stand-in for the app's start data on host_fastresult: the result boards and their classes, and the app's login.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * data/app/board-categories.json holds boards and classes as one flat list, each row naming its
 * parent: the boards hang under board_category_id, the classes under their board. The answer is the
 * tree (boards by ranking, each with its classes as children), the image path the names are
 * relative to and the login type the app should use.
 */
class AppService {
    private static final String HOST = "host_fastresult";

    private final StandInServer server;
    private final JsonObject data;

    AppService(StandInServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(server.readData("app/board-categories.json")).getAsJsonObject();
        server.addEndpoint("get-result-board-categories", request -> boardCategories());
        StandInServer.Handler resultLogin = server.getEndpoint("login-signup-mobile-user");
        server.addEndpoint("login-signup-mobile-user", request -> HOST.equals(request.host)
                ? signUp(request, resultLogin) : resultLogin.handle(request));
    }

    /**
     * The app's own login (LoginViewModel): the login server stores the user under its Firebase
     * uid as for the result login; the answer gives the app the user it signed up.
     */
    private String signUp(StandInServer.Request request, StandInServer.Handler resultLogin) throws IOException {
        JsonObject stored = JsonParser.parseString(resultLogin.handle(request)).getAsJsonObject().getAsJsonObject("app_user");
        JsonObject user = new JsonObject();
        user.add("uuid", stored.get("uid"));
        for (String key : new String[]{"name", "email", "photo_url", "provider_id"}) {
            user.addProperty(key, request.param(key) == null ? "" : request.param(key));
        }
        String phone = request.param("phone");
        if (phone != null && phone.matches("[1-9]\\d*")) user.addProperty("phone", Long.parseLong(phone));
        user.addProperty("class_id", request.param("result_category_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "Login successful");
        reply.add("user", user);
        reply.addProperty("whiteboard_image_path", server.getBaseUrl() + HOST + "/images/");
        return reply.toString();
    }

    private String boardCategories() {
        JsonArray categories = new JsonArray();
        for (JsonObject board : children(data.get("board_category_id").getAsInt())) {
            JsonObject item = board.deepCopy();
            JsonArray classes = new JsonArray();
            for (JsonObject child : children(board.get("id").getAsInt())) {
                classes.add(child.deepCopy());
            }
            item.add("children", classes);
            categories.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("categories", categories);
        reply.addProperty("whiteboard_image_path", server.getBaseUrl() + HOST + "/images/");
        reply.add("login_type", data.get("login_type"));
        return reply.toString();
    }

    private List<JsonObject> children(int parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray("boards")) {
            if (row.getAsJsonObject().get("parent_id").getAsInt() == parentId) {
                found.add(row.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(row -> row.get("ranking").getAsInt()));
        return found;
    }
}

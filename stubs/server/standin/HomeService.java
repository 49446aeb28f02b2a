// Stand-in for the app's home server (host alias host_fastresult): the home page data and the board's announcements.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * data/home/categories.json: the home list items (item_type, ranking, title, other_properties).
 * data/home/announcements.json: announcements of each board (wb_category_id). Both endpoints answer
 * the announcements of the board wb_category_id whose id is above max_id (0 or missing: all), newest
 * first. get-home-page-data shares its name with the paid mock home page: requests on other host
 * aliases go to that handler.
 */
class HomeService {
    private static final String HOST = "host_fastresult";

    private final StandInServer server;
    private final JsonArray categories;
    private final List<JsonObject> announcements = new ArrayList<>();

    HomeService(StandInServer server) throws IOException {
        this.server = server;
        categories = JsonParser.parseString(server.readData("home/categories.json")).getAsJsonArray();
        for (JsonElement item : JsonParser.parseString(server.readData("home/announcements.json")).getAsJsonArray()) {
            announcements.add(item.getAsJsonObject());
        }
        StandInServer.Handler paidHome = server.getEndpoint("get-home-page-data");
        server.addEndpoint("get-home-page-data", request -> HOST.equals(request.host) || paidHome == null
                ? homePage(request) : paidHome.handle(request));
        server.addEndpoint("get-announcements", request -> {
            JsonObject reply = new JsonObject();
            reply.add("announcements", announcements(request));
            return reply.toString();
        });
    }

    private String homePage(StandInServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("announcements", announcements(request));
        data.add("categories", categories);
        JsonObject reply = new JsonObject();
        reply.add("home_page_data", data);
        reply.addProperty("whiteboard_image_path", server.getBaseUrl() + HOST + "/images/");
        reply.addProperty("whiteboard_pdf_path", server.getBaseUrl() + HOST + "/pdf/");
        return reply.toString();
    }

    private JsonArray announcements(StandInServer.Request request) {
        int boardId = number(request.required("wb_category_id"), "wb_category_id");
        String maxIdText = request.param("max_id");
        int maxId = maxIdText == null || maxIdText.isEmpty() ? 0 : number(maxIdText, "max_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : announcements) {
            if (item.get("wb_category_id").getAsInt() == boardId && item.get("id").getAsInt() > maxId) {
                found.add(item);
            }
        }
        found.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    private static int number(String text, String name) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, name + " is not a number");
        }
    }
}

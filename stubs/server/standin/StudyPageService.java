// Stand-in for the app's study page server (social_host): study page layout and slider, categories, contents, board notices, PDFs, the board/class form and profile updates (host_fastresult).
package standin;

import static standin.StandInServer.intValue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * data/studypage: layout.json (study page sections and items, slider), notifications.json (board
 * notices), categories.json and contents.json (their PDFs are data/uploads/site/pdf, see
 * StandInServer). Rows with board_id / class_id 0 are for every board / class. Paging: board
 * notices newer than max_id (0: all), contents older than max_id (0: from the newest), 10 a page.
 * post-user-board-class checks the ids against get-boards-and-classes and keeps the choice per
 * user; update-mobile-user-profile keeps the posted profile (and the photo's bytes) per user id and
 * answers the stored user.
 */
class StudyPageService {
    private static final int PAGE_SIZE = 10;

    private final StandInServer server;
    private final JsonObject studyPage;
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> contents = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();

    StudyPageService(StandInServer server) throws IOException {
        this.server = server;
        studyPage = JsonParser.parseString(server.readData("studypage/layout.json")).getAsJsonObject();
        addAll(notifications, server.readData("studypage/notifications.json"));
        addAll(categories, server.readData("studypage/categories.json"));
        addAll(contents, server.readData("studypage/contents.json"));
        server.addEndpoint("get-study-pagelayout", this::studyPageLayout);
        server.addEndpoint("get-study-page-category-data", this::categoryData);
        server.addEndpoint("get-contents", this::contents);
        server.addEndpoint("get-board-notification", request -> boardNotifications(request, true).toString());
        server.addEndpoint("post-user-board-class", this::userBoardClass);
        server.addEndpoint("update-mobile-user-profile", this::updateProfile);
    }

    private static void addAll(List<JsonObject> list, String json) {
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
    }

    private static int number(StandInServer.Request request, String name) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, name + " is not a number: " + value);
        }
    }

    /** board_id / class_id of a row: 0 is for all. */
    private static boolean forBoardClass(JsonObject row, int boardId, int classId) {
        return (intValue(row, "board_id") == 0 || intValue(row, "board_id") == boardId)
                && (intValue(row, "class_id") == 0 || intValue(row, "class_id") == classId);
    }

    private static JsonArray select(Iterable<JsonElement> rows, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private String studyPageLayout(StandInServer.Request request) {
        int boardId = number(request, "board_id");
        int classId = number(request, "class_id");
        JsonObject reply = new JsonObject();
        reply.add("layout", select(studyPage.getAsJsonArray("layout"), row -> forBoardClass(row, boardId, classId)));
        reply.add("slider", select(studyPage.getAsJsonArray("slider"),
                row -> intValue(row, "is_active") == 1 && forBoardClass(row, boardId, classId)));
        reply.add("board_notification", boardNotifications(request, false));
        return reply.toString();
    }

    /** Notices of the board and class, newest first; paged after max_id when paged. */
    private JsonArray boardNotifications(StandInServer.Request request, boolean paged) {
        int boardId = number(request, "board_id");
        int classId = number(request, "class_id");
        int maxId = paged ? number(request, "max_id") : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : notifications) {
            if (intValue(notice, "board_id") == boardId && intValue(notice, "class_id") == classId && intValue(notice, "id") > maxId) {
                found.add(notice);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject o) -> intValue(o, "id")).reversed());
        JsonArray reply = new JsonArray();
        found.stream().limit(PAGE_SIZE).forEach(reply::add);
        return reply;
    }

    private String categoryData(StandInServer.Request request) {
        int itemId = number(request, "item_id");
        if (itemId == 0) {
            throw new StandInServer.HttpError(400, "item_id is required");
        }
        return select(new ArrayList<>(categories), row -> intValue(row, "parent_id") == itemId).toString();
    }

    private String contents(StandInServer.Request request) {
        int categoryId = number(request, "category_id");
        int maxId = number(request, "max_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject content : contents) {
            if (intValue(content, "category_id") == categoryId && (maxId == 0 || intValue(content, "id") < maxId)) {
                found.add(content);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject o) -> intValue(o, "id")).reversed());
        JsonArray reply = new JsonArray();
        found.stream().limit(PAGE_SIZE).forEach(reply::add);
        return reply.toString();
    }

    private static String status(int status, String message, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (user != null) {
            reply.add("user", user);
        }
        return reply.toString();
    }

    /** The board must be one of get-boards-and-classes and offer the class. */
    private String userBoardClass(StandInServer.Request request) throws IOException {
        String userId = request.param("user_id");
        if (userId == null || userId.isEmpty() || "null".equals(userId)) {
            return status(0, "Please login first", null);
        }
        int boardId = number(request, "board_id");
        int classId = number(request, "class_id");
        StandInServer.Handler boardsAndClasses = server.getEndpoint("get-boards-and-classes");
        JsonObject choices = JsonParser.parseString(boardsAndClasses.handle(request)).getAsJsonObject();
        boolean known = false;
        for (JsonElement e : choices.getAsJsonArray("boards")) {
            JsonObject board = e.getAsJsonObject();
            if (intValue(board, "id") == boardId && board.has("class_ids")) {
                for (JsonElement id : board.getAsJsonArray("class_ids")) {
                    known |= id.getAsInt() == classId;
                }
            }
        }
        if (!known) {
            return status(0, "This class is not offered by the board", null);
        }
        JsonObject user = users.computeIfAbsent(userId, id -> new JsonObject());
        addId(user, userId);
        user.addProperty("board_id", boardId);
        user.addProperty("class_id", classId);
        return status(1, "Board and class saved", user);
    }

    /** The user's id, when it is a number (the app's user models keep it as one). */
    private static void addId(JsonObject user, String id) {
        if (id.matches("\\d+")) {
            user.addProperty("id", Long.parseLong(id));
        }
    }

    private String updateProfile(StandInServer.Request request) {
        String id = request.required("id");
        String name = request.required("name");
        JsonObject user = users.computeIfAbsent(id, key -> new JsonObject());
        addId(user, id);
        user.addProperty("name", name);
        for (String key : new String[]{"email", "dob", "about_me", "address", "uuid", "device_id"}) {
            String value = request.param(key);
            if (value != null && !value.isEmpty()) {
                user.addProperty(key, value);
            }
        }
        for (String key : new String[]{"phone", "gender", "postal"}) {
            String value = request.param(key);
            if (value != null && value.trim().matches("-?\\d+")) {
                user.addProperty(key, Long.parseLong(value.trim()));
            }
        }
        byte[] photo = request.files.get("image");
        if (photo != null && photo.length > 0) {
            photos.put(id, photo);
            user.addProperty("photo_url", "profile/" + id + ".jpg");
        }
        JsonObject reply = JsonParser.parseString(status(1, "Profile updated", user)).getAsJsonObject();
        reply.addProperty("whiteboard_image_path", server.getBaseUrl() + "host_fastresult/uploads/");
        return reply.toString();
    }
}

// Stand-in for the maker's free MCQ test server: categories, tests and questions from data/mcq, results and ranks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sub-categories of a category (get-mcq-categories), tests of a category (get-mock-test-list-by-cat-id),
 * a test with its questions (download-mock-test; each download counts one view of the test),
 * questions by category or by date (download-mcq-by-category, download-mock-test-by-date), and the
 * results users send (save-user-test-result): the latest result of each user and test is kept, the
 * answer is the user's rank among them (higher score first, then less time) and how many there are.
 * Every answer is {"status": true, ...} (lists may be empty), or {"status": false, "message": ...} for an
 * unknown test.
 */
class McqService {
    private final JsonArray categories;
    private final JsonArray tests;
    private final JsonArray questions;
    private final List<JsonObject> results = new ArrayList<>();

    McqService(StandInServer server) throws IOException {
        categories = read(server, "mcq/categories.json");
        tests = read(server, "mcq/tests.json");
        questions = read(server, "mcq/questions.json");
        for (JsonElement result : read(server, "mcq/results.json")) {
            results.add(result.getAsJsonObject());
        }
        server.addEndpoint("get-mcq-categories", this::categories);
        server.addEndpoint("get-mock-test-list-by-cat-id", this::testList);
        server.addEndpoint("download-mock-test", this::downloadTest);
        server.addEndpoint("download-mcq-by-category", this::questionsByCategory);
        server.addEndpoint("download-mock-test-by-date", this::questionsByDate);
        server.addEndpoint("save-user-test-result", this::saveResult);
    }

    private static JsonArray read(StandInServer server, String file) throws IOException {
        return JsonParser.parseString(server.readData(file)).getAsJsonArray();
    }

    private static int intParam(StandInServer.Request request, String name) {
        try {
            return Integer.parseInt(request.required(name).trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, name + " is not a number");
        }
    }

    private String categories(StandInServer.Request request) {
        int parent = intParam(request, "cat_id");
        JsonArray list = new JsonArray();
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("parent_id").getAsInt() == parent) {
                list.add(category);
            }
        }
        return reply(list);
    }

    private String testList(StandInServer.Request request) {
        int catId = intParam(request, "cat_id");
        String subCat = request.param("sub_cat_id");
        JsonArray list = new JsonArray();
        for (JsonElement test : tests) {
            JsonObject object = test.getAsJsonObject();
            if (object.get("cat_id").getAsInt() == catId
                    && (subCat == null || subCat.isEmpty() || object.get("sub_cat_id").getAsInt() == intParam(request, "sub_cat_id"))) {
                list.add(object);
            }
        }
        return reply(list);
    }

    private String downloadTest(StandInServer.Request request) {
        int id = intParam(request, "id");
        for (JsonElement test : tests) {
            JsonObject object = test.getAsJsonObject();
            if (object.get("id").getAsInt() == id) {
                object.addProperty("view_count", object.get("view_count").getAsInt() + 1);
                JsonArray list = new JsonArray();
                for (JsonElement question : questions) {
                    if (question.getAsJsonObject().get("mock_test_id").getAsInt() == id) {
                        list.add(question);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.add("mock_test", object);
                reply.add("data", list);
                return reply.toString();
            }
        }
        return failure("No test " + id);
    }

    /**
     * cat_id: one id or several, comma separated, matching a question's category or sub-category;
     * count: at most that many; random=1: picked at random.
     */
    private String questionsByCategory(StandInServer.Request request) {
        Set<Integer> ids = new HashSet<>();
        for (String id : Arrays.asList(request.required("cat_id").split(","))) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new StandInServer.HttpError(400, "cat_id is not a list of numbers");
            }
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement question : questions) {
            JsonObject object = question.getAsJsonObject();
            if (ids.contains(object.get("cat_id").getAsInt()) || ids.contains(object.get("sub_cat_id").getAsInt())) {
                list.add(object);
            }
        }
        if ("1".equals(request.param("random"))) {
            Collections.shuffle(list);
        }
        String count = request.param("count");
        int limit = count == null || count.isEmpty() ? list.size() : intParam(request, "count");
        JsonArray reply = new JsonArray();
        for (JsonElement question : list.subList(0, Math.min(limit, list.size()))) {
            reply.add(question);
        }
        return reply(reply);
    }

    private String questionsByDate(StandInServer.Request request) {
        int catId = intParam(request, "cat_id");
        String date = request.required("date");
        JsonArray list = new JsonArray();
        for (JsonElement question : questions) {
            JsonObject object = question.getAsJsonObject();
            if ((object.get("cat_id").getAsInt() == catId || object.get("sub_cat_id").getAsInt() == catId)
                    && object.has("date") && date.equals(object.get("date").getAsString())) {
                list.add(object);
            }
        }
        return reply(list);
    }

    private String saveResult(StandInServer.Request request) {
        if (!request.isPost()) {
            throw new StandInServer.HttpError(405, "POST only");
        }
        JsonObject result = new JsonObject();
        String userId = request.required("user_id");
        int testId = intParam(request, "mock_test_id");
        int catId = intParam(request, "cat_id");
        double score;
        long time;
        try {
            score = Double.parseDouble(request.required("score"));
            time = Long.parseLong(request.required("time_taken"));
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, "score and time_taken must be numbers");
        }
        result.addProperty("user_id", userId);
        result.addProperty("mock_test_id", testId);
        result.addProperty("cat_id", catId);
        result.addProperty("score", score);
        result.addProperty("time_taken", time);
        results.removeIf(old -> sameTest(old, testId, catId) && old.get("user_id").getAsString().equals(userId));
        results.add(result);
        int rank = 1;
        int total = 0;
        for (JsonObject other : results) {
            if (sameTest(other, testId, catId)) {
                total++;
                double otherScore = other.get("score").getAsDouble();
                if (otherScore > score || (otherScore == score && other.get("time_taken").getAsLong() < time)) {
                    rank++;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("rank", rank);
        reply.addProperty("total_count", total);
        return reply.toString();
    }

    private static boolean sameTest(JsonObject result, int testId, int catId) {
        return result.get("mock_test_id").getAsInt() == testId && result.get("cat_id").getAsInt() == catId;
    }

    private static String reply(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", list);
        return reply.toString();
    }

    private static String failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply.toString();
    }
}

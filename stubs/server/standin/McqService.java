// Stand-in for the maker's free MCQ test server: categories, tests and questions from data/mcq, results and ranks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sub-categories of a category (get-mcq-categories), tests of a category (get-mock-test-list-by-cat-id),
 * a test with its questions (download-mock-test; each download counts one view of the test),
 * questions by category or by date (download-mcq-by-category, download-mock-test-by-date), and the
 * results users send (save-user-test-result): the latest result of each user and test is kept, the
 * answer is the user's rank among them (higher score first, then less time) and how many there are.
 * The monthly leaderboard (get-mcq-leaderboard-data) adds up the points of the results sent in a
 * month; the question reports users send (send-error) are kept.
 * Every answer is {"status": true, ...} (lists may be empty), or {"status": false, "message": ...} for an
 * unknown test.
 */
public class McqService {
    private static final Map<StandInServer, McqService> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final JsonArray categories;
    private final JsonArray tests;
    private final JsonArray questions;
    private final List<JsonObject> results = new ArrayList<>();
    private final JsonObject userNames;
    private final List<JsonObject> reports = new ArrayList<>();

    McqService(StandInServer server) throws IOException {
        categories = read(server, "mcq/categories.json");
        tests = read(server, "mcq/tests.json");
        questions = read(server, "mcq/questions.json");
        // a result of the data file was sent on the day the server starts, or months_ago months before
        for (JsonElement element : read(server, "mcq/results.json")) {
            JsonObject result = element.getAsJsonObject();
            int monthsAgo = result.has("months_ago") ? result.get("months_ago").getAsInt() : 0;
            result.addProperty("date", LocalDate.now().minusMonths(monthsAgo).toString());
            results.add(result);
        }
        userNames = JsonParser.parseString(server.readData("mcq/users.json")).getAsJsonObject();
        server.addEndpoint("get-mcq-categories", this::categories);
        server.addEndpoint("get-mock-test-list-by-cat-id", this::testList);
        server.addEndpoint("download-mock-test", this::downloadTest);
        server.addEndpoint("download-mcq-by-category", this::questionsByCategory);
        server.addEndpoint("download-mock-test-by-date", this::questionsByDate);
        server.addEndpoint("save-user-test-result", this::saveResult);
        server.addEndpoint("get-mcq-leaderboard-data", this::leaderBoard);
        server.addEndpoint("send-error", this::sendError);
        INSTANCES.put(server, this);
    }

    /** The MCQ service of a running server. */
    public static McqService of(StandInServer server) {
        return INSTANCES.get(server);
    }

    /** For tests: the messages reported about the question. */
    public synchronized List<String> reportsOn(int questionId) {
        List<String> messages = new ArrayList<>();
        for (JsonObject report : reports) {
            if (report.get("question_id").getAsInt() == questionId) {
                messages.add(report.get("message").getAsString());
            }
        }
        return messages;
    }

    private static JsonArray read(StandInServer server, String file) throws IOException {
        return JsonParser.parseString(server.readData(file)).getAsJsonArray();
    }

    private String categories(StandInServer.Request request) {
        int parent = request.requiredInt("cat_id");
        JsonArray list = new JsonArray();
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("parent_id").getAsInt() == parent) {
                list.add(category);
            }
        }
        return reply(list);
    }

    private String testList(StandInServer.Request request) {
        int catId = request.requiredInt("cat_id");
        String subCat = request.param("sub_cat_id");
        JsonArray list = new JsonArray();
        for (JsonElement test : tests) {
            JsonObject object = test.getAsJsonObject();
            if (object.get("cat_id").getAsInt() == catId
                    && (subCat == null || subCat.isEmpty() || object.get("sub_cat_id").getAsInt() == request.requiredInt("sub_cat_id"))) {
                list.add(object);
            }
        }
        return reply(list);
    }

    private String downloadTest(StandInServer.Request request) {
        int id = request.requiredInt("id");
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
        int limit = count == null || count.isEmpty() ? list.size() : request.requiredInt("count");
        JsonArray reply = new JsonArray();
        for (JsonElement question : list.subList(0, Math.min(limit, list.size()))) {
            reply.add(question);
        }
        return reply(reply);
    }

    private String questionsByDate(StandInServer.Request request) {
        int catId = request.requiredInt("cat_id");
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

    private synchronized String saveResult(StandInServer.Request request) {
        if (!request.isPost()) {
            throw new StandInServer.HttpError(405, "POST only");
        }
        JsonObject result = new JsonObject();
        String userId = request.required("user_id");
        int testId = request.requiredInt("mock_test_id");
        int catId = request.requiredInt("cat_id");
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
        result.addProperty("date", LocalDate.now().toString());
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

    /**
     * month=current or previous. A user's points are the sum of the scores of the results they sent
     * that month (their latest of each test), rounded; more points first, then less time. topper
     * holds the rows within five places of the user's (the first ten when the user has no result
     * that month), rank is the user's, or that of the first row.
     */
    private synchronized String leaderBoard(StandInServer.Request request) {
        String userId = request.required("user_id");
        String month = request.required("month");
        if (!month.equals("current") && !month.equals("previous")) {
            throw new StandInServer.HttpError(400, "month is current or previous");
        }
        YearMonth wanted = YearMonth.now().minusMonths(month.equals("previous") ? 1 : 0);
        Map<String, double[]> users = new LinkedHashMap<>();
        for (JsonObject result : results) {
            if (YearMonth.from(LocalDate.parse(result.get("date").getAsString())).equals(wanted)) {
                double[] sum = users.computeIfAbsent(result.get("user_id").getAsString(), k -> new double[2]);
                sum[0] += result.get("score").getAsDouble();
                sum[1] += result.get("time_taken").getAsLong();
            }
        }
        List<String> ranked = new ArrayList<>(users.keySet());
        ranked.sort(Comparator.comparingDouble((String u) -> -users.get(u)[0]).thenComparingDouble(u -> users.get(u)[1]));
        int index = ranked.indexOf(userId);
        int first = index < 0 ? 0 : Math.max(0, index - 5);
        int last = index < 0 ? Math.min(ranked.size(), 10) - 1 : Math.min(ranked.size() - 1, index + 5);
        JsonArray topThree = new JsonArray();
        JsonArray topper = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            String user = ranked.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.matches("\\d+") ? Integer.parseInt(user) : 0);
            if (userNames.has(user)) row.addProperty("name", userNames.get(user).getAsString());
            row.addProperty("points", Math.round(users.get(user)[0]));
            if (i < 3) topThree.add(row);
            if (i >= first && i <= last) topper.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("topper", topper);
        data.add("top_three_users", topThree);
        data.addProperty("rank", index < 0 ? 1 : index + 1);
        data.addProperty("total_count", ranked.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply.toString();
    }

    /**
     * A report about a question: kept, and answered isinsert "Success", when the question is known
     * and a message and an email id are given.
     */
    private synchronized String sendError(StandInServer.Request request) {
        String message = request.required("message");
        String email = request.required("email_id");
        int questionId = request.requiredInt("question_id");
        boolean known = false;
        for (JsonElement question : questions) {
            known |= question.getAsJsonObject().get("id").getAsInt() == questionId;
        }
        if (known) {
            JsonObject report = new JsonObject();
            report.addProperty("question_id", questionId);
            report.addProperty("message", message);
            report.addProperty("email_id", email);
            report.addProperty("app_id", request.param("app_id"));
            reports.add(report);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", known);
        reply.addProperty("isinsert", known ? "Success" : "Failure");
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

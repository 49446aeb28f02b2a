// Stand-in for the maker's paid mock test server (host alias gk_paid): home page, exams, packages, mock downloads, results.
package standin;

import static standin.StandInServer.textOrNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Home sections, packages and mock tests come from data/paid/. A mock's "addedHoursAgo" and
 * "releaseInHours" are counted from now, so a package's newest test and a test's release date
 * stay current. A mock downloads for a user when it is free or the user owns its package; nobody
 * owns a package unless a test calls {@link #grantPackage}. Submitted results are kept; score,
 * rank, percentile, comparison and leaderboard are computed from every user's first submission of
 * a test: a correct answer adds the question's marks, a wrong one takes off its negative marks.
 * Plans, help topics and exams come from data/paid/ too. A buy makes an order that the payment
 * gateway reports unpaid (failed); only a test's own {@link #addOrder} makes a paid one. Orders,
 * payment feedback and followed exams are kept.
 */
public class PaidService {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, PaidService> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final JsonObject home;
    private final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mocks = new LinkedHashMap<>();
    /** Owned package ids by user id. */
    private final Map<String, Set<Integer>> owned = new HashMap<>();
    private final List<JsonObject> submissions = new ArrayList<>();
    private final JsonArray plans;
    private final JsonArray faq;
    private final JsonArray exams;
    /** Followed exam ids by "user id/parent id". */
    private final Map<String, Set<Integer>> followed = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();

    public PaidService(StandInServer server) throws IOException {
        home = JsonParser.parseString(server.readData("paid/home.json")).getAsJsonObject();
        for (JsonElement p : JsonParser.parseString(server.readData("paid/packages.json")).getAsJsonArray()) {
            packages.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        }
        for (JsonElement m : JsonParser.parseString(server.readData("paid/mocks.json")).getAsJsonArray()) {
            mocks.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject());
        }
        server.addEndpoint("get-home-page-data", request -> homePage(request.param("parent_id"), null));
        server.addEndpoint("get-home-page-data-by-ids", request -> homePage(null, request.required("ids")));
        server.addEndpoint("get-exam-data-by-id", this::examData);
        server.addEndpoint("get-packages-by-category-id", this::categoryPackages);
        server.addEndpoint("get-package-details-v3", this::packageDetails);
        server.addEndpoint("download-mock-test-v2", this::downloadMock);
        server.addEndpoint("submit-mock-test-result", this::submitResult);
        server.addEndpoint("get-mock-test-result", this::testResult);
        server.addEndpoint("get-leaderboard-compare-v2", this::compare);
        server.addEndpoint("get-leaderboard-data", this::leaderboard);
        plans = JsonParser.parseString(server.readData("paid/plans.json")).getAsJsonArray();
        faq = JsonParser.parseString(server.readData("paid/faq.json")).getAsJsonArray();
        exams = JsonParser.parseString(server.readData("paid/exams.json")).getAsJsonArray();
        server.addEndpoint("get-my-mocktest-by-multiple-parent-ids", this::myMockTests);
        server.addEndpoint("get-my-packages", this::myPackages);
        server.addEndpoint("get-subscription-plans", request -> plans.toString());
        server.addEndpoint("create-order", this::createOrder);
        server.addEndpoint("get-user-order-history", this::orderHistory);
        server.addEndpoint("send-feedback", this::feedback);
        server.addEndpoint("get-faq-categories", this::faqCategories);
        server.addEndpoint("get-faq-by-category-id", this::faqQuestions);
        server.addEndpoint("get-exam-selection-data", this::examSelection);
        server.addEndpoint("update-exam-selection", this::updateExamSelection);
        server.addEndpoint("get-user-leaderboard-rankingrank", this::monthlyLeaderboard);
        INSTANCES.put(server, this);
    }

    /** The paid service of a running server. */
    public static PaidService of(StandInServer server) {
        return INSTANCES.get(server);
    }

    /** For tests only: the user has bought the package. */
    public synchronized void grantPackage(String userId, int packageId) {
        owned.computeIfAbsent(userId, k -> new HashSet<>()).add(packageId);
    }

    private boolean owns(String userId, int packageId) {
        return userId != null && owned.getOrDefault(userId, Collections.emptySet()).contains(packageId);
    }

    // ---- home, exams, packages

    private synchronized String homePage(String parentId, String ids) {
        List<String> idList = ids == null ? null : Arrays.asList(ids.split(","));
        JsonArray sections = new JsonArray();
        for (JsonElement s : home.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            boolean wanted = idList != null ? idList.contains(section.get("id").getAsString())
                    : parentId == null || parentId.isEmpty() || parentId.equals("0") || parentId.equals(section.get("parentId").getAsString());
            if (wanted) {
                sections.add(section(section));
            }
        }
        JsonArray sliders = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("sliders")) {
            sliders.add(packageJson(id.getAsInt()));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("imagePath", home.get("imagePath").getAsString());
        reply.addProperty("testTimeToRemainsNew", home.get("testTimeToRemainsNew").getAsInt());
        reply.add("slidersBeanList", sliders);
        reply.add("sectionDataList", sections);
        return reply.toString();
    }

    private JsonObject section(JsonObject section) {
        JsonObject out = new JsonObject();
        out.addProperty("id", section.get("id").getAsInt());
        out.addProperty("title", section.get("title").getAsString());
        JsonArray children = new JsonArray();
        for (JsonElement c : section.getAsJsonArray("children")) {
            JsonObject child = new JsonObject();
            child.addProperty("id", c.getAsJsonObject().get("id").getAsInt());
            child.addProperty("title", c.getAsJsonObject().get("title").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement id : c.getAsJsonObject().getAsJsonArray("packages")) {
                list.add(packageJson(id.getAsInt()));
            }
            child.add("packages", list);
            children.add(child);
        }
        out.add("children", children);
        return out;
    }

    private synchronized String examData(StandInServer.Request request) {
        String id = request.required("id");
        JsonObject reply = new JsonObject();
        reply.addProperty("image_path", home.get("imagePath").getAsString());
        reply.addProperty("data", "");
        for (JsonElement s : home.getAsJsonArray("sections")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                reply.add("data", section(s.getAsJsonObject()));
            }
        }
        return reply.toString();
    }

    private synchronized String categoryPackages(StandInServer.Request request) {
        int categoryId = Integer.parseInt(request.required("id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : packages.values()) {
            if (p.get("categoryId").getAsInt() == categoryId) {
                list.add(packageJson(p.get("id").getAsInt()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("image_path", home.get("imagePath").getAsString());
        if (list.size() > 0) {
            reply.add("data", list);
        } else {
            reply.addProperty("data", "");
        }
        return reply.toString();
    }

    /** A package card; latestTestTime is when its newest released test was added. */
    private JsonObject packageJson(int id) {
        JsonObject p = packages.get(id);
        if (p == null) {
            throw new StandInServer.HttpError(404, "unknown package " + id);
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "title", "image", "shortDescription"}) {
            out.add(key, p.get(key));
        }
        int newest = Integer.MAX_VALUE;
        for (JsonElement m : p.getAsJsonArray("mocks")) {
            JsonObject mock = mocks.get(m.getAsInt());
            if (!mock.has("releaseInHours")) {
                newest = Math.min(newest, mock.get("addedHoursAgo").getAsInt());
            }
        }
        if (newest != Integer.MAX_VALUE) {
            out.addProperty("latestTestTime", LocalDateTime.now().minusHours(newest).format(DATE));
        }
        return out;
    }

    private synchronized String packageDetails(StandInServer.Request request) {
        int id = Integer.parseInt(request.required("id"));
        JsonObject p = packages.get(id);
        if (p == null) {
            throw new StandInServer.HttpError(404, "unknown package " + id);
        }
        JsonObject out = packageJson(id);
        out.add("description", p.get("description"));
        out.add("price", p.get("price"));
        out.add("validityDays", p.get("validityDays"));
        out.addProperty("isPurchased", owns(request.param("user_id"), id));
        JsonArray list = new JsonArray();
        for (JsonElement m : p.getAsJsonArray("mocks")) {
            JsonObject mock = mocks.get(m.getAsInt());
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "title", "viewCount", "isFree"}) {
                info.add(key, mock.get(key));
            }
            if (mock.has("releaseInHours")) {
                info.addProperty("releaseDate", LocalDateTime.now().plusHours(mock.get("releaseInHours").getAsInt()).format(DATE));
            }
            list.add(info);
        }
        out.add("mockTests", list);
        return out.toString();
    }

    // ---- mock download

    private int packageOf(int mockId) {
        for (JsonObject p : packages.values()) {
            for (JsonElement m : p.getAsJsonArray("mocks")) {
                if (m.getAsInt() == mockId) {
                    return p.get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** Free and released, or the user owns the package. */
    private boolean mayTake(String userId, JsonObject mock) {
        if (userId == null || userId.isEmpty() || mock.has("releaseInHours")) {
            return false;
        }
        return mock.get("isFree").getAsBoolean() || owns(userId, packageOf(mock.get("id").getAsInt()));
    }

    private synchronized String downloadMock(StandInServer.Request request) {
        JsonObject mock = mocks.get(Integer.parseInt(request.required("id")));
        if (mock == null) {
            throw new StandInServer.HttpError(404, "unknown mock test");
        }
        String userId = request.param("user_id");
        JsonObject reply = new JsonObject();
        boolean status = mayTake(userId, mock);
        reply.addProperty("status", status);
        reply.addProperty("hasUserSubscribed", owns(userId, packageOf(mock.get("id").getAsInt())));
        if (status) {
            reply.add("paidMockTest", paidMockTest(mock));
        }
        return reply.toString();
    }

    private static JsonObject paidMockTest(JsonObject mock) {
        JsonObject test = new JsonObject();
        for (String key : new String[]{"id", "title", "testTime", "description", "languageData", "otherPropertySettings"}) {
            test.add(key, mock.get(key));
        }
        int count = 0;
        JsonArray sections = mock.getAsJsonArray("sections");
        for (int i = 0; i < sections.size(); i++) {
            JsonObject section = sections.get(i).getAsJsonObject();
            JsonObject cat = new JsonObject();
            for (String key : new String[]{"id", "title", "testTime"}) {
                cat.add(key, section.get(key));
            }
            cat.addProperty("noOfQuestions", section.getAsJsonArray("questions").size());
            cat.add("paidQuestions", section.getAsJsonArray("questions"));
            count += section.getAsJsonArray("questions").size();
            test.add("cat" + (i + 1), cat);
        }
        test.addProperty("noOfQuestions", count);
        return test;
    }

    // ---- results

    private synchronized String submitResult(StandInServer.Request request) {
        JsonObject reply = new JsonObject();
        String userId = request.param("user_id");
        JsonObject mock = mocks.get(Integer.parseInt(request.required("paper_id")));
        if (mock == null) {
            throw new StandInServer.HttpError(404, "unknown mock test");
        }
        if (userId == null || userId.isEmpty()) {
            reply.addProperty("status", false);
            reply.addProperty("message", "Please login first");
            return reply.toString();
        }
        if (!mayTake(userId, mock)) {
            reply.addProperty("status", false);
            reply.addProperty("message", "This test is not in your plan");
            return reply.toString();
        }
        JsonObject result;
        try {
            result = JsonParser.parseString(request.required("result")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, "result is not JSON");
        }
        JsonObject submission = new JsonObject();
        submission.addProperty("userId", userId);
        submission.addProperty("name", request.param("user_name"));
        submission.addProperty("photoUrl", request.param("user_image"));
        submission.addProperty("paperId", mock.get("id").getAsInt());
        submission.add("result", result);
        submission.addProperty("submittedAt", LocalDateTime.now().format(DATE));
        submissions.add(submission);
        reply.addProperty("status", true);
        return reply.toString();
    }

    /** A scored attempt: totals, per section, and the times. */
    private static class Score {
        String userId, name, photoUrl;
        double score, maxMarks;
        int correct, wrong, skipped, total;
        long time, correctTime, wrongTime, skippedTime;
        final List<JsonObject> sections = new ArrayList<>();
        final List<Double> sectionScores = new ArrayList<>();

        double metric(String type) {
            switch (type) {
                case "accuracy":
                    return correct + wrong > 0 ? correct * 100.0 / (correct + wrong) : 0;
                case "correct":
                    return correct;
                case "attempt":
                    return correct + wrong;
                case "incorrect":
                    return wrong;
                case "time":
                    return time;
                default:
                    return score;
            }
        }
    }

    private Map<Integer, JsonObject> questionsOf(JsonObject mock) {
        Map<Integer, JsonObject> questions = new HashMap<>();
        for (JsonElement s : mock.getAsJsonArray("sections")) {
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions")) {
                questions.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject());
            }
        }
        return questions;
    }

    /** 1 correct, -1 wrong, 0 skipped, by the question type: option, options or number. */
    private static int grade(JsonObject question, JsonObject answer) {
        int status = answer.get("status").getAsInt();
        if (status >= 20) {
            return 0;
        }
        int type = question.get("questType").getAsInt();
        if (type == 1) {
            if (status >= 7) {
                return 0;
            }
            return status == question.get("optionAnswerEng").getAsInt() ? 1 : -1;
        } else if (type == 3) {
            List<Integer> chosen = new ArrayList<>();
            if (answer.has("multiMcqAnswerList")) {
                for (JsonElement e : answer.getAsJsonArray("multiMcqAnswerList")) {
                    chosen.add(e.getAsInt());
                }
            }
            if (chosen.isEmpty()) {
                return 0;
            }
            Collections.sort(chosen);
            StringBuilder given = new StringBuilder();
            for (Integer option : chosen) {
                given.append(given.length() > 0 ? "," : "").append(option);
            }
            return given.toString().equals(question.get("multiMcqAnswer").getAsString().trim()) ? 1 : -1;
        } else {
            String given = answer.has("subjectiveAnswer") ? answer.get("subjectiveAnswer").getAsString().trim() : "";
            if (given.isEmpty()) {
                return 0;
            }
            try {
                return Math.abs(Double.parseDouble(given) - question.get("subjectiveAnswerEng").getAsDouble()) < 0.00005 ? 1 : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    private Score score(JsonObject submission) {
        JsonObject mock = mocks.get(submission.get("paperId").getAsInt());
        Map<Integer, JsonObject> questions = questionsOf(mock);
        JsonObject result = submission.getAsJsonObject("result");
        Score s = new Score();
        s.userId = submission.get("userId").getAsString();
        s.name = textOrNull(submission, "name");
        s.photoUrl = textOrNull(submission, "photoUrl");
        s.time = result.has("timeTaken") ? result.get("timeTaken").getAsLong() : 0;
        for (JsonElement q : questions.values()) {
            s.maxMarks += q.getAsJsonObject().get("questMarks").getAsDouble();
        }
        JsonArray sections = mock.getAsJsonArray("sections");
        JsonArray answersBySection = result.getAsJsonArray("paidMockTestResults");
        for (int i = 0; i < sections.size(); i++) {
            JsonObject section = sections.get(i).getAsJsonObject();
            double secScore = 0;
            int correct = 0, wrong = 0, skipped = 0;
            long secTime = 0, correctTime = 0, wrongTime = 0;
            Map<Integer, JsonObject> answers = new HashMap<>();
            if (answersBySection != null) {
                for (JsonElement list : answersBySection) {
                    for (JsonElement a : list.getAsJsonArray()) {
                        if (a.getAsJsonObject().get("secId").getAsInt() == section.get("id").getAsInt()) {
                            answers.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
                        }
                    }
                }
            }
            for (JsonElement qe : section.getAsJsonArray("questions")) {
                JsonObject question = qe.getAsJsonObject();
                JsonObject answer = answers.get(question.get("id").getAsInt());
                int grade = answer == null ? 0 : grade(question, answer);
                long taken = answer == null || !answer.has("timeTaken") ? 0 : answer.get("timeTaken").getAsLong();
                secTime += taken;
                if (grade > 0) {
                    correct++;
                    correctTime += taken;
                    secScore += question.get("questMarks").getAsDouble();
                } else if (grade < 0) {
                    wrong++;
                    wrongTime += taken;
                    secScore -= question.get("questNegitive").getAsDouble();
                } else {
                    skipped++;
                    s.skippedTime += taken;
                }
            }
            JsonObject sec = new JsonObject();
            sec.addProperty("position", i);
            sec.addProperty("title", section.get("title").getAsString());
            sec.addProperty("correct", correct);
            sec.addProperty("wrong", wrong);
            sec.addProperty("unattended", skipped);
            sec.addProperty("score", marks(secScore));
            sec.addProperty("time", time(secTime));
            sec.addProperty("correctAnsTime", time(correctTime));
            sec.addProperty("wrongAnsTime", time(wrongTime));
            s.sections.add(sec);
            s.sectionScores.add(secScore);
            s.score += secScore;
            s.correct += correct;
            s.wrong += wrong;
            s.skipped += skipped;
            s.total += correct + wrong + skipped;
            s.correctTime += correctTime;
            s.wrongTime += wrongTime;
        }
        return s;
    }

    /** Each user's first submission of the test, best score first (the quicker of equal scores first). */
    private List<Score> ranking(int paperId) {
        List<Score> scores = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject submission : submissions) {
            if (submission.get("paperId").getAsInt() == paperId && seen.add(submission.get("userId").getAsString())) {
                scores.add(score(submission));
            }
        }
        scores.sort(Comparator.comparingDouble((Score s) -> -s.score).thenComparingLong(s -> s.time));
        return scores;
    }

    private static Score find(List<Score> scores, String userId) {
        for (Score s : scores) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        throw new StandInServer.HttpError(404, "no result of this user for this test");
    }

    private synchronized String testResult(StandInServer.Request request) {
        List<Score> scores = ranking(Integer.parseInt(request.required("paper_id")));
        Score mine = find(scores, request.required("user_id"));
        int rank = 1, atOrBelow = 0;
        double sum = 0;
        for (Score s : scores) {
            rank += s.score > mine.score ? 1 : 0;
            atOrBelow += s.score <= mine.score ? 1 : 0;
            sum += s.score;
        }
        JsonArray sectionRanks = new JsonArray();
        for (int i = 0; i < mine.sectionScores.size(); i++) {
            int sectionRank = 1;
            for (Score s : scores) {
                sectionRank += s.sectionScores.get(i) > mine.sectionScores.get(i) ? 1 : 0;
            }
            JsonObject sr = new JsonObject();
            sr.addProperty("sectionRank", sectionRank);
            sr.addProperty("sectionStateRank", 0);
            sectionRanks.add(sr);
        }
        JsonObject testResult = new JsonObject();
        testResult.addProperty("totalMarks", marks(mine.score));
        testResult.addProperty("max_marks", marks(mine.maxMarks));
        testResult.addProperty("percentile", String.format(Locale.US, "%.2f", atOrBelow * 100.0 / scores.size()));
        testResult.addProperty("userRank", "" + rank);
        testResult.addProperty("stateRank", "0");
        testResult.addProperty("maxValue", marks(scores.get(0).score));
        testResult.addProperty("avgValue", marks(sum / scores.size()));
        testResult.addProperty("correctAnswer", "" + mine.correct);
        testResult.addProperty("wrongAnswer", "" + mine.wrong);
        testResult.add("sectionResultBeen", sectionRanks);

        JsonArray sectionTimes = new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonObject sec : mine.sections) {
            JsonObject st = new JsonObject();
            st.add("title", sec.get("title"));
            st.add("time", sec.get("time"));
            sectionTimes.add(st);
            sections.add(sec);
        }
        JsonObject times = new JsonObject();
        times.addProperty("totalTime", time(mine.time));
        times.addProperty("correctAnsTime", time(mine.correctTime));
        times.addProperty("wrongAnsTime", time(mine.wrongTime));
        times.addProperty("skippedAnsTime", time(mine.skippedTime));
        times.add("sectionTimeBeen", sectionTimes);

        JsonArray summary = new JsonArray();
        summary.add(marks(mine.score));
        summary.add((mine.correct + mine.wrong) + "/" + mine.total);
        summary.add(String.format(Locale.US, "%.2f", mine.metric("accuracy")));
        summary.add("" + mine.correct);
        summary.add("" + mine.wrong);
        summary.add("" + mine.skipped);
        JsonObject base = new JsonObject();
        base.add("stringList", summary);

        JsonObject reply = new JsonObject();
        reply.add("testResultBean", testResult);
        reply.add("timeDistributionBean", times);
        reply.add("baseResultBean", base);
        reply.add("sectionResults", sections);
        return reply.toString();
    }

    private synchronized String compare(StandInServer.Request request) {
        List<Score> scores = ranking(Integer.parseInt(request.required("paper_id")));
        String type = request.required("type");
        Score mine = find(scores, request.required("user_id"));
        double sum = 0;
        for (Score s : scores) {
            sum += s.metric(type);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userVal", mine.metric(type));
        reply.addProperty("maxVal", scores.get(0).metric(type));
        reply.addProperty("avgVal", String.format(Locale.US, "%.2f", sum / scores.size()));
        reply.addProperty("topperImage", scores.get(0).photoUrl);
        return reply.toString();
    }

    private synchronized String leaderboard(StandInServer.Request request) {
        List<Score> scores = ranking(Integer.parseInt(request.required("paper_id")));
        String userId = request.required("user_id");
        int index = -1;
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).userId.equals(userId)) {
                index = i;
            }
        }
        JsonArray top = new JsonArray();
        for (int i = 0; i < scores.size() && i < 3; i++) {
            top.add(row(scores.get(i)));
        }
        JsonArray around = new JsonArray();
        if (index >= 0) {
            for (int i = Math.max(0, index - 2); i < scores.size() && i <= index + 2; i++) {
                around.add(row(scores.get(i)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("rank", index + 1);
        reply.add("topUsers", top);
        reply.add("usersRanking", around);
        return reply.toString();
    }

    private static JsonObject row(Score s) {
        JsonObject row = new JsonObject();
        try {
            row.addProperty("userId", Integer.parseInt(s.userId));
        } catch (NumberFormatException e) {
            row.addProperty("userId", 0);
        }
        row.addProperty("name", s.name);
        row.addProperty("photoUrl", s.photoUrl);
        row.addProperty("totalMarks", marks(s.score));
        row.addProperty("outOfMarks", marks(s.maxMarks));
        return row;
    }

    private static String marks(double marks) {
        return String.format(Locale.US, "%.2f", marks);
    }

    /** For example 125000 ms gives "2 min : 5 sec". */
    private static String time(long millis) {
        return String.format(Locale.US, "%d min : %d sec", millis / 60000, (millis / 1000) % 60);
    }
    // ---- my activity: the user's tests and packages

    /** The home section (exam) a package belongs to, by its category. */
    private int sectionOf(int packageId) {
        int categoryId = packages.get(packageId).get("categoryId").getAsInt();
        for (JsonElement s : home.getAsJsonArray("sections")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsInt() == categoryId) {
                    return s.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** The tests the user has submitted, newest first, in the given exams ("0" for all). */
    private synchronized String myMockTests(StandInServer.Request request) {
        String userId = request.required("user_id");
        List<String> parents = Arrays.asList(request.param("parent_ids") == null ? new String[]{"0"} : request.param("parent_ids").split(","));
        JsonArray list = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        for (int i = submissions.size() - 1; i >= 0; i--) {
            JsonObject submission = submissions.get(i);
            int paperId = submission.get("paperId").getAsInt();
            int packageId = packageOf(paperId);
            if (!submission.get("userId").getAsString().equals(userId) || !seen.add(paperId)
                    || !(parents.contains("0") || parents.contains("" + sectionOf(packageId)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", paperId);
            row.add("title", mocks.get(paperId).get("title"));
            row.addProperty("packageId", packageId);
            row.add("packageTitle", packages.get(packageId).get("title"));
            row.add("image", packages.get(packageId).get("image"));
            row.add("updatedAt", submission.get("submittedAt"));
            list.add(row);
        }
        return list.toString();
    }

    private synchronized String myPackages(StandInServer.Request request) {
        String userId = request.required("user_id");
        JsonArray list = new JsonArray();
        for (Integer id : packages.keySet()) {
            if (owns(userId, id)) {
                list.add(packageJson(id));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("imagePath", home.get("imagePath").getAsString());
        reply.add("packages", list);
        return reply.toString();
    }

    // ---- plans and orders; the payment gateway takes no money

    private JsonObject plan(int planId) {
        for (JsonElement p : plans) {
            if (p.getAsJsonObject().get("id").getAsInt() == planId) {
                return p.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(404, "unknown plan " + planId);
    }

    /**
     * For tests only: an order of the plan, paid (the user then owns the plan's packages) or
     * failed. Returns its order id.
     */
    public synchronized String addOrder(String userId, int planId, boolean paid) {
        JsonObject plan = plan(planId);
        JsonObject order = new JsonObject();
        order.addProperty("id", orders.size() + 1);
        order.addProperty("userId", userId);
        order.add("title", plan.get("title"));
        order.add("amount", plan.get("scost"));
        order.addProperty("orderId", "ORD" + (1000 + orders.size() + 1));
        order.addProperty("paymentStatus", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        order.addProperty("updatedAt", LocalDateTime.now().format(DATE));
        orders.add(order);
        if (paid) {
            for (JsonElement id : plan.getAsJsonArray("packages")) {
                grantPackage(userId, id.getAsInt());
            }
        }
        return order.get("orderId").getAsString();
    }

    /** A buy: the order is made, the gateway reports it unpaid, so it is kept as failed. */
    private synchronized String createOrder(StandInServer.Request request) {
        String orderId = addOrder(request.required("user_id"), Integer.parseInt(request.required("plan_id")), false);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("orderId", orderId);
        reply.addProperty("message", "Payment not completed. Order Id : " + orderId);
        return reply.toString();
    }

    /** The user's orders, newest first, 10 a page: those older than the order id "id" (0 for the newest). */
    private synchronized String orderHistory(StandInServer.Request request) {
        String userId = request.required("user_id");
        int before = Integer.parseInt(request.required("id"));
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject order = orders.get(i);
            if (order.get("userId").getAsString().equals(userId) && (before == 0 || order.get("id").getAsInt() < before)) {
                JsonObject row = order.deepCopy();
                row.remove("userId");
                list.add(row);
            }
        }
        return list.toString();
    }

    private synchronized String feedback(StandInServer.Request request) {
        String orderId = request.param("order_id");
        boolean known = false;
        for (JsonObject order : orders) {
            known |= order.get("orderId").getAsString().equals(orderId);
        }
        JsonObject reply = new JsonObject();
        if (known) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("orderId", orderId);
            feedback.addProperty("email", request.required("email_id"));
            feedback.addProperty("message", request.required("message"));
            feedbacks.add(feedback);
        }
        reply.addProperty("isinsert", known ? "1" : "0");
        return reply.toString();
    }

    /** For tests only: the feedback messages sent about the order. */
    public synchronized List<String> feedbackOf(String orderId) {
        List<String> out = new ArrayList<>();
        for (JsonObject feedback : feedbacks) {
            if (feedback.get("orderId").getAsString().equals(orderId)) {
                out.add(feedback.get("message").getAsString());
            }
        }
        return out;
    }

    // ---- help

    private String faqCategories(StandInServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement c : faq) {
            JsonObject row = new JsonObject();
            row.add("id", c.getAsJsonObject().get("id"));
            row.add("title", c.getAsJsonObject().get("title"));
            list.add(row);
        }
        return list.toString();
    }

    private String faqQuestions(StandInServer.Request request) {
        String id = request.required("id");
        for (JsonElement c : faq) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject().get("questions").toString();
            }
        }
        return "[]";
    }

    // ---- followed exams

    /** The exams under the parent id (0 for all), followed ones with hasSubscribe "1". */
    private synchronized String examSelection(StandInServer.Request request) {
        String parentId = request.required("parent_id");
        Set<Integer> mine = followed.getOrDefault(request.param("user_id") + "/" + parentId, Collections.emptySet());
        JsonArray list = new JsonArray();
        for (JsonElement e : exams) {
            JsonObject exam = e.getAsJsonObject();
            if (parentId.equals("0") || exam.get("parentId").getAsString().equals(parentId)) {
                JsonObject row = new JsonObject();
                row.add("id", exam.get("id"));
                row.add("title", exam.get("title"));
                if (mine.contains(exam.get("id").getAsInt())) {
                    row.addProperty("hasSubscribe", "1");
                }
                list.add(row);
            }
        }
        return list.toString();
    }

    /** Replaces the exams the user follows under the parent id with "ids" (comma-separated). */
    private synchronized String updateExamSelection(StandInServer.Request request) {
        Set<Integer> ids = new HashSet<>();
        for (String id : request.required("ids").split(",")) {
            ids.add(Integer.parseInt(id.trim()));
        }
        followed.put(request.required("user_id") + "/" + request.required("parent_id"), ids);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        return reply.toString();
    }

    // ---- monthly leaderboard (host leaderboard_host)

    /**
     * Points of the month's tests (this month, or the last with is_last_month=1): each user's
     * first submission of a test adds its score, rounded. pointTime orders equal points by the
     * shorter total time. The user's rows are the two above and below; "rank" is the user's, or
     * 1 with the top rows when the user has no points that month.
     */
    private synchronized String monthlyLeaderboard(StandInServer.Request request) {
        String userId = request.required("user_id");
        java.time.YearMonth month = java.time.YearMonth.now().minusMonths("1".equals(request.param("is_last_month")) ? 1 : 0);
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, Long> times = new HashMap<>();
        Set<String> counted = new HashSet<>();
        for (JsonObject submission : submissions) {
            LocalDateTime at = LocalDateTime.parse(submission.get("submittedAt").getAsString(), DATE);
            String user = submission.get("userId").getAsString();
            if (!java.time.YearMonth.from(at).equals(month) || !counted.add(user + "/" + submission.get("paperId").getAsInt())) {
                continue;
            }
            Score score = score(submission);
            JsonObject row = users.computeIfAbsent(user, k -> {
                JsonObject r = new JsonObject();
                try {
                    r.addProperty("user_id", Integer.parseInt(k));
                } catch (NumberFormatException e) {
                    r.addProperty("user_id", 0);
                }
                r.addProperty("name", score.name);
                r.addProperty("photo_url", score.photoUrl);
                r.addProperty("points", 0);
                return r;
            });
            row.addProperty("points", row.get("points").getAsInt() + (int) Math.round(score.score));
            times.merge(user, score.time, Long::sum);
        }
        List<String> ranked = new ArrayList<>(users.keySet());
        for (String user : ranked) {
            JsonObject row = users.get(user);
            row.addProperty("pointTime", row.get("points").getAsInt() + 1.0 / (2 + times.get(user) / 1000.0));
        }
        ranked.sort(Comparator.comparingDouble((String u) -> -users.get(u).get("pointTime").getAsDouble()));
        int index = ranked.indexOf(userId);
        JsonArray top = new JsonArray();
        JsonArray around = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            if (i < 3) {
                top.add(users.get(ranked.get(i)));
            }
            if (index >= 0 ? Math.abs(i - index) <= 2 : i < 5) {
                around.add(users.get(ranked.get(i)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("top_three_users", top);
        reply.add("topper", around);
        reply.addProperty("rank", index >= 0 ? index + 1 : 1);
        reply.addProperty("total_count", ranked.size());
        return reply.toString();
    }
}

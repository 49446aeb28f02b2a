// Stand-in for the maker's result-analysis and school servers: result pages, registration-number results with ranks, timelines, school rankings and profiles, career guide, other boards' results.
package standin;

import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * data/results: students.json (stored results: board, class, year, roll number, school, marks per
 * subject), boards.json (board configs; "combinations" lists the subjects of each subject
 * combination), schools.json, career.json and contents.json (result and time-table pages, other
 * boards' results). Ranks are counted from the stored results: for one
 * student and one scope (state = board, class and year; district; school) "loosing" counts the
 * others with a higher total, "winning" those with a lower one and "tie" those with the same.
 * School rankings sort schools by their students' mean total (the "smart score"), highest first.
 * Unique ids posted with add-result-unique-id / set-user-result-unique-id are kept in memory.
 */
class ResultsService {
    private static final int PAGE_SIZE = 10;

    private final StandInServer server;
    private final List<JsonObject> students = new ArrayList<>();
    private final List<JsonObject> boards = new ArrayList<>();
    private final List<JsonObject> schools = new ArrayList<>();
    private final JsonObject career;
    private final JsonObject contents;
    /** user (Firebase id) -> the result unique ids saved with add-result-unique-id. */
    private final Map<String, List<String>> resultIdsByUser = new LinkedHashMap<>();
    private final Map<String, String> userUniqueIds = new LinkedHashMap<>();

    ResultsService(StandInServer server) throws IOException {
        this.server = server;
        addAll(students, server.readData("results/students.json"));
        addAll(boards, server.readData("results/boards.json"));
        addAll(schools, server.readData("results/schools.json"));
        career = JsonParser.parseString(server.readData("results/career.json")).getAsJsonObject();
        contents = JsonParser.parseString(server.readData("results/contents.json")).getAsJsonObject();

        server.addEndpoint("get-content-by-wb-category-id", this::content);
        server.addEndpoint("add-result-unique-id", this::addUniqueId);
        server.addEndpoint("set-user-result-unique-id", this::setUserUniqueId);
        server.addEndpoint("get-timeline-unique-id", this::timeline);
        server.addEndpoint("get-result-status-by-board", this::resultStatus);
        server.addEndpoint("get-board-config", this::boardConfig);
        StandInServer.Handler rollNumberResult = server.getEndpoint("get-overall-result-roll-no");
        // Shared with ResultService (result by roll number of the result SDK): a stored result here wins.
        server.addEndpoint("get-overall-result-roll-no", request -> isStored(request) || rollNumberResult == null
                ? overallResult(request) : rollNumberResult.handle(request));
        server.addEndpoint("get-subject-result-roll-no", this::subjectResult);
        server.addEndpoint("get-combination-result-roll-no", this::combinationResult);
        server.addEndpoint("get-career-guide-by-course-id", this::careerCourse);
        server.addEndpoint("get-further-study-node-with-children", this::furtherStudy);
        server.addEndpoint("get-board-result-configs", this::rankingBoards);
        server.addEndpoint("get-board-result-config-by-id", this::rankingFilters);
        server.addEndpoint("get-school-ranking-by-state-total", request -> ranking(request, false).toString());
        server.addEndpoint("get-school-ranking-by-district-total", request -> ranking(request, true).toString());
        server.addEndpoint("get-schools-by-career-guide-id", this::careerSchools);
        server.addEndpoint("get-school-profile-by-hash", request -> schoolProfile(request).toString());
        server.addEndpoint("get-school-by-hash?school_hash", request -> wrap(schoolProfile(request)));
        server.addEndpoint("get-boards-and-classes", this::boardsAndClasses);
        server.addEndpoint("get-board-results", this::boardResults);
        server.addEndpoint("get-board-result-content-by-id", this::boardResultContent);
    }

    private static void addAll(List<JsonObject> list, String json) {
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
    }

    private static String wrap(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    // ---- result and time-table pages

    private String content(StandInServer.Request request) {
        String contentId = request.param("content_id");
        String categoryId = request.required("category_id");
        for (JsonElement e : contents.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            boolean match = contentId != null ? contentId.equals(text(page, "id"))
                    : categoryId.equals(text(page, "category_id"))
                    && (request.param("item_type") == null || request.param("item_type").equals(text(page, "item_type")));
            if (match) {
                JsonObject content = page.deepCopy();
                // "@alias" names a host of this server (the result host of the native-result button).
                String nativeUrl = text(page, "native_url");
                if (nativeUrl.startsWith("@")) {
                    content.addProperty("native_url", server.getBaseUrl() + nativeUrl.substring(1) + "/");
                }
                content.addProperty("other_properties", page.get("other_properties").toString());
                JsonObject reply = new JsonObject();
                reply.add("content", content);
                reply.addProperty("whiteboard_image_path", "");
                reply.addProperty("whiteboard_pdf_path", "https://www.board-results.example/pdf/");
                return reply.toString();
            }
        }
        return "{}";
    }

    // ---- unique ids and the timeline

    private JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private String addUniqueId(StandInServer.Request request) {
        String uuid = request.required("uuid");
        String uniqueId = request.required("result_unique_id");
        List<String> ids = resultIdsByUser.computeIfAbsent(uuid, k -> new ArrayList<>());
        if (!ids.contains(uniqueId)) {
            ids.add(uniqueId);
        }
        return status(1, "saved").toString();
    }

    private String setUserUniqueId(StandInServer.Request request) {
        String userId = request.param("user_id");
        if (userId == null || userId.isEmpty() || "null".equals(userId)) {
            return status(0, "no user").toString();
        }
        userUniqueIds.put(userId, request.required("result_unique_id"));
        return status(1, "updated").toString();
    }

    /**
     * The stored results of every result id saved by the users who saved this one (ids are
     * board_class_roll); an id nobody saved has no timeline.
     */
    private String timeline(StandInServer.Request request) {
        String uniqueId = request.required("unique_id");
        List<String> ids = new ArrayList<>();
        if (userUniqueIds.containsValue(uniqueId)) {
            ids.add(uniqueId);
        }
        for (List<String> userIds : resultIdsByUser.values()) {
            if (userIds.contains(uniqueId)) {
                userIds.stream().filter(id -> !ids.contains(id)).forEach(ids::add);
            }
        }
        JsonArray timeline = new JsonArray();
        for (JsonObject student : students) {
            if (!ids.contains(text(student, "board_id") + "_" + text(student, "class_id") + "_" + text(student, "roll_no"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            JsonObject board = board(text(student, "board_id"));
            item.addProperty("board_id", text(student, "board_id"));
            item.addProperty("board_state", board != null ? text(board, "state") : "");
            item.addProperty("class_id", text(student, "class_id"));
            // a record may name its class where the id isn't its number (UP's class 100 is the 10th)
            item.addProperty("class_name", student.has("class_name") ? text(student, "class_name") : text(student, "class_id") + "th");
            item.addProperty("year", text(student, "year"));
            item.addProperty("roll_no", text(student, "roll_no"));
            item.addProperty("result_status", text(student, "result"));
            item.addProperty("total_marks", total(student));
            item.addProperty("board_total_marks", boardTotal(student));
            item.addProperty("percentage_marks", percentage(student));
            item.add("ranking", rank(student, sameClass(student)));
            timeline.add(item);
        }
        if (timeline.size() == 0) {
            return "{}";
        }
        JsonObject reply = new JsonObject();
        reply.add("timeline", timeline);
        reply.addProperty("unique_id", uniqueId);
        return reply.toString();
    }

    // ---- result by registration number

    private JsonObject board(String boardId) {
        for (JsonObject board : boards) {
            if (text(board, "board_id").equals(boardId)) {
                return board;
            }
        }
        return null;
    }

    private JsonObject school(String hash) {
        for (JsonObject school : schools) {
            if (text(school, "school_hash").equals(hash)) {
                return school;
            }
        }
        return null;
    }

    private JsonObject findStudent(String boardId, String classId, String year, String roll) {
        for (JsonObject s : students) {
            if (text(s, "board_id").equals(boardId) && text(s, "class_id").equals(classId)
                    && text(s, "year").equals(year) && text(s, "roll_no").equalsIgnoreCase(roll)) {
                return s;
            }
        }
        return null;
    }

    private boolean isStored(StandInServer.Request request) {
        for (String key : new String[]{"board_id", "class_id", "year", "roll_no"}) {
            if (request.param(key) == null) {
                return false;
            }
        }
        return findStudent(request) != null;
    }

    private JsonObject findStudent(StandInServer.Request request) {
        return findStudent(request.required("board_id"), request.required("class_id"), request.required("year"),
                request.required("roll_no"));
    }

    private JsonObject requireStudent(StandInServer.Request request) {
        JsonObject student = findStudent(request);
        if (student == null) {
            throw new StandInServer.HttpError(404, "no result for roll number " + request.param("roll_no"));
        }
        return student;
    }

    static int total(JsonObject student) {
        int total = 0;
        for (Map.Entry<String, JsonElement> mark : student.getAsJsonObject("marks").entrySet()) {
            total += mark.getValue().getAsInt();
        }
        return total;
    }

    private int boardTotal(JsonObject student) {
        JsonObject board = board(text(student, "board_id"));
        int perSubject = board != null && board.has("subject_marks") ? board.get("subject_marks").getAsInt() : 100;
        return perSubject * student.getAsJsonObject("marks").size();
    }

    private float percentage(JsonObject student) {
        return Math.round(total(student) * 10000f / boardTotal(student)) / 100f;
    }

    private Predicate<JsonObject> sameClass(JsonObject student) {
        return o -> text(o, "board_id").equals(text(student, "board_id")) && text(o, "class_id").equals(text(student, "class_id"))
                && text(o, "year").equals(text(student, "year"));
    }

    private Predicate<JsonObject> sameDistrict(JsonObject student) {
        String district = district(student);
        return sameClass(student).and(o -> district(o).equals(district));
    }

    private Predicate<JsonObject> sameSchool(JsonObject student) {
        return sameClass(student).and(o -> text(o, "school_hash").equals(text(student, "school_hash")));
    }

    private String district(JsonObject student) {
        JsonObject school = school(text(student, "school_hash"));
        return school != null ? text(school, "district") : "";
    }

    /** loosing/tie/winning of the student among the others in the scope, by total marks. */
    static JsonObject rank(JsonObject student, List<JsonObject> all, Predicate<JsonObject> scope, java.util.function.ToIntFunction<JsonObject> score) {
        int mine = score.applyAsInt(student);
        int loosing = 0;
        int tie = 0;
        int winning = 0;
        for (JsonObject other : all) {
            if (other == student || !scope.test(other)) {
                continue;
            }
            int theirs = score.applyAsInt(other);
            if (theirs > mine) {
                loosing++;
            } else if (theirs < mine) {
                winning++;
            } else {
                tie++;
            }
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("loosing", loosing);
        rank.addProperty("tie", tie);
        rank.addProperty("winning", winning);
        return rank;
    }

    private JsonObject rank(JsonObject student, Predicate<JsonObject> scope) {
        return rank(student, students, scope, ResultsService::total);
    }

    private JsonObject scopes(JsonObject student, java.util.function.ToIntFunction<JsonObject> score) {
        JsonObject scopes = new JsonObject();
        scopes.add("state", rank(student, students, sameClass(student), score));
        scopes.add("district", rank(student, students, sameDistrict(student), score));
        scopes.add("school", rank(student, students, sameSchool(student), score));
        return scopes;
    }

    private String resultStatus(StandInServer.Request request) {
        String boardId = request.required("board_id");
        String classId = request.required("class_id");
        String latest = null;
        for (JsonObject s : students) {
            if (text(s, "board_id").equals(boardId) && text(s, "class_id").equals(classId)
                    && (latest == null || text(s, "year").compareTo(latest) > 0)) {
                latest = text(s, "year");
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("latest_available_result", latest == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Integer.parseInt(latest)));
        return reply.toString();
    }

    private String boardConfig(StandInServer.Request request) {
        JsonObject board = board(request.required("board_id"));
        String classId = request.required("class_id");
        String year = request.required("year");
        boolean hasResults = students.stream().anyMatch(s -> text(s, "board_id").equals(request.param("board_id"))
                && text(s, "class_id").equals(classId) && text(s, "year").equals(year));
        if (board == null || !hasResults) {
            return "{}";
        }
        JsonObject info = new JsonObject();
        info.addProperty("state", text(board, "state"));
        info.addProperty("name", text(board, "name"));
        info.addProperty("full_name", text(board, "full_name"));
        info.addProperty("class", classId);
        info.addProperty("year", year);
        JsonObject reply = new JsonObject();
        reply.add("board_info", info);
        reply.add("candidate_info_order", board.get("candidate_info_order"));
        reply.add("candidate_info_fonts", board.get("candidate_info_fonts"));
        // the mark sheet's columns; its rows are the subjects
        reply.add("subject_symbols", board.get("mark_columns"));
        JsonObject order = new JsonObject();
        int i = 1;
        for (String code : board.getAsJsonObject("mark_columns").keySet()) {
            order.addProperty(String.valueOf(i++), code);
        }
        reply.add("subject_symbols_order", order);
        reply.addProperty("board_icon", text(board, "board_icon"));
        reply.add("analytics_descriptions", board.get("analytics_descriptions"));
        reply.add("combination_names", board.get("combination_names"));
        return reply.toString();
    }

    private String overallResult(StandInServer.Request request) {
        JsonObject student = requireStudent(request);
        JsonObject board = board(text(student, "board_id"));
        JsonObject school = school(text(student, "school_hash"));
        JsonObject symbols = board.getAsJsonObject("subjects");
        int perSubject = board.has("subject_marks") ? board.get("subject_marks").getAsInt() : 100;

        JsonObject studentInfo = new JsonObject();
        studentInfo.addProperty("Name", text(student, "name"));
        studentInfo.addProperty("Roll No", text(student, "roll_no"));
        studentInfo.addProperty("School/District", (school != null ? text(school, "school_name") + ", " + text(school, "district") : ""));
        JsonObject general = new JsonObject();
        JsonArray withAnalysis = new JsonArray();
        for (Map.Entry<String, JsonElement> mark : student.getAsJsonObject("marks").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("MO", mark.getValue().getAsString());
            row.addProperty("MM", String.valueOf(perSubject));
            general.add(text(symbols, mark.getKey()), row);
            JsonObject subject = new JsonObject();
            subject.addProperty("subject_name", text(symbols, mark.getKey()));
            subject.addProperty("subject_icon", "");
            withAnalysis.add(subject);
        }
        JsonObject marksheet = new JsonObject();
        marksheet.add("general_subjects", general);
        marksheet.add("additional_subjects", new JsonObject());
        marksheet.add("grading_subjects", new JsonObject());
        JsonObject resultInfo = new JsonObject();
        resultInfo.addProperty("Total", total(student) + "/" + boardTotal(student));
        resultInfo.addProperty("Result", text(student, "result"));
        JsonObject raw = new JsonObject();
        raw.add("marksheet", marksheet);
        raw.add("result_info", resultInfo);
        raw.add("student_info", studentInfo);

        JsonObject metadata = new JsonObject();
        metadata.addProperty("board_total_marks", String.valueOf(boardTotal(student)));
        metadata.addProperty("result_status", text(student, "result"));
        metadata.addProperty("total_marks", total(student));
        metadata.addProperty("total_percentage", percentage(student));
        JsonObject internal = new JsonObject();
        internal.addProperty("district", district(student));
        internal.addProperty("state", text(board, "state"));
        internal.addProperty("unique_id", text(student, "board_id") + "_" + text(student, "class_id") + "_" + text(student, "roll_no"));
        internal.add("result_metadata", metadata);

        JsonObject complete = scopes(student, ResultsService::total);
        JsonObject resultStatus = new JsonObject();
        resultStatus.addProperty("result", text(student, "result"));
        // The pass/fail analysis ranks passed students above failed ones.
        resultStatus.add("analytics", scopes(student, s -> "Pass".equalsIgnoreCase(text(s, "result")) ? 1 : 0));
        JsonObject overall = new JsonObject();
        overall.add("complete", complete);
        overall.add("result_status", resultStatus);
        JsonObject analysis = new JsonObject();
        // a board with subject combinations offers them all (the two-option card of the result screen)
        JsonObject combinations = board.getAsJsonObject("combinations");
        analysis.addProperty("combination_analysis_type", combinations == null ? "none" : "manual");
        JsonArray offered = new JsonArray();
        if (combinations != null) {
            combinations.keySet().forEach(offered::add);
        }
        analysis.add("combinations_percent_wise", offered);
        analysis.add("overall", overall);
        analysis.add("subjects_with_analysis", withAnalysis);

        JsonObject reply = new JsonObject();
        reply.add("internal", internal);
        reply.add("overall_analysis", analysis);
        reply.add("raw", raw);
        return reply.toString();
    }

    private String subjectCode(JsonObject student, String subjectName) {
        JsonObject symbols = board(text(student, "board_id")).getAsJsonObject("subjects");
        for (Map.Entry<String, JsonElement> symbol : symbols.entrySet()) {
            if (symbol.getValue().getAsString().equalsIgnoreCase(subjectName) || symbol.getKey().equalsIgnoreCase(subjectName)) {
                return symbol.getKey();
            }
        }
        throw new StandInServer.HttpError(404, "no subject " + subjectName);
    }

    private static int mark(JsonObject student, String code) {
        JsonElement mark = student.getAsJsonObject("marks").get(code);
        return mark == null ? 0 : mark.getAsInt();
    }

    private String subjectResult(StandInServer.Request request) {
        JsonObject student = requireStudent(request);
        String code = subjectCode(student, request.required("subject_name"));
        JsonObject marks = new JsonObject();
        marks.addProperty("total_marks", String.valueOf(mark(student, code)));
        marks.addProperty("theory_marks", String.valueOf(mark(student, code)));
        marks.addProperty("result", mark(student, code) >= 33 ? "Pass" : "Fail");
        JsonObject boardInfo = new JsonObject();
        boardInfo.addProperty("total_marks", "100");
        boardInfo.addProperty("total_pass_marks", "33");
        JsonObject complete = new JsonObject();
        complete.add("total", scopes(student, s -> mark(s, code)));
        JsonObject analysis = new JsonObject();
        analysis.add("complete", complete);
        JsonObject reply = new JsonObject();
        reply.addProperty("subject_name", request.param("subject_name"));
        reply.add("subject_marks", marks);
        reply.add("subject_board_info", boardInfo);
        reply.add("subject_analysis", analysis);
        return reply.toString();
    }

    private String combinationResult(StandInServer.Request request) {
        JsonObject student = requireStudent(request);
        JsonObject board = board(text(student, "board_id"));
        JsonObject combinations = board.getAsJsonObject("combinations");
        String combination = request.required("combination_name");
        if (combinations == null || !combinations.has(combination)) {
            throw new StandInServer.HttpError(404, "no combination " + combination);
        }
        List<String> codes = new ArrayList<>();
        combinations.getAsJsonArray(combination).forEach(code -> codes.add(code.getAsString()));
        java.util.function.ToIntFunction<JsonObject> score = s -> codes.stream().mapToInt(c -> mark(s, c)).sum();
        JsonObject info = new JsonObject();
        info.addProperty("combination_total_marks", score.applyAsInt(student));
        info.addProperty("combination_total_board_marks", 100 * codes.size());
        info.addProperty("combination_total_percentage", score.applyAsInt(student) * 100.0 / (100 * codes.size()));
        JsonObject complete = new JsonObject();
        complete.add("total", scopes(student, score));
        JsonObject analysis = new JsonObject();
        analysis.add("complete", complete);
        JsonObject reply = new JsonObject();
        JsonArray subjects = new JsonArray();
        codes.forEach(code -> subjects.add(text(board.getAsJsonObject("subjects"), code)));
        reply.add("combination_subjects", subjects);
        reply.add("combination_total_info", info);
        reply.add("combination_analysis", analysis);
        return reply.toString();
    }

    // ---- career guide

    private String careerCourse(StandInServer.Request request) {
        String classId = request.required("id");
        String stream = request.param("stream_name") == null || "null".equals(request.param("stream_name")) ? "" : request.param("stream_name");
        for (JsonElement e : career.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (text(course, "class_id").equals(classId) && text(course, "stream_name").equals(stream)) {
                return course.toString();
            }
        }
        return "{}";
    }

    private String furtherStudy(StandInServer.Request request) {
        String id = request.required("id");
        for (JsonElement e : career.getAsJsonArray("nodes")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.toString();
            }
        }
        return "{\"children\":[]}";
    }

    // ---- school ranking

    private String rankingBoards(StandInServer.Request request) {
        JsonArray reply = new JsonArray();
        for (JsonObject board : boards) {
            JsonObject item = new JsonObject();
            item.addProperty("board_id", text(board, "board_id"));
            item.addProperty("state", text(board, "state"));
            reply.add(item);
        }
        return reply.toString();
    }

    private String rankingFilters(StandInServer.Request request) {
        JsonObject board = board(request.required("board_id"));
        if (board == null) {
            return "{}";
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : board.getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            TreeMap<String, JsonObject> years = new TreeMap<>();
            for (JsonObject s : students) {
                if (text(s, "board_id").equals(text(board, "board_id")) && text(s, "class_id").equals(text(cls, "class_id"))) {
                    JsonObject year = years.computeIfAbsent(text(s, "year"), y -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("year", y);
                        o.add("stream_names", cls.get("streams"));
                        return o;
                    });
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("class_id", text(cls, "class_id"));
            result.addProperty("class_name", text(cls, "class_name"));
            JsonArray resultData = new JsonArray();
            years.values().forEach(resultData::add);
            result.add("result_data", resultData);
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("districts", board.get("districts"));
        reply.add("results", results);
        return reply.toString();
    }

    /** The newest year with results of the board and class. */
    private String latestYear(String boardId, String classId) {
        String latest = "";
        for (JsonObject s : students) {
            if (text(s, "board_id").equals(boardId) && text(s, "class_id").equals(classId) && text(s, "year").compareTo(latest) > 0) {
                latest = text(s, "year");
            }
        }
        return latest;
    }

    /** Schools of the filter ranked by their students' mean total, highest first; rows after rank_id. */
    JsonArray rankSchools(List<JsonObject> inScope, int afterRank) {
        Map<String, int[]> totals = new LinkedHashMap<>();
        for (JsonObject s : inScope) {
            int[] t = totals.computeIfAbsent(text(s, "school_hash"), h -> new int[2]);
            t[0] += total(s);
            t[1]++;
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(totals.entrySet());
        order.sort(Comparator.comparingDouble((Map.Entry<String, int[]> e) -> -(double) e.getValue()[0] / e.getValue()[1]));
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            int rank = i + 1;
            if (rank <= afterRank || ranking.size() >= PAGE_SIZE) {
                continue;
            }
            Map.Entry<String, int[]> e = order.get(i);
            JsonObject school = school(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("school", school != null ? text(school, "school_name") : e.getKey());
            row.addProperty("school_hash", e.getKey());
            row.addProperty("smart_score", Math.round(e.getValue()[0] * 100.0 / e.getValue()[1]) / 100.0);
            row.addProperty("student_count", e.getValue()[1]);
            JsonObject info = new JsonObject();
            info.addProperty("rank", rank);
            info.addProperty("rank_total", order.size());
            row.add("ranking_info", info);
            ranking.add(row);
        }
        return ranking;
    }

    private static int intParam(StandInServer.Request request, String name) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonObject ranking(StandInServer.Request request, boolean byDistrict) {
        String boardId = request.required("board_id");
        String classId = request.required("class_id");
        String district = byDistrict ? request.required("district") : null;
        String stream = request.param("stream");
        String year = latestYear(boardId, classId);
        List<JsonObject> inScope = new ArrayList<>();
        for (JsonObject s : students) {
            if (text(s, "board_id").equals(boardId) && text(s, "class_id").equals(classId) && text(s, "year").equals(year)
                    && (stream == null || stream.isEmpty() || stream.equals(text(s, "stream")))
                    && (district == null || district.equals(district(s)))) {
                inScope.add(s);
            }
        }
        JsonObject board = board(boardId);
        JsonObject reply = new JsonObject();
        reply.addProperty("state", board != null ? text(board, "state") : "");
        reply.addProperty("district", district);
        reply.add("ranking", rankSchools(inScope, intParam(request, "rank_id")));
        return reply;
    }

    private String careerSchools(StandInServer.Request request) {
        String careerId = request.required("id");
        List<JsonObject> inScope = new ArrayList<>();
        for (JsonObject s : students) {
            JsonObject school = school(text(s, "school_hash"));
            if (school != null && school.getAsJsonArray("career_guide_ids").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(careerId)))
                    && text(s, "year").equals(latestYear(text(s, "board_id"), text(s, "class_id")))) {
                inScope.add(s);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ranking", rankSchools(inScope, intParam(request, "max_id")));
        return wrap(data);
    }

    // ---- school profile

    private JsonObject schoolProfile(StandInServer.Request request) {
        JsonObject school = school(request.required("school_hash"));
        if (school == null) {
            // a school that the results name and that has no profile on record: an empty profile
            if (students.stream().anyMatch(s -> text(s, "school_hash").equals(request.param("school_hash")))) {
                return new JsonObject();
            }
            throw new StandInServer.HttpError(404, "no school " + request.param("school_hash"));
        }
        JsonObject address = new JsonObject();
        address.addProperty("text_format", text(school, "address"));
        JsonObject contact = new JsonObject();
        contact.addProperty("Mobile", text(school, "mobile"));
        JsonObject social = new JsonObject();
        social.add("facebook", school.get("facebook"));
        JsonObject basic = new JsonObject();
        basic.addProperty("school_name", text(school, "school_name"));
        basic.addProperty("district_name", text(school, "district"));
        basic.add("school_address", address);
        basic.add("contact", contact);
        basic.add("social_media", social);
        basic.add("admissions_info", school.get("admission"));

        JsonObject class10 = new JsonObject();
        JsonObject summary = new JsonObject();
        for (JsonObject board : boards) {
            String boardId = text(board, "board_id");
            String year = latestYear(boardId, "10");
            List<JsonObject> stateScope = new ArrayList<>();
            for (JsonObject s : students) {
                if (text(s, "board_id").equals(boardId) && text(s, "class_id").equals("10") && text(s, "year").equals(year)) {
                    stateScope.add(s);
                }
            }
            JsonObject stateTotal = schoolTotal(rankSchools(stateScope, 0), text(school, "school_hash"));
            if (stateTotal == null) {
                continue;
            }
            JsonObject stateSubjects = subjectRanks(stateScope, text(school, "school_hash"));
            stateScope.removeIf(s -> !district(s).equals(text(school, "district")));
            JsonObject yearData = new JsonObject();
            JsonObject state = new JsonObject();
            state.add("total", stateTotal);
            state.add("subjects", stateSubjects);
            JsonObject district = new JsonObject();
            district.add("total", schoolTotal(rankSchools(stateScope, 0), text(school, "school_hash")));
            district.add("subjects", subjectRanks(stateScope, text(school, "school_hash")));
            yearData.add("state", state);
            yearData.add("district", district);
            class10.add(year, yearData);
            JsonObject details = new JsonObject();
            details.addProperty("title", "Class 10 results " + year);
            details.addProperty("line_1", stateTotal.get("student_count").getAsInt() + " students appeared");
            details.addProperty("line_2", "State rank " + stateTotal.get("rank").getAsInt() + " of " + stateTotal.get("rank_total").getAsInt());
            details.addProperty("line_3", "Smart score " + stateTotal.get("smart_score").getAsDouble());
            details.add("web_link", school.get("website"));
            summary.add("10", details);
        }
        JsonObject ranking = new JsonObject();
        ranking.add("10", class10);
        JsonObject analytics = new JsonObject();
        analytics.add("ranking", ranking);
        analytics.add("summary", summary);
        JsonObject profile = new JsonObject();
        profile.add("school_basic_info", basic);
        profile.add("school_analytics", analytics);
        return profile;
    }

    /** The school's rank in each of its subjects within the scope: schools ranked by their mean mark in that subject. */
    private JsonObject subjectRanks(List<JsonObject> scope, String hash) {
        JsonObject subjects = new JsonObject();
        for (JsonObject s : scope) {
            if (!text(s, "school_hash").equals(hash)) {
                continue;
            }
            for (String subject : s.getAsJsonObject("marks").keySet()) {
                if (subjects.has(subject)) {
                    continue;
                }
                List<JsonObject> bySubject = new ArrayList<>();
                for (JsonObject other : scope) {
                    if (other.getAsJsonObject("marks").has(subject)) {
                        JsonObject marks = new JsonObject();
                        marks.add(subject, other.getAsJsonObject("marks").get(subject));
                        JsonObject mark = new JsonObject();
                        mark.add("school_hash", other.get("school_hash"));
                        mark.add("marks", marks);
                        bySubject.add(mark);
                    }
                }
                subjects.add(subject, schoolTotal(rankSchools(bySubject, 0), hash));
            }
        }
        return subjects;
    }

    private static JsonObject schoolTotal(JsonArray ranking, String hash) {
        for (JsonElement e : ranking) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "school_hash").equals(hash)) {
                JsonObject total = new JsonObject();
                total.add("rank", row.getAsJsonObject("ranking_info").get("rank"));
                total.add("rank_total", row.getAsJsonObject("ranking_info").get("rank_total"));
                total.add("smart_score", row.get("smart_score"));
                total.add("student_count", row.get("student_count"));
                return total;
            }
        }
        return null;
    }

    // ---- other boards' results

    private String boardsAndClasses(StandInServer.Request request) {
        JsonObject reply = new JsonObject();
        reply.add("boards", contents.get("other_boards"));
        reply.add("classes", contents.get("other_classes"));
        return reply.toString();
    }

    private String boardResults(StandInServer.Request request) {
        String boardId = request.required("board_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : contents.getAsJsonArray("board_results")) {
            if (text(e.getAsJsonObject(), "board_id").equals(boardId)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(o -> o.get("ranking").getAsInt()));
        JsonArray reply = new JsonArray();
        list.forEach(reply::add);
        return reply.toString();
    }

    private String boardResultContent(StandInServer.Request request) {
        String id = request.required("id");
        for (JsonElement e : contents.getAsJsonArray("board_results")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.toString();
            }
        }
        throw new StandInServer.HttpError(404, "no board result " + id);
    }
}

// Stand-in for the maker's social server (timeline): posts, comments, likes, saves, follows and MCQ/survey answers from data/timeline.
package standin;

import static standin.StandInServer.intValue;
import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything is kept in memory: what the data files hold at start and what is posted later. The
 * counts in the answers are computed from that state for the viewer (user_uuid). Post and comment
 * lists are newest first, paged by id (max_id: only ids below it; 0 for the first page); the user
 * lists are paged by page_number. Actions need a user_uuid (HTTP 401 without one) and toggle where
 * the app toggles (like, save, notifications, follow): is_insert 1 when switched on, -1 when switched
 * off, 0 when refused. Answers use the keys the app reads (posts, post, upvote_post, ...).
 */
class TimelineService {
    private static final int POST_PAGE = 5;
    private static final int COMMENT_PAGE = 10;
    private static final int USER_PAGE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** "follower|followed" */
    private final Set<String> follows = new LinkedHashSet<>();
    /** "user|post id" or "user|comment id" */
    private final Set<String> postUpvotes = new LinkedHashSet<>();
    private final Set<String> bookmarks = new LinkedHashSet<>();
    private final Set<String> notifications = new LinkedHashSet<>();
    private final Set<String> postReports = new LinkedHashSet<>();
    private final Set<String> commentUpvotes = new LinkedHashSet<>();
    private final Set<String> commentReports = new LinkedHashSet<>();
    /** post id -> user -> chosen option (1 to 4) */
    private final Map<Integer, Map<String, Integer>> answers = new HashMap<>();

    TimelineService(StandInServer server) throws IOException {
        for (JsonElement user : read(server, "timeline/users.json").getAsJsonArray()) {
            users.put(text(user.getAsJsonObject(), "uuid"), user.getAsJsonObject());
        }
        for (JsonElement post : read(server, "timeline/posts.json").getAsJsonArray()) {
            posts.add(post.getAsJsonObject());
        }
        for (JsonElement comment : read(server, "timeline/comments.json").getAsJsonArray()) {
            comments.add(comment.getAsJsonObject());
        }
        JsonObject state = read(server, "timeline/state.json").getAsJsonObject();
        for (JsonElement pair : state.getAsJsonArray("follows")) {
            follows.add(key(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString()));
        }
        for (JsonElement pair : state.getAsJsonArray("post_upvotes")) {
            postUpvotes.add(key(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsInt()));
        }
        for (JsonElement pair : state.getAsJsonArray("bookmarks")) {
            bookmarks.add(key(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsInt()));
        }
        for (JsonElement answer : state.getAsJsonArray("answers")) {
            JsonArray a = answer.getAsJsonArray();
            answers.computeIfAbsent(a.get(1).getAsInt(), id -> new LinkedHashMap<>()).put(a.get(0).getAsString(), a.get(2).getAsInt());
        }
        server.addEndpoint("get-timeline", this::timeline);
        server.addEndpoint("get-post", this::post);
        server.addEndpoint("upvote-post", r -> togglePost(r, postUpvotes, "upvote_post", "Post liked.", "Like removed."));
        server.addEndpoint("bookmark-post", r -> togglePost(r, bookmarks, "bookmark_post", "Post saved.", "Post removed from saved posts."));
        server.addEndpoint("post-notification", r -> togglePost(r, notifications, "post_notification",
                "Notifications on for this post.", "Notifications off for this post."));
        server.addEndpoint("report-post", this::reportPost);
        server.addEndpoint("delete-post", this::deletePost);
        server.addEndpoint("post-mcq-survey-answer", this::answer);
        server.addEndpoint("create-user-post", this::createPost);
        server.addEndpoint("get-comments", this::comments);
        server.addEndpoint("upvote-comment", this::upvoteComment);
        server.addEndpoint("report-comment", this::reportComment);
        server.addEndpoint("delete-comment", this::deleteComment);
        server.addEndpoint("follow-user", this::follow);
        server.addEndpoint("get-other-user-profile", this::profile);
        server.addEndpoint("get-follower-following-list", this::followList);
    }

    private static JsonElement read(StandInServer server, String file) throws IOException {
        return JsonParser.parseString(server.readData(file));
    }

    private static String key(String user, Object id) {
        return user + "|" + id;
    }

    private static int count(Set<String> keys, Object id) {
        int n = 0;
        for (String k : keys) {
            if (k.endsWith("|" + id)) n++;
        }
        return n;
    }

    private static int intParam(StandInServer.Request request, String name, int absent) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) return absent;
        return request.requiredInt(name);
    }

    private static String trimmed(StandInServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }

    /** The acting user; the app sends "null" when nobody is logged in. */
    private static String user(StandInServer.Request request) {
        String user = request.param("user_uuid");
        if (user == null || user.isEmpty() || user.equals("null")) {
            throw new StandInServer.HttpError(401, "login required");
        }
        return user;
    }

    private static String result(String dataKey, int isInsert, int currentCount, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("is_insert", isInsert);
        result.addProperty("current_count", currentCount);
        result.addProperty("message", message);
        return wrap(dataKey, result);
    }

    private static String wrap(String dataKey, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add(dataKey, data);
        return reply.toString();
    }

    private JsonObject userInfo(String uuid) {
        JsonObject info = new JsonObject();
        JsonObject user = users.get(uuid);
        if (user != null) {
            info.addProperty("name", text(user, "name"));
            info.addProperty("photo_url", text(user, "photo_url"));
            info.addProperty("about_me", text(user, "about_me"));
        }
        return info;
    }

    private JsonObject findPost(int id) {
        for (JsonObject post : posts) {
            if (intValue(post, "id") == id) return post;
        }
        return null;
    }

    private JsonObject existingPost(StandInServer.Request request) {
        JsonObject post = findPost(intParam(request, "post_id", 0));
        if (post == null) throw new StandInServer.HttpError(404, "no such post");
        return post;
    }

    private JsonObject existingComment(StandInServer.Request request) {
        int id = intParam(request, "comment_id", 0);
        for (JsonObject comment : comments) {
            if (intValue(comment, "id") == id) return comment;
        }
        throw new StandInServer.HttpError(404, "no such comment");
    }

    private JsonObject answerCount(int postId, String viewer) {
        int[] counts = new int[5];
        Map<String, Integer> byUser = answers.getOrDefault(postId, new HashMap<>());
        for (int option : byUser.values()) counts[option]++;
        JsonObject count = new JsonObject();
        count.addProperty("user_answer", byUser.getOrDefault(viewer, 0));
        count.addProperty("count_a", counts[1]);
        count.addProperty("count_b", counts[2]);
        count.addProperty("count_c", counts[3]);
        count.addProperty("count_d", counts[4]);
        return count;
    }

    /** A post as the viewer sees it: author, computed counts and the viewer's own flags. */
    private JsonObject view(JsonObject post, String viewer) {
        int id = intValue(post, "id");
        JsonObject view = post.deepCopy();
        view.add("author", userInfo(text(post, "user_uuid")));
        JsonObject upvotes = new JsonObject();
        upvotes.addProperty("post_id", id);
        upvotes.addProperty("upvotes_count", count(postUpvotes, id));
        view.add("upvotes_count", upvotes);
        int commentCount = 0;
        for (JsonObject comment : comments) {
            if (intValue(comment, "post_id") == id) commentCount++;
        }
        JsonObject commentsCount = new JsonObject();
        commentsCount.addProperty("post_id", id);
        commentsCount.addProperty("comment_count", commentCount);
        view.add("comments_count", commentsCount);
        view.addProperty("has_user_upvote", postUpvotes.contains(key(viewer, id)) ? 1 : 0);
        view.addProperty("has_user_bookmarked", bookmarks.contains(key(viewer, id)) ? 1 : 0);
        view.addProperty("is_notification_on", notifications.contains(key(viewer, id)) ? 1 : 0);
        if (post.has("option1")) view.add("mcq_data", answerCount(id, viewer));
        return view;
    }

    /** 1 all, 2 the team's (admin) posts, 3 the study category's, 4 the result category's, 5 saved, 6 a user's. */
    private boolean matches(JsonObject post, int filter, StandInServer.Request request, String viewer) {
        switch (filter) {
            case 2:
                JsonObject author = users.get(text(post, "user_uuid"));
                return author != null && author.has("admin") && author.get("admin").getAsBoolean();
            case 3:
                return intValue(post, "study_category_id") > 0 && intValue(post, "study_category_id") == intParam(request, "study_category_id", 0);
            case 4:
                return intValue(post, "result_category_id") > 0 && intValue(post, "result_category_id") == intParam(request, "result_category_id", 0);
            case 5:
                return bookmarks.contains(key(viewer, intValue(post, "id")));
            case 6:
                return text(post, "user_uuid").equals(request.param("other_user_uuid"));
            default:
                return true;
        }
    }

    private String timeline(StandInServer.Request request) {
        int maxId = intParam(request, "max_id", 0);
        int filter = intParam(request, "post_filter_type", 1);
        String viewer = request.param("user_uuid");
        JsonArray list = new JsonArray();
        for (int i = posts.size() - 1; i >= 0 && list.size() < POST_PAGE; i--) {
            JsonObject post = posts.get(i);
            if ((maxId <= 0 || intValue(post, "id") < maxId) && matches(post, filter, request, viewer)) {
                list.add(view(post, viewer));
            }
        }
        return wrap("posts", list);
    }

    private String post(StandInServer.Request request) {
        JsonObject post = findPost(intParam(request, "post_id", 0));
        if (post == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Post not found.");
            return reply.toString();
        }
        return wrap("post", view(post, request.param("user_uuid")));
    }

    private String togglePost(StandInServer.Request request, Set<String> keys, String dataKey, String on, String off) {
        String user = user(request);
        int id = intValue(existingPost(request), "id");
        boolean added = keys.add(key(user, id));
        if (!added) keys.remove(key(user, id));
        return result(dataKey, added ? 1 : -1, count(keys, id), added ? on : off);
    }

    private String reportPost(StandInServer.Request request) {
        String user = user(request);
        int id = intValue(existingPost(request), "id");
        boolean added = postReports.add(key(user, id));
        return result("report_post", added ? 1 : 0, count(postReports, id),
                added ? "Post reported." : "You already reported this post.");
    }

    private String deletePost(StandInServer.Request request) {
        String user = user(request);
        JsonObject post = existingPost(request);
        if (!text(post, "user_uuid").equals(user)) {
            return result("delete_post", 0, 0, "You can delete only your own posts.");
        }
        posts.remove(post);
        int id = intValue(post, "id");
        comments.removeIf(comment -> intValue(comment, "post_id") == id);
        answers.remove(id);
        for (Set<String> keys : List.of(postUpvotes, bookmarks, notifications, postReports)) {
            keys.removeIf(k -> k.endsWith("|" + id));
        }
        return result("delete_post", 1, 0, "Post deleted.");
    }

    /** The first answer of a user stays; a later one is refused with is_insert -1 and the first. */
    private String answer(StandInServer.Request request) {
        String user = user(request);
        JsonObject post = existingPost(request);
        int option = intParam(request, "user_answer_id", 0);
        if (!post.has("option1") || option < 1 || option > 4) {
            throw new StandInServer.HttpError(400, "not an option of this post");
        }
        int id = intValue(post, "id");
        Map<String, Integer> byUser = answers.computeIfAbsent(id, k -> new LinkedHashMap<>());
        boolean first = !byUser.containsKey(user);
        String message;
        if (!first) {
            message = "You have already answered.";
        } else {
            byUser.put(user, option);
            int right = intValue(post, "option_answer");
            message = right == 0 ? "Thanks for your answer." : right == option ? "Right answer." : "Wrong answer.";
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_insert", first ? 1 : -1);
        result.addProperty("message", message);
        result.addProperty("user_answer", byUser.get(user));
        result.add("option_answer_count", answerCount(id, user));
        return wrap("post_mcq_survey_answer", result);
    }

    /**
     * Multipart: the text is the "description" part, an optional "image" file. With option1 it is
     * an MCQ post (type 9: a question or title, two options or more, option_answer 1 to 4), else a
     * text/image post (type 8). The answer is {"is_insert": new post id} or 0 with the reason.
     */
    private String createPost(StandInServer.Request request) {
        String user = user(request);
        String description = trimmed(request, "description");
        String title = trimmed(request, "title");
        boolean mcq = request.param("option1") != null;
        String refused = null;
        if (mcq) {
            int options = 0;
            for (int i = 1; i <= 4; i++) {
                if (!trimmed(request, "option" + i).isEmpty()) options++;
            }
            int answer = intParam(request, "option_answer", 0);
            if (description.isEmpty() && title.isEmpty()) refused = "Write the question.";
            else if (options < 2) refused = "Give two options or more.";
            else if (answer < 1 || answer > 4 || trimmed(request, "option" + answer).isEmpty()) refused = "Mark the right option.";
        } else if (description.isEmpty() && !request.files.containsKey("image")) {
            refused = "Write something or add an image.";
        }
        JsonObject reply = new JsonObject();
        if (refused != null) {
            reply.addProperty("is_insert", 0);
            reply.addProperty("message", refused);
            return reply.toString();
        }
        int id = 0;
        for (JsonObject post : posts) id = Math.max(id, intValue(post, "id"));
        id++;
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("post_type", mcq ? 9 : 8);
        post.addProperty("user_uuid", user);
        post.addProperty("title", title);
        post.addProperty("description", description);
        if (mcq) {
            for (int i = 1; i <= 4; i++) post.addProperty("option" + i, trimmed(request, "option" + i));
            post.addProperty("option_answer", intParam(request, "option_answer", 0));
        }
        if (request.files.containsKey("image")) post.addProperty("image", "post-" + id + ".jpg");
        post.addProperty("study_category_id", intParam(request, "study_category_id", 0));
        post.addProperty("result_category_id", intParam(request, "result_category_id", 0));
        post.addProperty("category_group_title", trimmed(request, "category_group_title"));
        post.addProperty("updated_at", LocalDateTime.now().format(TIME));
        posts.add(post);
        reply.addProperty("is_insert", id);
        reply.addProperty("message", "Post created.");
        return reply.toString();
    }

    /** Comments of post_id, or the replies of comment_id when it is given. */
    private String comments(StandInServer.Request request) {
        int parent = intParam(request, "comment_id", 0);
        int postId = intParam(request, "post_id", 0);
        int maxId = intParam(request, "max_id", 0);
        String viewer = request.param("user_uuid");
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && list.size() < COMMENT_PAGE; i--) {
            JsonObject comment = comments.get(i);
            int id = intValue(comment, "id");
            boolean listed = parent > 0 ? intValue(comment, "parent_id") == parent
                    : intValue(comment, "post_id") == postId && intValue(comment, "parent_id") == 0;
            if (!listed || (maxId > 0 && id >= maxId)) continue;
            JsonObject view = comment.deepCopy();
            view.add("author", userInfo(text(comment, "user_uuid")));
            view.addProperty("has_user_upvote", commentUpvotes.contains(key(viewer, id)) ? 1 : 0);
            JsonObject upvotes = new JsonObject();
            upvotes.addProperty("comment_id", id);
            upvotes.addProperty("upvotes_count", count(commentUpvotes, id));
            view.add("upvotes_count", upvotes);
            int replies = 0;
            for (JsonObject other : comments) {
                if (intValue(other, "parent_id") == id) replies++;
            }
            JsonObject repliesCount = new JsonObject();
            repliesCount.addProperty("post_id", intValue(comment, "post_id"));
            repliesCount.addProperty("comment_count", replies);
            view.add("comments_count", repliesCount);
            list.add(view);
        }
        return wrap("comments", list);
    }

    private String upvoteComment(StandInServer.Request request) {
        String user = user(request);
        int id = intValue(existingComment(request), "id");
        boolean added = commentUpvotes.add(key(user, id));
        if (!added) commentUpvotes.remove(key(user, id));
        return result("upvote_comment", added ? 1 : -1, count(commentUpvotes, id), added ? "Comment liked." : "Like removed.");
    }

    private String reportComment(StandInServer.Request request) {
        String user = user(request);
        int id = intValue(existingComment(request), "id");
        boolean added = commentReports.add(key(user, id));
        return result("report_comment", added ? 1 : 0, count(commentReports, id),
                added ? "Comment reported." : "You already reported this comment.");
    }

    /** Only the writer deletes a comment; its replies go with it. */
    private String deleteComment(StandInServer.Request request) {
        String user = user(request);
        JsonObject comment = existingComment(request);
        if (!text(comment, "user_uuid").equals(user)) {
            return result("delete_comment", 0, 0, "You can delete only your own comments.");
        }
        int id = intValue(comment, "id");
        comments.removeIf(c -> intValue(c, "id") == id || intValue(c, "parent_id") == id);
        commentUpvotes.removeIf(k -> k.endsWith("|" + id));
        commentReports.removeIf(k -> k.endsWith("|" + id));
        return result("delete_comment", 1, 0, "Comment deleted.");
    }

    private int followers(String uuid) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith("|" + uuid)) n++;
        }
        return n;
    }

    private String follow(StandInServer.Request request) {
        String user = user(request);
        String other = request.required("other_user_uuid");
        String name = users.containsKey(other) ? text(users.get(other), "name") : "this user";
        if (other.equals(user)) {
            return result("follow_user", 0, followers(other), "You cannot follow yourself.");
        }
        boolean added = follows.add(key(user, other));
        if (!added) follows.remove(key(user, other));
        return result("follow_user", added ? 1 : -1, followers(other),
                added ? "You are now following " + name + "." : "You unfollowed " + name + ".");
    }

    private String profile(StandInServer.Request request) {
        String other = request.required("other_user_uuid");
        int postCount = 0;
        for (JsonObject post : posts) {
            if (text(post, "user_uuid").equals(other)) postCount++;
        }
        int following = 0;
        for (String f : follows) {
            if (f.startsWith(other + "|")) following++;
        }
        JsonObject profile = new JsonObject();
        profile.add("user_info", userInfo(other));
        profile.addProperty("is_user_following", follows.contains(key(request.param("user_uuid"), other)));
        profile.addProperty("post_count", String.valueOf(postCount));
        profile.addProperty("follower_count", String.valueOf(followers(other)));
        profile.addProperty("following_count", String.valueOf(following));
        return wrap("other_user_profile", profile);
    }

    /** follower_following 1: who follows other_user_uuid; 2: whom it follows. */
    private String followList(StandInServer.Request request) {
        String other = request.required("other_user_uuid");
        boolean followers = intParam(request, "follower_following", 1) == 1;
        int page = intParam(request, "page_number", 0);
        String viewer = request.param("user_uuid");
        List<String> people = new ArrayList<>();
        for (String f : follows) {
            String[] pair = f.split("\\|");
            if (followers && pair[1].equals(other)) people.add(pair[0]);
            if (!followers && pair[0].equals(other)) people.add(pair[1]);
        }
        JsonArray list = new JsonArray();
        for (int i = page * USER_PAGE; i < people.size() && i < (page + 1) * USER_PAGE; i++) {
            String uuid = people.get(i);
            JsonObject row = userInfo(uuid);
            row.addProperty("uuid", uuid);
            if (follows.contains(key(viewer, uuid))) row.addProperty("is_user_following", "1");
            list.add(row);
        }
        return wrap("follower_following_list", list);
    }
}

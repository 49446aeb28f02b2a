// Stand-in for the maker's editorial endpoints and for the outside translation service (a small word list).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sub-categories (data/editorial/categories.json) belong to a parent category; articles
 * (articles.json) to a sub-category, dated "days_ago" days before the day the server runs.
 * A category id asks for its own articles and those of its sub-categories. Pages hold PAGE_SIZE
 * articles, newest (highest id) first, below max_content_id. The translation endpoint answers in
 * the form of the outside service ({"code", "lang", "text": [...]}) from data/editorial/words.json.
 */
class EditorialService {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonObject words;

    EditorialService(StandInServer server) throws IOException {
        for (JsonElement e : JsonParser.parseString(server.readData("editorial/categories.json")).getAsJsonArray()) {
            categories.add(e.getAsJsonObject());
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : JsonParser.parseString(server.readData("editorial/articles.json")).getAsJsonArray()) {
            JsonObject article = e.getAsJsonObject();
            LocalDate day = today.minusDays(article.remove("days_ago").getAsLong());
            article.addProperty("updated_at", day + " 09:00:00");
            articles.add(article);
        }
        words = JsonParser.parseString(server.readData("editorial/words.json")).getAsJsonObject();
        server.addHostAlias("translater_host");
        server.addEndpoint("get-home-data", request -> subCategories(request.requiredInt("parent_id")).toString());
        server.addEndpoint("get-content-and-subcat-ids-by-cat-id", request -> idsOf(page(request)).toString());
        // the books service answers this endpoint for its own categories
        StandInServer.Handler books = server.getEndpoint("get-previous-content-by-cat-id");
        server.addEndpoint("get-previous-content-by-cat-id", request -> books == null || isEditorialCategory(request.requiredInt("id"))
                ? toArray(page(request)).toString() : books.handle(request));
        server.addEndpoint("get-content-by-product-ids-array", request -> byIds(request.required("id_array")).toString());
        server.addEndpoint("get-contents-by-next-or-previous-date", this::byDate);
        server.addEndpoint("get-content-by-id-old-format", request -> byId(request.requiredInt("id")));
        server.addEndpoint("api/v1.5/tr.json/translate", this::translate);
    }

    private boolean isEditorialCategory(int catId) {
        for (JsonObject category : categories) {
            if (category.get("id").getAsInt() == catId || category.get("parent_id").getAsInt() == catId) {
                return true;
            }
        }
        return false;
    }

    private JsonArray subCategories(int parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories) {
            if (category.get("parent_id").getAsInt() == parentId) {
                list.add(category);
            }
        }
        return list;
    }

    /** The category itself and its sub-categories. */
    private Set<Integer> categoryIds(int catId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(catId);
        for (JsonElement category : subCategories(catId)) {
            ids.add(category.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    private List<JsonObject> articlesOf(int catId) {
        Set<Integer> ids = categoryIds(catId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : articles) {
            if (ids.contains(article.get("category_id").getAsInt())) {
                list.add(article);
            }
        }
        list.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return list;
    }

    private List<JsonObject> page(StandInServer.Request request) {
        long maxId = Long.parseLong(request.param("max_content_id") == null ? String.valueOf(Long.MAX_VALUE) : request.param("max_content_id"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject article : articlesOf(request.requiredInt("id"))) {
            if (article.get("id").getAsLong() < maxId && page.size() < PAGE_SIZE) {
                page.add(article);
            }
        }
        return page;
    }

    private static JsonArray idsOf(List<JsonObject> list) {
        JsonArray ids = new JsonArray();
        for (JsonObject article : list) {
            JsonObject id = new JsonObject();
            id.add("id", article.get("id"));
            id.add("category_id", article.get("category_id"));
            ids.add(id);
        }
        return ids;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** id_array is "[3,7]" (or "3,7"). */
    private JsonArray byIds(String idArray) {
        Set<String> ids = new HashSet<>();
        for (String id : idArray.replace("[", "").replace("]", "").split(",")) {
            ids.add(id.trim());
        }
        JsonArray list = new JsonArray();
        for (JsonObject article : articles) {
            if (ids.contains(article.get("id").getAsString())) {
                list.add(article);
            }
        }
        return list;
    }

    /** The category's articles of the day "date" (yyyyMMdd). */
    private String byDate(StandInServer.Request request) {
        String day = LocalDate.parse(request.required("date"), DAY).toString();
        JsonArray list = new JsonArray();
        for (JsonObject article : articlesOf(request.requiredInt("id"))) {
            if (article.get("updated_at").getAsString().startsWith(day)) {
                list.add(article);
            }
        }
        return list.toString();
    }

    private String byId(int id) {
        for (JsonObject article : articles) {
            if (article.get("id").getAsInt() == id) {
                return article.toString();
            }
        }
        throw new StandInServer.HttpError(404, "no article " + id);
    }

    /** lang is "en-hi" or "hi-en"; an unknown word or pair answers code 404 with no text. */
    private String translate(StandInServer.Request request) {
        String lang = request.required("lang");
        String text = request.required("text").trim();
        JsonObject pairs = words.getAsJsonObject(lang);
        JsonElement meaning = pairs == null ? null : pairs.get(text.toLowerCase());
        JsonObject reply = new JsonObject();
        reply.addProperty("code", meaning != null ? 200 : 404);
        reply.addProperty("lang", lang);
        JsonArray texts = new JsonArray();
        if (meaning != null) {
            texts.add(meaning.getAsString());
        }
        reply.add("text", texts);
        return reply.toString();
    }
}

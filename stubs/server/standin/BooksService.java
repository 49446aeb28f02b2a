// Stand-in for the maker's NCERT books server: subjects, books, important info, study mappings and the book PDFs from data/books.
package standin;

import static standin.StandInServer.intValue;
import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Categories (data/books/categories.json: a tree by parent_id), books (books.json: by subject_id,
 * with the PDF folder pdf_path) and important-info articles (contents.json: by cat_id).
 * <ul>
 * <li>get-ncrt-content-v3 (id, max_content_id): the books of subject id newer than max_content_id,
 * {"pdf_path", "data": [...]}.</li>
 * <li>get-ncert-unique-title-by-cat-id (id, max_content_id): the books of subject id older than
 * max_content_id, one per title, newest first.</li>
 * <li>get-subcategories-tree (id, level): {"data": [...]}, the categories down to level below id.</li>
 * <li>get-study-mapping-categories (category_id): the children of the category as mappings, with
 * the category's whiteboard image and PDF paths.</li>
 * <li>get-previous-content-by-cat-id (id, max_content_id): the articles of category id older than
 * max_content_id, newest first, without their text (description "").</li>
 * <li>get-content-by-id (id): the article with its text, in a list (empty when unknown).</li>
 * <li>{pdf_path}{book id}/{pdf}: the book's PDF (data/books/sample.pdf).</li>
 * </ul>
 */
class BooksService {
    private final JsonArray categories;
    private final JsonArray books;
    private final JsonArray contents;
    private final String pdfPath;

    BooksService(StandInServer server) throws IOException {
        categories = JsonParser.parseString(server.readData("books/categories.json")).getAsJsonArray();
        JsonObject bookData = JsonParser.parseString(server.readData("books/books.json")).getAsJsonObject();
        pdfPath = bookData.get("pdf_path").getAsString();
        books = bookData.getAsJsonArray("books");
        contents = JsonParser.parseString(server.readData("books/contents.json")).getAsJsonArray();
        server.addEndpoint("get-ncrt-content-v3", this::booksOfSubject);
        server.addEndpoint("get-ncert-unique-title-by-cat-id", this::uniqueTitles);
        server.addEndpoint("get-subcategories-tree", this::subcategoriesTree);
        server.addEndpoint("get-study-mapping-categories", this::studyMappings);
        server.addEndpoint("get-previous-content-by-cat-id", this::previousContent);
        server.addEndpoint("get-content-by-id", this::contentById);
        String pdf = server.readData("books/sample.pdf");
        for (JsonElement book : books) {
            JsonObject object = book.getAsJsonObject();
            server.addEndpoint(pdfPath + object.get("id").getAsInt() + "/" + object.get("pdf").getAsString(), request -> pdf);
        }
    }

    private static int intParam(StandInServer.Request request, String name, Integer defaultValue) {
        String value = request.param(name);
        if ((value == null || value.trim().isEmpty()) && defaultValue != null) {
            return defaultValue;
        }
        return request.requiredInt(name);
    }

    private static JsonObject book(JsonObject book) {
        JsonObject out = new JsonObject();
        out.addProperty("id", intValue(book, "id"));
        out.addProperty("title", text(book, "title"));
        out.addProperty("pdf", text(book, "pdf"));
        out.addProperty("updated_at", text(book, "updated_at"));
        return out;
    }

    private String booksOfSubject(StandInServer.Request request) {
        int subject = intParam(request, "id", null);
        int maxContentId = intParam(request, "max_content_id", 0);
        JsonArray data = new JsonArray();
        for (JsonElement element : books) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "subject_id") == subject && intValue(object, "id") > maxContentId) {
                data.add(book(object));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pdf_path", pdfPath);
        reply.add("data", data);
        return reply.toString();
    }

    private String uniqueTitles(StandInServer.Request request) {
        int subject = intParam(request, "id", null);
        int maxContentId = intParam(request, "max_content_id", Integer.MAX_VALUE);
        JsonArray data = new JsonArray();
        Set<String> titles = new HashSet<>();
        for (int i = books.size() - 1; i >= 0; i--) {
            JsonObject object = books.get(i).getAsJsonObject();
            if (intValue(object, "subject_id") == subject && intValue(object, "id") < maxContentId
                    && titles.add(text(object, "title"))) {
                data.add(book(object));
            }
        }
        return data.toString();
    }

    private String subcategoriesTree(StandInServer.Request request) {
        JsonArray data = new JsonArray();
        addChildren(data, intParam(request, "id", null), intParam(request, "level", 1));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    private void addChildren(JsonArray data, int parent, int levels) {
        if (levels <= 0) {
            return;
        }
        for (JsonElement element : categories) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "parent_id") == parent) {
                JsonObject subject = new JsonObject();
                subject.addProperty("id", intValue(object, "id"));
                subject.addProperty("title", text(object, "title"));
                subject.addProperty("is_leaf_category", intValue(object, "is_leaf_category"));
                subject.addProperty("category_type", intValue(object, "category_type"));
                subject.addProperty("is_content", intValue(object, "is_content"));
                subject.addProperty("other_properties", text(object, "other_properties"));
                data.add(subject);
                addChildren(data, intValue(object, "id"), levels - 1);
            }
        }
    }

    private String studyMappings(StandInServer.Request request) {
        int categoryId = intParam(request, "category_id", null);
        JsonObject reply = new JsonObject();
        JsonArray mappings = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "id") == categoryId) {
                reply.addProperty("whiteboard_image_path", text(object, "whiteboard_image_path"));
                reply.addProperty("whiteboard_pdf_path", text(object, "whiteboard_pdf_path"));
            }
            if (intValue(object, "parent_id") == categoryId) {
                JsonObject mapping = new JsonObject();
                mapping.addProperty("sub_cat_id", intValue(object, "id"));
                mapping.addProperty("title", text(object, "title"));
                mapping.addProperty("image_path", text(object, "image_path"));
                mapping.addProperty("category_type", intValue(object, "category_type"));
                mapping.addProperty("ranking", intValue(object, "ranking"));
                mapping.addProperty("is_leaf_category", intValue(object, "is_leaf_category"));
                mapping.addProperty("is_content", intValue(object, "is_content"));
                mapping.addProperty("language_id", intValue(object, "language_id"));
                mapping.addProperty("column_host", text(object, "column_host"));
                mapping.addProperty("column_other_properties", text(object, "other_properties"));
                mappings.add(mapping);
            }
        }
        reply.add("mapping_sub_categories", mappings);
        return reply.toString();
    }

    private String previousContent(StandInServer.Request request) {
        int catId = intParam(request, "id", null);
        int maxContentId = intParam(request, "max_content_id", Integer.MAX_VALUE);
        JsonArray data = new JsonArray();
        for (int i = contents.size() - 1; i >= 0; i--) {
            JsonObject object = contents.get(i).getAsJsonObject();
            if (intValue(object, "cat_id") == catId && intValue(object, "id") < maxContentId) {
                JsonObject item = object.deepCopy();
                item.addProperty("description", "");
                data.add(item);
            }
        }
        return data.toString();
    }

    private String contentById(StandInServer.Request request) {
        int id = intParam(request, "id", null);
        JsonArray data = new JsonArray();
        for (JsonElement element : contents) {
            if (intValue(element.getAsJsonObject(), "id") == id) {
                data.add(element);
            }
        }
        return data.toString();
    }
}

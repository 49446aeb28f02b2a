// Stand-in for the maker's study server (host_study): exam categories, their mapped categories and sub-category trees from data/study.
package standin;

import static standin.StandInServer.intValue;
import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Categories (data/study/categories.json: a tree by parent_id, the exam boards under 3) and
 * mappings (mappings.json: category_id lists child_id, a category of any tree, with the title and
 * type it has there).
 * <ul>
 * <li>get-study-categories (category_id, level): {"sub_categories": [...]}, the children of the
 * category, each with its "children" down to level.</li>
 * <li>get-study-mapping-categories (category_id, level): {"mapping_sub_categories": [...]}, the
 * categories mapped to the category, each with its own children down to level (default 1, none),
 * and the category's whiteboard paths.</li>
 * <li>get-study-with-mapping-categories (category_id): {"sub_categories": [...]}, the children of
 * the category, each with its mapped categories under "mappingcats".</li>
 * <li>get-subcategories-tree (id, level): {"data": [...]}, the categories down to level below id.</li>
 * </ul>
 * The books service answers the last two for the categories that are not the study's.
 */
class StudyService {
    private final JsonArray categories;
    private final JsonArray mappings;

    StudyService(StandInServer server) throws IOException {
        categories = JsonParser.parseString(server.readData("study/categories.json")).getAsJsonArray();
        mappings = JsonParser.parseString(server.readData("study/mappings.json")).getAsJsonArray();
        server.addEndpoint("get-study-categories", request -> reply("sub_categories",
                children(request.requiredInt("category_id"), level(request))).toString());
        server.addEndpoint("get-study-with-mapping-categories", this::withMappings);
        StandInServer.Handler booksMappings = server.getEndpoint("get-study-mapping-categories");
        server.addEndpoint("get-study-mapping-categories", request -> booksMappings == null
                || isStudyCategory(request.requiredInt("category_id")) ? mappingReply(request) : booksMappings.handle(request));
        StandInServer.Handler booksTree = server.getEndpoint("get-subcategories-tree");
        server.addEndpoint("get-subcategories-tree", request -> booksTree == null
                || isStudyCategory(request.requiredInt("id")) ? treeReply(request) : booksTree.handle(request));
    }

    private static int level(StandInServer.Request request) {
        String level = request.param("level");
        return level == null || level.trim().isEmpty() ? 1 : request.requiredInt("level");
    }

    private static JsonObject reply(String key, JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add(key, list);
        return reply;
    }

    private boolean isStudyCategory(int id) {
        for (JsonElement element : categories) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "id") == id || intValue(object, "parent_id") == id) {
                return true;
            }
        }
        for (JsonElement element : mappings) {
            if (intValue(element.getAsJsonObject(), "category_id") == id) {
                return true;
            }
        }
        return false;
    }

    /** A category as the app reads it (its id under idKey), with children down to levels below. */
    private JsonObject category(JsonObject source, String idKey, int id, int parentId, int levels) {
        JsonObject out = new JsonObject();
        out.addProperty(idKey, id);
        out.addProperty("parent_id", parentId);
        out.addProperty("title", text(source, "title"));
        out.addProperty("image", text(source, "image"));
        out.addProperty("ranking", intValue(source, "ranking"));
        out.addProperty("category_type", intValue(source, "item_type"));
        out.addProperty("host_alias", text(source, "host_alias"));
        out.addProperty("is_mapping_category", intValue(source, "is_mapping_category"));
        out.addProperty("other_properties", text(source, "other_properties"));
        JsonArray children = children(id, levels);
        if (children.size() > 0) {
            out.add("children", children);
        }
        return out;
    }

    private JsonArray children(int parent, int levels) {
        JsonArray list = new JsonArray();
        if (levels <= 0) {
            return list;
        }
        for (JsonElement element : categories) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "parent_id") == parent) {
                list.add(category(object, "id", intValue(object, "id"), parent, levels - 1));
            }
        }
        return list;
    }

    private JsonArray mapped(int categoryId, int levels) {
        JsonArray list = new JsonArray();
        for (JsonElement element : mappings) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "category_id") == categoryId) {
                list.add(category(object, "child_id", intValue(object, "child_id"), categoryId, levels - 1));
            }
        }
        return list;
    }

    private String mappingReply(StandInServer.Request request) {
        int categoryId = request.requiredInt("category_id");
        JsonObject reply = reply("mapping_sub_categories", mapped(categoryId, level(request)));
        for (JsonElement element : categories) {
            JsonObject object = element.getAsJsonObject();
            if (intValue(object, "id") == categoryId) {
                reply.addProperty("whiteboard_image_path", text(object, "whiteboard_image_path"));
                reply.addProperty("whiteboard_pdf_path", text(object, "whiteboard_pdf_path"));
            }
        }
        return reply.toString();
    }

    private String withMappings(StandInServer.Request request) {
        JsonArray sections = children(request.requiredInt("category_id"), 1);
        for (JsonElement section : sections) {
            JsonObject object = section.getAsJsonObject();
            object.add("mappingcats", mapped(intValue(object, "id"), 1));
        }
        return reply("sub_categories", sections).toString();
    }

    private String treeReply(StandInServer.Request request) {
        JsonArray data = new JsonArray();
        addTree(data, request.requiredInt("id"), level(request));
        return reply("data", data).toString();
    }

    private void addTree(JsonArray data, int parent, int levels) {
        for (JsonElement element : children(parent, levels > 0 ? 1 : 0)) {
            data.add(element);
            addTree(data, element.getAsJsonObject().get("id").getAsInt(), levels - 1);
        }
    }
}

/*
 * Fetches content from a remote config service and stores it in the local books database. Each
 * fetch method builds a parameter map and calls ConfigManager.getData with a named endpoint and a
 * small callback object; that callback returns the response through a static dispatch method to a
 * private handler. The handler parses the JSON with Gson, reports missing, empty or malformed data
 * to the ResultCallback, and otherwise runs a save task inside a database transaction, which
 * reports success after saving. Study mappings follow their own chain: syncStudyMappings runs a
 * MappingTask whose callback fetches the mapping categories and then runs a second MappingTask
 * with them, and the loading flag tells the task which run it is.
 */
package app.content;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;

import app.core.NcertSdk;
import app.data.BooksDbHelper;
import app.data.ListCallback;
import app.data.MappingSyncCallback;
import app.model.Book;
import app.model.ContentItem;
import app.model.MappingCategory;
import app.task.MappingTask;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentRepository {

    /**
     * Shared ConfigManager instance used for every request; it stays null if the constructor
     * failed, and then every fetch method returns without calling its callback.
     */
    private ConfigManager configManager;
    /**
     * Namespace passed to each getData call; fetches are skipped while it is null.
     */
    private String configName;

    /**
     * Database helper handed to MappingTask; the response handlers get the database again from
     * NcertSdk instead of using this field.
     */
    private BooksDbHelper dao;

    /**
     * Fields are assigned in order and any exception is printed and swallowed, so a failure in
     * getInstance leaves all three null, while a failure in requireInstance leaves only dao null
     * and fetches still run.
     */
    public ContentRepository(String namespace) {
        try {
            this.configManager = ConfigManager.getInstance();
            this.configName = namespace ;
            this.dao = NcertSdk.requireInstance().getDatabase();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry points through which the per-request callback classes reach the private
     * handlers; each passes its arguments straight through.
     */
    public static void dispatchNcrtContent(ContentRepository repository, int categoryId, ResultCallback cb, boolean success, String response) {
        repository.handleNcrtContent(categoryId, cb, success, response);
    }

    public static void dispatchContentById(ContentRepository repository, ResultCallback cb, boolean success, String response) {
        repository.handleContentById(cb, success, response);
    }

    public static void dispatchUniqueTitles(ContentRepository repository, int categoryId, ResultCallback cb, boolean success, String response) {
        repository.handleUniqueTitles(categoryId, cb, success, response);
    }

    public static void dispatchPreviousContent(ContentRepository repository, ResultCallback cb, boolean success, String response) {
        repository.handlePreviousContent(cb, success, response);
    }

    public static void dispatchSubcategoriesTree(ContentRepository repository, int categoryId, ResultCallback cb, boolean success, String response) {
        repository.handleSubcategoriesTree(categoryId, cb, success, response);
    }

    public static void dispatchStudyMappings(ContentRepository repository, ListCallback cb, boolean success, String response) {
        repository.handleStudyMappings(cb, success, response);
    }

    /**
     * Passed to MappingTask to mark the run: true for the first run started by syncStudyMappings,
     * false for the second run after MappingCallback receives the categories. It is instance
     * state, so syncs that overlap on one repository share it.
     */
    boolean loading = true;
    /**
     * Builds a MappingTask from the current loading flag, the dao and the optional pivot image and
     * mapping list, with a MappingChainCallback that keeps the id and namespace so the follow-up
     * fetch and second run can reuse them.
     */
    final void runMappingTask(String namespace, int id, String pivotImage, List<MappingCategory> list, MappingSyncCallback callback) {
       MappingTask task = new MappingTask(
               loading,
               dao ,
               pivotImage,
               list,
               id,
               new MappingChainCallback(this, callback,id,namespace));

       task.execute();
    }

    /** Start the study mapping sync for a given category. */
    public void syncStudyMappings(String namespace, int id, MappingSyncCallback callback) {
        // Reset before the first run so a flag left false by an earlier sync does not make this
        // run look like the second pass.
        loading = true;
        // The first run has no pivot image or mapping list yet, so both are null.
        runMappingTask(namespace, id, null, null, callback);
    }

    /** Fetch NCRT content for a given subcategory id. */
    public void fetchNcrtContent(int id, int maxContentId, ResultCallback cb) {
        // With no manager or namespace the request is skipped and the callback is never called.
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("id", String.valueOf(id));
            p.put("max_content_id", String.valueOf(maxContentId));
            // For example, id 12 and maxContentId 0 send id=12 and max_content_id=0; the id also
            // travels with the callback as the parent id under which the books are saved.
            configManager.getData(ConfigManager.GET, configName, "get-ncrt-content-v3", p,
                    new NcrtContentCallback(this, id, cb));
        }
    }

    /** Fetch a single content item by id. */
    public void fetchContentById(int id, ResultCallback cb) {
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("id", String.valueOf(id));
            configManager.getData(ConfigManager.GET, configName, "get-content-by-id", p,
                    new ContentByIdCallback(this, cb));
        }
    }

    /** Fetch previous content for a given category. */
    public void fetchPreviousContent(int categoryId, int maxContentId, ResultCallback cb) {
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("id", String.valueOf(categoryId));
            p.put("max_content_id", String.valueOf(maxContentId));
            configManager.getData(ConfigManager.GET, configName, "get-previous-content-by-cat-id", p,
                    new PreviousContentCallback(this, cb));
        }
    }

    /** Fetch unique titles for a given category. */
    public void fetchUniqueTitles(int categoryId, int maxContentId, ResultCallback cb) {
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("id", String.valueOf(categoryId));
            p.put("max_content_id", String.valueOf(maxContentId));
            // The category id is kept in the callback so the returned titles are saved under it.
            configManager.getData(ConfigManager.GET, configName, "get-ncert-unique-title-by-cat-id", p,
                    new UniqueTitleCallback(this, categoryId, cb));
        }
    }

    /** Fetch subcategory tree (level 1) for a given parent category. */
    public void fetchSubcategoriesTree(int categoryId, ResultCallback cb) {
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            p.put("id", String.valueOf(categoryId));
            // Only the first level of the tree is requested.
            p.put("level", "1");
            configManager.getData(ConfigManager.GET, configName, "get-subcategories-tree", p,
                    new SubcategoriesTreeCallback(this, categoryId, cb));
        }
    }

    /** Fetch study mapping categories. */
    public void fetchStudyMappings(int categoryId, int maxContentId, ListCallback<List<MappingCategory>> cb) {
        if (configManager != null && configName != null) {
            Map<String, String> p = new HashMap<String, String>();
            // Only the category id is sent, under the key category_id.
            p.put("category_id", String.valueOf(categoryId));
            configManager.getData(ConfigManager.GET, configName, "get-study-mapping-categories", p,
                    new StudyMappingCallback(this, cb));
        }
    }

    /**
     * Result hook for the content fetches: false with "No Data" for a failed or empty response,
     * false with an empty string for an empty list, false with the exception message for a parse
     * error, and true after a save, carrying the first item's text for content-by-id and previous
     * content and an empty string for the other saves.
     */
    public interface ResultCallback {
        void onCustomResponse(boolean success, String pdfPath);
    }

    // ── Response handlers ─────────────────────────────────────────────────────
    // Parse errors are reported to the callback; storage errors are only logged.

    private void handleNcrtContent(int parentId, ResultCallback cb,
                                    boolean success, String json) {
        // A failed request or empty body is reported as "No Data" before any parsing.
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            cb.onCustomResponse(false, "No Data");
            return;
        }

        String pdfPath;
        List<Book> contents;
        try {
            JSONObject root = new JSONObject(json);
            pdfPath = root.optString("pdf_path");
            // The data value is read as a string that holds the list; optString gives an empty
            // string for a missing key, Gson returns null for empty input, and the null check
            // below reports that case.
            contents = ConfigManager.getGson().fromJson(
                    root.optString("data"), new NcrtListToken(this).getType());
            // A null or empty list fails with an empty message, unlike the "No Data" message
            // above.
            if (contents == null || contents.size() <= 0) { cb.onCustomResponse(false, ""); return; }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
            cb.onCustomResponse(false, e.getMessage());
            return;
        }
        // Saving has its own try: if getting the database or the transaction throws, the error is
        // only printed and the caller may get no result.
        try {
            final BooksDbHelper dao = NcertSdk.requireInstance().getDatabase();
            // The task saves the books with the pdf path under the parent id and reports success
            // from inside the transaction.
            dao.runInTransaction(new SaveNcrtTask(this, dao, contents, pdfPath, parentId, cb));
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void handleContentById(ResultCallback cb,
                                    boolean success, String json) {
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            cb.onCustomResponse(false, "No Data"); return;
        }
        List<ContentItem> items;
        try {
            // This response is a bare JSON array of ContentItem, not an object with a data field,
            // and only JsonSyntaxException is caught.
            items = ConfigManager.getGson().fromJson(json, new ContentByIdToken(this).getType());
            if (items == null || items.size() <= 0) { cb.onCustomResponse(false, ""); return; }
        } catch (JsonSyntaxException e) {
            e.printStackTrace(); cb.onCustomResponse(false, e.getMessage()); return;
        }
        try {
            BooksDbHelper dao = NcertSdk.requireInstance().getDatabase();
            // The task reports the first item's text; the size check above ensures there is one.
            dao.runInTransaction(new SaveContentByIdTask(this, dao, items, cb));
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void handlePreviousContent(ResultCallback cb,
                                        boolean success, String json) {
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            cb.onCustomResponse(false, "No Data"); return;
        }
        List<ContentItem> items;
        try {
            // Same bare-array format and flow as content by id, and the save task also reports the
            // first item's text.
            items = ConfigManager.getGson().fromJson(json, new PreviousContentToken(this).getType());
            if (items == null || items.size() <= 0) { cb.onCustomResponse(false, ""); return; }
        } catch (JsonSyntaxException e) {
            e.printStackTrace(); cb.onCustomResponse(false, e.getMessage()); return;
        }
        try {
            BooksDbHelper dao = NcertSdk.requireInstance().getDatabase();
            dao.runInTransaction(new SavePreviousContentTask(this, dao, items, cb));
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void handleUniqueTitles(int categoryId, ResultCallback cb,
                                     boolean success, String json) {
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            cb.onCustomResponse(false, "No Data"); return;
        }
        List<Book> items;
        try {
            // A bare array of Book, saved under categoryId with an empty pdf path.
            items = ConfigManager.getGson().fromJson(json, new TitleListToken(this).getType());
            if (items == null || items.size() <= 0) { cb.onCustomResponse(false, ""); return; }
        } catch (JsonSyntaxException e) {
            e.printStackTrace(); cb.onCustomResponse(false, e.getMessage()); return;
        }
        try {
            BooksDbHelper dao = NcertSdk.requireInstance().getDatabase();
            dao.runInTransaction(new SaveTitlesTask(this, dao, items, categoryId, cb));
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void handleSubcategoriesTree(int parentId, ResultCallback cb,
                                          boolean success, String json) {
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            cb.onCustomResponse(false, "No Data"); return;
        }
        List<Book> subjects;
        try {
            JSONObject root = new JSONObject(json);
            // getJSONArray throws JSONException when data is missing or not an array, and that is
            // reported through the callback; the array is turned back into text for Gson.
            JSONArray dataArr = root.getJSONArray("data");
            subjects = ConfigManager.getGson().fromJson(dataArr.toString(), new SubcategoryListToken(this).getType());
            // The array text is never empty, so Gson gives a list rather than null; an empty array
            // fails with an empty message.
            if (subjects.size() <= 0) { cb.onCustomResponse(false, ""); return; }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace(); cb.onCustomResponse(false, e.getMessage()); return;
        }
        try {
            BooksDbHelper dao = NcertSdk.requireInstance().getDatabase();
            dao.runInTransaction(new SaveSubcategoriesTask(this, dao, subjects, parentId, cb));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Reports to a ListCallback rather than a ResultCallback: onSuccess gets the parsed mapping
     * categories with the whiteboard image and pdf paths, and each failure goes to onFailure as an
     * Exception.
     */
    private void handleStudyMappings(ListCallback cb, boolean success, String json) {
        Exception err;
        if (!success || ConfigUtil.isEmptyOrNull(json)) {
            err = new Exception("No data");
        } else {
            try {
                JSONObject root = new JSONObject(json);
                // optString gives an empty string for a missing key, so both paths are empty
                // rather than null.
                String pivotImage = root.optString("whiteboard_image_path");
                String pivotPdf   = root.optString("whiteboard_pdf_path");
                List<MappingCategory> mappings =  ConfigManager.getGson().fromJson(
                        root.optString("mapping_sub_categories"),
                        new MappingCategoriesToken(this).getType());
                if (mappings == null || mappings.size() <= 0) {
                    cb.onFailure(new Exception("No data"));

                } else {
                    cb.onSuccess(mappings, pivotImage, pivotPdf);
                }
                // Returning here keeps the shared onFailure below from running after a result was
                // already delivered, so the callback gets exactly one call.
                return;

            } catch (JsonSyntaxException | JSONException e) {
                e.printStackTrace();
                err = e;
            }
        }
        // Reached only after a failed request, an empty body or a parse error, and err is set on
        // each of those paths.
        cb.onFailure(err);
    }
}

/*
 * Keeps a local SQLite copy of subjects, books, important-info items and sub-categories. Each save
 * method writes its list with an update-then-insert upsert, and the read methods turn rows back
 * into model objects. The data methods share one static database handle. The save methods and most
 * readers use that handle as they find it, so it must already have been set by runInTransaction,
 * loadBooks or loadBookList. The book readers compare rows against a list of stored PDF file names
 * to mark downloads, and they interleave ad placeholder entries; the load methods replace the
 * caller's list contents in place.
 */
package app.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.pdfviewer.util.PDFFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.NcertSdk;
import app.model.Book;
import app.model.ContentItem;
import app.model.MappingCategory;

/**
 * Instances come only from getInstance and the two reopen helpers, each of which assigns the
 * static instance field.
 */
public class BooksDbHelper extends SQLiteOpenHelper {


    private final String logTag = "BooksDBHelper";
    /**
     * The suppressed lint check concerns keeping a Context-bearing object in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static BooksDbHelper instance;
    private String booksTable = "books";
    private String subjectsTable = "subjects";

    private String importantInfoTable = "important_info";
    private String subCategoryTable = "sub_category_list";
    /**
     * onCreate runs this schema, and upsertSubCategory and getSubCategories use its columns by
     * literal name rather than through the column fields below.
     */
    private String subCategoryTableSql = "CREATE TABLE IF NOT EXISTS sub_category_list (    cat_id       INTEGER,    sub_cat_id   INTEGER,    title VARCHAR,    image_path VARCHAR,    category_type   INTEGER DEFAULT 0,    ranking   INTEGER DEFAULT 0,    is_content   INTEGER DEFAULT 0,    is_leaf_category   INTEGER DEFAULT 0,    is_active   INTEGER DEFAULT 0,    language_id   INTEGER DEFAULT 0,    column_host  VARCHAR,    column_other_properties  VARCHAR,    updated_at VARCHAR);";


    private String idColumn = "id";
    private String classIdColumn = "class_id";
    private String subjectIdColumn = "subject_id";
    private String titleColumn = "title";
    private String descriptionColumn = "description";
    private static String downloadPathColumn = "download_path";
    /**
     * Download state column: the readers treat the value 3 as downloaded, and updateDownloadPath
     * writes whatever status its caller passes.
     */
    private String isDownloadColumn = "is_dwonload";
    private String pdfColumn = "pdf";
    private String pdfUrlColumn = "pdf_url";

    private String updatedAtColumn = "updated_at";
    private static String favColumn = "fav";
    public static String catIdColumn = "cat_id";
    /**
     * Shared by every data method. It stays null until runInTransaction, loadBooks or loadBookList
     * assigns it; the other methods call isOpen on it directly.
     */
    private static SQLiteDatabase database;

    private BooksDbHelper(Context context) {
        // The file name and schema version 9 are fixed here. The platform calls onCreate only when
        // the file does not yet exist.
        super(context, "ncertdb.sqlite", null, 9);
    }

    /**
     * Creates the helper lazily on the first call. The Context given then is the one kept;
     * contexts passed on later calls are ignored.
     */
    public static BooksDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BooksDbHelper(context);
        }
        return instance;
    }

    /**
     * Returns this helper's writable database. When that call yields null, it first replaces the
     * static instance with a helper built from NcertSdk's context, then asks this helper again.
     */
    private SQLiteDatabase getLocalWritableDB() {
        if (getWritableDatabase() == null) {
            try {
                instance = new BooksDbHelper(NcertSdk.requireInstance().getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getWritableDatabase();
    }

    /**
     * Like getLocalWritableDB, but calls getWritableDatabase only once and returns that first
     * result.
     */
    private SQLiteDatabase fetchWritableDatabase() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        if (writableDatabase == null) {
            try {
                instance = new BooksDbHelper(NcertSdk.requireInstance().getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return writableDatabase;
    }

    /**
     * Upserts each Book as a subjects row under classId, updating by id first and inserting when
     * no row changed. An error in either step is printed, and the loop moves on to the next book.
     */
    public void saveSubjects(List<Book> list, int classId) {

        if (!database.isOpen())
            database = getLocalWritableDB();


        try {
            for (Book book : list) {

                ContentValues values = new ContentValues();
                values.put(idColumn, book.getId());
                values.put(titleColumn, book.getTitle());
                values.put(classIdColumn, classId);
                values.put("is_leaf_category", book.getIsLeafCategory());
                values.put("category_type", book.getCategoryType());
                values.put("is_content", book.getIsContent());
                values.put("other_properties", book.getOtherProperties());


                // Stays 0 when the update throws or matches no row, and a 0 here makes the insert
                // below run.
                int updatedRows = 0;
                try {
                    updatedRows = database.update(subjectsTable, values, idColumn + "=" + book.getId(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (updatedRows == 0) {
                    try {
                        database.insert(subjectsTable, null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            Log.i(logTag, "" + e.getMessage());
        }
    }

    /**
     * Upserts important_info rows keyed by id. There is no try around each item, so the first
     * failing item ends the loop and later items are not written; the error is only logged.
     */
    public void saveImportantInfo(List<ContentItem> list) {
        if (!database.isOpen()) {
            database = getLocalWritableDB();
        }

        try {
            ContentValues values;
            for (ContentItem item : list) {
                values = new ContentValues();
                values.put(idColumn, item.getId());
                values.put(catIdColumn, item.getCatId());
                values.put(titleColumn, item.getTitle());
                values.put(descriptionColumn, item.getDescription());
                values.put(updatedAtColumn, item.getUpdatedAt());



                if (database.update(importantInfoTable, values, idColumn + "=" + item.getId(), null) == 0) {
                    database.insert(importantInfoTable, null, values);
                }
            }

        } catch (Exception e) {
            Log.i(logTag, "" + e.getMessage());
        }
    }

    /**
     * Upserts books rows under subjectId, and stores for each a download URL built from baseurl,
     * the book id and its pdf name.
     */
    public void saveBooks(List<Book> list, String baseurl, int subjectId) {

        if (!database.isOpen()) {
            database = getLocalWritableDB();
        }
        String tmpPdfUrl = "";

        try {

            for (Book book : list) {

                ContentValues values = new ContentValues();
                values.put(idColumn, book.getId());
                values.put(titleColumn, book.getTitle());
                values.put(pdfColumn, book.getPdf());
                // Example: baseurl "base/", id 42 and pdf "ch1.pdf" give "base/42/ch1.pdf". No
                // separator is added between baseurl and the id, so baseurl must end with its own
                // slash.
                tmpPdfUrl = baseurl + book.getId() + "/" + book.getPdf();
                values.put(pdfUrlColumn, tmpPdfUrl);
                values.put(updatedAtColumn, book.getUpdatedAt());
                values.put(subjectIdColumn, subjectId);


                int updatedRows = 0;
                try {
                    updatedRows = database.update(booksTable, values, idColumn + "=" + book.getId(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (updatedRows == 0) {
                    try {
                        // insertOrThrow raises insert failures as exceptions; they are printed and
                        // the book is skipped.
                        database.insertOrThrow(booksTable, null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            Log.i(logTag, "" + e.getMessage());
        }
    }

    /**
     * Upserts each sub-category in turn under catId. This path checks nothing about the handle, so
     * the shared database must already be set.
     */
    public void saveSubCategories(int catId, List<MappingCategory> list) {
        for (MappingCategory item : list) {
            upsertSubCategory(catId, item);
        }
    }

    /**
     * Upserts keyed by the pair (cat_id, sub_cat_id), using a query to choose between update and
     * insert. is_active and updated_at are never written, so new rows get the schema default 0 and
     * NULL.
     */
    private void upsertSubCategory(int category, MappingCategory item) {
        String whereCondition = catIdColumn + "=" + category + " AND " + "sub_cat_id" + "=" + (item.getSubCatId());
        Cursor cursor = database.query(subCategoryTable, null, whereCondition, null, null, null, null);
        ContentValues values = new ContentValues();
        values.put(catIdColumn, category);
        values.put("sub_cat_id", item.getSubCatId());
        values.put("title", item.getTitle());
        values.put("image_path", item.getImagePath());
        values.put("category_type", item.getCategoryType());
        values.put("column_host", item.getColumnHost());
        values.put("column_other_properties", item.getColumnOtherProperties());
        values.put("ranking", item.getRanking());
        values.put("is_leaf_category", item.getIsLeafCategory());
        values.put("is_content", item.getIsContent());
        values.put("language_id", item.getLanguageId());

        // Any existing row with this key pair means every such row is updated. Otherwise a row is
        // inserted, and an insert failure is dropped without logging.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                database.update(subCategoryTable, values, whereCondition, null);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {

            try {
                database.insertOrThrow(subCategoryTable, null, values);
            } catch (Exception e) {
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Opens the shared handle, runs the callable inside one transaction and commits when the
     * callable returns normally. Save methods called inside the callable write through the same
     * static handle, so their writes join this transaction. Exceptions are caught here and not
     * rethrown.
     */
    public void runInTransaction(Callable<Void> callable) {
        try {
            database = fetchWritableDatabase();
            database.beginTransaction();
            callable.call();
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            // On an exception the transaction ends without being marked successful, so writes the
            // callable made before failing are rolled back.
            database = fetchWritableDatabase();
            database.endTransaction();
        }
    }

    /**
     * Reads book rows into list, newest id first, marks each one downloaded or not, and
     * interleaves ad placeholders. With isDownloadedPage set only downloaded books are kept, and
     * subjectId 0 then selects every row whose is_dwonload is 3 across all subjects.
     */
    public void loadBooks(Activity activity, boolean isAdActive, ArrayList<Book> list, int subjectId, boolean isDownloadedPage, boolean isLocal) {

        if (database == null || !database.isOpen())
            database = getLocalWritableDB();


        Cursor cursor;
        ArrayList<Book> tmpList = new ArrayList<>();
        if (!isDownloadedPage)
            cursor = database.query(booksTable, null, subjectIdColumn + "=?", new String[]{"" + subjectId}, null, null, idColumn + " DESC");
        else {
            if (subjectId != 0)
                cursor = database.query(booksTable, null, subjectIdColumn + "=?", new String[]{"" + subjectId}, null, null, idColumn + " DESC");
            else
                cursor = database.query(booksTable, null, isDownloadColumn + "=?", new String[]{"3"}, null, null, idColumn + " DESC");

        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            List<String> downloadedList = null;
            // Stored file names are fetched only when isLocal is set and an activity is given.
            // Otherwise the downloaded flag comes from the stored status.
            if (isLocal && activity != null)
                downloadedList = PDFFileUtil.getStorageFileList(activity);
            int index = 0;
            int listIndex = 0;
            int serialNo = 0;
            do {
                // An ad placeholder (model id 1) goes before every eighth book
                if (index % 8 == 0 && shouldInsertAdSlot(isAdActive, listIndex)) {
                    // Trace: index is 0 on the first row and then counts 1 to 8. With isAdActive
                    // false, slots go before rows 1, 9 and 17; with it true, shouldInsertAdSlot
                    // passes only while listIndex is 0, so only before row 1. The placeholder
                    // copies the next book's id, and rows are counted before the downloaded filter
                    // below.
                    listIndex++;
                    Book book = new Book();
                    book.setModelId(1);
                    book.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                    tmpList.add(book);
                    index = 1;
                } else {
                    index++;
                }
                // serialNo also counts rows that are later filtered out, so the books kept on the
                // downloaded page can show gaps such as 1, 3.
                serialNo++;

                Book book = new Book();
                book.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                book.setSerialNo("" + serialNo);
                book.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                book.setPdf(cursor.getString(cursor.getColumnIndex(pdfColumn)));
                book.setPdf(cursor.getString(cursor.getColumnIndex(pdfColumn)));
                String pdf_url = "";
                pdf_url = cursor.getString(cursor.getColumnIndex(pdfUrlColumn));
                book.setPdfUrl(pdf_url);


                // In the all-downloads view the title shown is the stored download path instead of
                // the book title.
                if (isDownloadedPage && subjectId == 0) {
                    pdf_url = cursor.getString(cursor.getColumnIndex(downloadPathColumn));
                    book.setTitle(pdf_url);
                }
                book.setUpdatedAt(cursor.getString(cursor.getColumnIndex(updatedAtColumn)));

                boolean downloaded;

                // A non-empty file list takes priority: membership of the pdf name decides, and
                // is_dwonload is ignored. An empty or missing list falls back to status 3.
                if (downloadedList != null && downloadedList.size() > 0)
                    downloaded = downloadedList.contains(book.getPdf());
                else
                    downloaded = cursor.getInt(cursor.getColumnIndex(isDownloadColumn)) == 3;


                book.setDownloaded(downloaded);

                if (!isDownloadedPage || (isDownloadedPage && book.isDownloaded()))
                    tmpList.add(book);
            } while (cursor.moveToNext());

            // The list is replaced only after the whole cursor is read; when there are no rows it
            // is just cleared.
            list.clear();
            list.addAll(tmpList);
        } else {
            list.clear();
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Returns the description of the important_info row with this id and a non-empty title. It
     * returns "" when no row matches, and null when the column holds NULL.
     */
    public String getInfoDescription(int id) {

        if (!database.isOpen())
            database = getLocalWritableDB();


        Cursor cursor = database.query(importantInfoTable, null, titleColumn + " != '' AND " + idColumn + "=" + id, null, null, null, null);
        String description = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            description = cursor.getString(cursor.getColumnIndex(descriptionColumn));
        }
        if (cursor != null)
            cursor.close();
        return description;
    }

    /**
     * Sets fav on the important_info row with this id, which loadImportantInfo with fav true then
     * matches against 1. An unknown id changes nothing.
     */
    public void updateFavorite(int fav, int id) {

        if (!database.isOpen())
            database = getLocalWritableDB();
        ContentValues values = new ContentValues();
        values.put(favColumn, fav);
        database.update(importantInfoTable, values, "id=" + id, null);
    }

    /**
     * Fills list with the important_info rows of catId that have a non-empty title, newest id
     * first. Passing fav true narrows the result to rows whose fav is 1.
     */
    @SuppressLint("Recycle")
    public void loadImportantInfo(ArrayList<ContentItem> list, int catId, boolean fav) {

        if (!database.isOpen())
            database = getLocalWritableDB();
        ArrayList<ContentItem> tmpList = new ArrayList<>();
        Cursor cursor;
        if (!fav)
            cursor = database.query(importantInfoTable, null, titleColumn + " != '' AND " + catIdColumn + "=" + catId, null, null, null, idColumn + " DESC");
        else
            cursor = database.query(importantInfoTable, null, titleColumn + " != '' AND " + catIdColumn + "=" + catId + " AND " + favColumn + "= 1", null, null, null, idColumn + " DESC");

        // With no rows the caller's list is cleared, as in loadBooks.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                ContentItem item = new ContentItem();
                item.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                item.setCatId(cursor.getInt(cursor.getColumnIndex(catIdColumn)));
                item.setFav(cursor.getInt(cursor.getColumnIndex(favColumn)));
                item.setDescription(cursor.getString(cursor.getColumnIndex(descriptionColumn)));
                item.setTitle("" + cursor.getString(cursor.getColumnIndex(titleColumn)));
                // "" + null yields the text "null", so a NULL updated_at reaches formatDate as
                // that string. The title prefix works the same way, but the SQL title filter
                // already excludes NULL titles.
                item.setUpdatedAt(ContentNavigator.formatDate("" + cursor.getString(cursor.getColumnIndex(updatedAtColumn))));

                tmpList.add(item);
            }
            while (cursor.moveToNext());
            list.clear();
            list.addAll(tmpList);
        } else {
            list.clear();
        }
        if (cursor != null)
            cursor.close();
    }


    /**
     * Lists the subjects of a class as Book entries with ad placeholders, matching the subjectId
     * argument against class_id, and replaces list with the result. It then marks downloaded
     * entries and returns whether any subject of that class has a downloaded book.
     */
    @SuppressLint("Recycle")
    public boolean loadBookList(boolean isAdActive, ArrayList<Book> list, int subjectId, Boolean isDownloaded) {
        if (database == null || !database.isOpen())
            database = getLocalWritableDB();
        ArrayList<Book> tmpList = new ArrayList<>();
        Cursor cursor;
        List<String> downloadedList = null;
        try {
            // File names are fetched for both branches. If the fetch fails, downloadedList stays
            // null, so the downloaded branch adds nothing and markDownloadedBooks returns false.
            downloadedList = PDFFileUtil.getStorageFileList(NcertSdk.requireInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> addedBook = new ArrayList<>();
        int index = 0;
        if (isDownloaded) {

            tmpList.clear();
            // The join yields one row per book, carrying its subject's columns plus the book's
            // pdf. A subject is added once, on its first book whose pdf is in downloadedList, and
            // repeats are skipped by subject title.
            String query = "SELECT a." + "*" + "," + "b." + pdfColumn + " FROM " + subjectsTable + " a INNER JOIN " + booksTable + " b ON a." + idColumn + "=b." + subjectIdColumn + " WHERE a." + classIdColumn + "=" + "?";
            cursor = database.rawQuery(query, new String[]{String.valueOf(subjectId)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int adIndex = 0;
                int listIndex = 0;
                do {
                    if ((downloadedList != null && downloadedList.size() > 0 && downloadedList.contains(cursor.getString(cursor.getColumnIndex(pdfColumn)))) && !addedBook.contains(cursor.getString(cursor.getColumnIndex(titleColumn)))) {
                        Book book = new Book();
                        index = (index + 1);
                        book.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                        book.setSerialNo("" + index);
                        book.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                        book.setIsLeafCategory(cursor.getInt(cursor.getColumnIndex("is_leaf_category")));
                        book.setIsContent(cursor.getInt(cursor.getColumnIndex("is_content")));
                        book.setCategoryType(cursor.getInt(cursor.getColumnIndex("category_type")));
                        book.setOtherProperties(cursor.getString(cursor.getColumnIndex("other_properties")));

                        addedBook.add(cursor.getString(cursor.getColumnIndex(titleColumn)));
                        tmpList.add(book);

                        // An ad placeholder (model id 1) follows every eighth book
                        if (adIndex % 8 == 0 && shouldInsertAdSlot(isAdActive, listIndex)) {
                            // Trace: adIndex is 0 when the first book is accepted, so a slot comes
                            // right after book 1; it then counts 1 to 8, so the next slot comes
                            // after book 9. Only accepted rows advance it.
                            listIndex++;
                            Book book1 = new Book();
                            book1.setModelId(1);
                            book1.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                            tmpList.add(book1);
                            adIndex = 1;
                        } else {
                            adIndex++;
                        }


                    }
                } while (cursor.moveToNext());
            }
        } else {

            // All subjects of the class, ordered by id ascending, using the same ad cadence as the
            // downloaded branch.
            cursor = database.query(subjectsTable, null, classIdColumn + " = " + subjectId, null, null, null, idColumn);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int adIndex = 0;
                int listIndex = 0;
                do {
                    Book book = new Book();
                    index = (index + 1);
                    book.setSerialNo("" + index);
                    book.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                    book.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                    book.setIsLeafCategory(cursor.getInt(cursor.getColumnIndex("is_leaf_category")));
                    book.setIsContent(cursor.getInt(cursor.getColumnIndex("is_content")));
                    book.setCategoryType(cursor.getInt(cursor.getColumnIndex("category_type")));
                    book.setOtherProperties(cursor.getString(cursor.getColumnIndex("other_properties")));

                    tmpList.add(book);

                    if (adIndex % 8 == 0 && shouldInsertAdSlot(isAdActive, listIndex)) {
                        listIndex++;
                        Book book1 = new Book();
                        book1.setModelId(1);
                        book1.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                        tmpList.add(book1);

                        adIndex = 1;
                    } else {
                        adIndex++;
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        list.clear();
        list.addAll(tmpList);
        // Must run after list is filled, because it flags entries in list by title.
        boolean isDownloadedBookLoaded = markDownloadedBooks(subjectId, downloadedList, list);
        return isDownloadedBookLoaded;
    }

    /**
     * Always true when ads are inactive. When ads are active it is true only while no slot has
     * been placed (listIndex 0), so each load adds at most one placeholder.
     */
    private boolean shouldInsertAdSlot(boolean isAdActive, int listIndex1) {
        return !isAdActive || (listIndex1 < 1);
    }

    /**
     * Repeats loadBookList's join for the class. For each distinct subject title with a pdf in
     * downloadedList, it flags the first list entry with that title (case-insensitive) as
     * downloaded. It returns true once any such subject is found, even if no list entry matched.
     */
    private boolean markDownloadedBooks(int subjectId, List<String> downloadedList, ArrayList<Book> list) {
        boolean isDownloadedBookLoaded = false;
        List<String> addedBook = new ArrayList<>();
        String query = "SELECT a." + "*" + "," + "b." + pdfColumn + " FROM " + subjectsTable + " a INNER JOIN " + booksTable + " b ON a." + idColumn + "=b." + subjectIdColumn + " WHERE a." + classIdColumn + "=" + "?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(subjectId)});


        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                if ((downloadedList != null && downloadedList.size() > 0 && downloadedList.contains(cursor.getString(cursor.getColumnIndex(pdfColumn)))) && !addedBook.contains(cursor.getString(cursor.getColumnIndex(titleColumn)))) {
                    addedBook.add(cursor.getString(cursor.getColumnIndex(titleColumn)));
                    for (Book book : list) {
                        if (!TextUtils.isEmpty(book.getTitle()) && book.getTitle().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex(titleColumn)))) {
                            book.setDownloaded(true);
                            break;
                        }
                    }
                    isDownloadedBookLoaded = true;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return isDownloadedBookLoaded;
    }

    /**
     * Stores the file path and download status for a book id; status 3 is what the readers treat
     * as downloaded. Errors are logged, and an unknown id updates nothing.
     */
    public void updateDownloadPath(int bookId, String path, int downloadStatus) {

        if (!database.isOpen())
            database = getLocalWritableDB();


        try {
            ContentValues values = new ContentValues();
            values.put(downloadPathColumn, path);
            values.put(isDownloadColumn, downloadStatus);
            database.update(booksTable, values, idColumn + "=" + bookId, null);
        } catch (Exception e) {
            Log.i(logTag, "" + e.getMessage());
        }
    }

    /**
     * The platform calls this on every open before onCreate; it turns on foreign-key enforcement
     * for the connection.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Creates the four tables. books, subjects and important_info use id as the primary key, while
     * sub_category_list has no key, so duplicate (cat_id, sub_cat_id) pairs are prevented only by
     * upsertSubCategory's lookup.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS books (  id          INTEGER PRIMARY KEY  NOT NULL ,  subject_id  INTEGER,  download_time  INTEGER DEFAULT 0,  title       VARCHAR,  pdf         VARCHAR,  pdf_url         VARCHAR,  download_path  VARCHAR,  updated_at  VARCHAR,  is_dwonload INTEGER DEFAULT 0,  status      INTEGER DEFAULT 0);";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS subjects ("
                + "   "
                + idColumn + " INTEGER "
                + "  PRIMARY KEY  NOT NULL ,"
                + "   "
                + classIdColumn + "     INTEGER,"
                + "   "
                + titleColumn + "        VARCHAR DEFAULT (null) ,"
                + "   "
                + "other_properties" + "        VARCHAR DEFAULT (null) ,"
                + "   "
                + "is_leaf_category" + "       INTEGER DEFAULT (0) ," +
                "   " +
                "category_type" + "       INTEGER DEFAULT (0) ," +
                "   " +
                "is_content" + "       INTEGER DEFAULT (0) ," +
                "   " +
                "status" + "       INTEGER DEFAULT (0) " + ");";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS important_info (   id INTEGER   PRIMARY KEY  NOT NULL ,   cat_id INTEGER,   title VARCHAR,    description VARCHAR,    updated_at VARCHAR,    fav         INTEGER DEFAULT 0,   status INTEGER);";
        db.execSQL(sql);

        db.execSQL(subCategoryTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns the sub-categories stored under categoryId in ascending ranking order, or an empty
     * list when there are none. cat_id itself is not copied onto the items.
     */
    public ArrayList<MappingCategory> getSubCategories(int categoryId) {
        if (!database.isOpen())
            database = getLocalWritableDB();
        String sql = null;
        String whereCondition = null;
        whereCondition = catIdColumn + " = " + categoryId;
        sql = "ranking" + " ASC";
        Cursor cursor;
        cursor = database.query(subCategoryTable, null, whereCondition, null, null, null, sql);
        ArrayList<MappingCategory> categories = new ArrayList<>();
        MappingCategory item;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                item = new MappingCategory();
                item.setSubCatId(cursor.getInt(cursor.getColumnIndex("sub_cat_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
                item.setCategoryType(cursor.getInt(cursor.getColumnIndex("category_type")));
                item.setColumnHost(cursor.getString(cursor.getColumnIndex("column_host")));
                item.setColumnOtherProperties(cursor.getString(cursor.getColumnIndex("column_other_properties")));
                item.setRanking(cursor.getInt(cursor.getColumnIndex("ranking")));
                item.setIsLeafCategory(cursor.getInt(cursor.getColumnIndex("is_leaf_category")));
                item.setIsContent(cursor.getInt(cursor.getColumnIndex("is_content")));
                item.setLanguageId(cursor.getInt(cursor.getColumnIndex("language_id")));
                categories.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return categories;
    }
}

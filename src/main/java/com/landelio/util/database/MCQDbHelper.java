/*
 * Keeps the SDK's SQLite store and maps its rows to and from the bean classes. Insert and save
 * methods write the rows, most with CONFLICT_REPLACE on the table's primary key, so saving again
 * overwrites the row. Reads build beans row by row through the private getX(Cursor) mappers. Test
 * rows are filled in on read with counts from the question and result tables. These are linked by
 * mock_test_id and by the query text that getTestQuery builds, so an attempt counts for its test
 * only when it is saved with that same text. Callers reach the one shared helper through
 * getInstance.
 */
package com.landelio.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's database: categories and tests as last fetched, downloaded questions, attempts
 * (paused and submitted) and bookmarked questions. A "query" of the callers (for example
 * "cat_id=12 AND sub_cat_id=3") is the WHERE clause of a read.
 */
public class MCQDbHelper extends SQLiteOpenHelper {

    /**
     * onCreate builds the tables the first time this file is opened.
     */
    private static final String DB_NAME = "mcq_sdk.sqlite";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CATEGORY = "mcq_category";
    public static final String TABLE_MOCK_TEST = "mock_test";
    public static final String TABLE_QUESTION = "mcq_question";
    public static final String TABLE_RESULT = "mcq_result";
    public static final String TABLE_BOOKMARK = "mcq_bookmark";

    /**
     * Attempt status: paused (to resume) or submitted.
     */
    public static final int STATUS_PAUSED = 0;
    public static final int STATUS_COMPLETED = 1;

    /**
     * The question and bookmark tables share this column list, which lets getQuestionValues and
     * getQuestion serve both. A column added here must also be added to both mappers.
     */
    private static final String QUESTION_COLUMNS = "id INTEGER, mock_test_id INTEGER, cat_id INTEGER, sub_cat_id INTEGER,"
            + " cat_name VARCHAR, date VARCHAR, direction VARCHAR, option_question VARCHAR, option_a VARCHAR,"
            + " option_b VARCHAR, option_c VARCHAR, option_d VARCHAR, option_e VARCHAR, option_ans VARCHAR,"
            + " description VARCHAR";

    /**
     * getInstance builds it on first use, and every caller then shares it, so all reads and writes
     * go through one SQLiteOpenHelper.
     */
    private static MCQDbHelper instance;

    /**
     * Private so that getInstance is the only way to get a helper; the null factory gives default
     * cursors.
     */
    private MCQDbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a helper. Only the application
     * context is kept, so the singleton holds no Activity, whatever kind of context the first
     * caller passes.
     */
    public static synchronized MCQDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MCQDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this on first open. The composite keys decide what a replace
     * overwrites: one category per (parent, child) and one question per (id, test), so a question
     * id can sit in several tests. A bookmark is keyed by (id, test, category). Results get an
     * autoincrement id, which saveResult returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // cat_id is the parent category, sub_cat_id the category itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + " (cat_id INTEGER, sub_cat_id INTEGER, title VARCHAR,"
                + " image VARCHAR, view_count INTEGER DEFAULT (0), ranking INTEGER, PRIMARY KEY (cat_id, sub_cat_id))");
        // ranking orders the test list (see insertMockTests). pause_option defaults to 1, which
        // getMockTest reads as true.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MOCK_TEST + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER,"
                + " title VARCHAR, test_time INTEGER, test_marks REAL, quest_marks REAL, negative_marking REAL,"
                + " instruction VARCHAR, view_count INTEGER DEFAULT (0), pause_option INTEGER DEFAULT (1), ranking INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_QUESTION + " (" + QUESTION_COLUMNS + ", PRIMARY KEY (id, mock_test_id))");
        // query holds the filter text the attempt belongs to (for a test, getTestQuery's
        // "mock_test_id=5"). status is compared with STATUS_PAUSED and STATUS_COMPLETED.
        // updateResultRank fills is_sync, rank and total_rank. created_at is in milliseconds, for
        // deleteResultsBefore.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, mock_test_id INTEGER,"
                + " cat_id INTEGER, sub_cat_id INTEGER, title VARCHAR, query VARCHAR, property VARCHAR, que_ids VARCHAR,"
                + " answers VARCHAR, data_ans VARCHAR, correct INTEGER DEFAULT (0), wrong INTEGER DEFAULT (0),"
                + " total_que INTEGER DEFAULT (0), score REAL DEFAULT (0), total_marks REAL DEFAULT (0),"
                + " time_taken INTEGER DEFAULT (0), status INTEGER, is_sync INTEGER DEFAULT (0), rank INTEGER DEFAULT (0),"
                + " total_rank INTEGER DEFAULT (0), date VARCHAR, created_at INTEGER)");
        // cat_id is part of the key, so one question bookmarked under two categories makes two
        // rows. created_at orders fetchBookmarks.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BOOKMARK + " (" + QUESTION_COLUMNS + ", created_at INTEGER,"
                + " PRIMARY KEY (id, mock_test_id, cat_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Passes the text to MCQUtil.removePadding; no database work.
     */
    public String removePadding(String text) {
        return MCQUtil.removePadding(text);
    }

    /**
     * Turns an empty or null query into null, which SQLiteDatabase.query reads as no WHERE clause,
     * so the read returns every row.
     */
    private static String where(String query) {
        return MCQUtil.isEmptyOrNull(query) ? null : query;
    }

    //---------------- categories

    /**
     * Replaces the saved children of the parent with the list, in its order.
     */
    public void insertCategories(int parentId, List<MCQCategoryBean> list) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts run in one transaction. If any insert throws, endTransaction
        // rolls back because setTransactionSuccessful was not reached, and the old children stay.
        db.beginTransaction();
        try {
            // Clearing first drops children the server no longer lists; an empty list leaves the
            // parent with none.
            db.delete(TABLE_CATEGORY, "cat_id=?", new String[]{String.valueOf(parentId)});
            for (int i = 0; i < list.size(); i++) {
                MCQCategoryBean bean = list.get(i);
                ContentValues values = new ContentValues();
                values.put("cat_id", parentId);
                values.put("sub_cat_id", bean.getCategoryId());
                values.put("title", bean.getCategoryName());
                values.put("image", bean.getImageUrl());
                values.put("view_count", bean.getViewCount());
                // The list index becomes the ranking, which fetchCategories reads in ascending
                // order, so items 0, 1, 2 come back in that order.
                values.put("ranking", i);
                db.insertWithOnConflict(TABLE_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @param imageRes the drawable each category shows (0: none)
     */
    public ArrayList<MCQCategoryBean> fetchCategories(String query, int imageRes) {
        ArrayList<MCQCategoryBean> list = new ArrayList<>();
        // A query SQLite rejects is logged, and the rows read so far are returned, usually none.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CATEGORY, null, where(query), null, null, null, "ranking ASC")) {
            while (cursor.moveToNext()) {
                MCQCategoryBean bean = new MCQCategoryBean();
                bean.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("sub_cat_id")));
                bean.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                bean.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                bean.setViewCount(cursor.getInt(cursor.getColumnIndexOrThrow("view_count")));
                // imageRes is not stored; every bean read gets the same drawable, or 0 when the
                // caller has none.
                bean.setCategoryImage(imageRes);
                list.add(bean);
            }
        } catch (SQLException e) {
            Logger.e(e.toString());
        }
        return list;
    }

    //---------------- tests

    /**
     * Saves the tests as the server lists them (their order is kept for the list).
     */
    public void insertMockTests(List<MCQMockHomeBean> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                // The ranking counts down from the list size, and fetchMockTests sorts by ranking
                // DESC, so the first test comes first: three tests get rankings 3, 2 and 1. A
                // saved row with the same id is replaced, ranking included. Tests missing from the
                // list keep their rows and old rankings.
                db.insertWithOnConflict(TABLE_MOCK_TEST, null, getMockTestValues(list.get(i), list.size() - i), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves one test without moving it in the list. The ranking already stored for its id is read
     * first and written back. A test not yet saved gets 0, which sorts after the ranked tests
     * (ties fall back to id DESC).
     */
    public void insertMockTest(MCQMockHomeBean bean) {
        Integer ranking = null;
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ranking FROM " + TABLE_MOCK_TEST + " WHERE id=?",
                new String[]{String.valueOf(bean.getId())})) {
            if (cursor.moveToFirst()) {
                ranking = cursor.getInt(0);
            }
        }
        getWritableDatabase().insertWithOnConflict(TABLE_MOCK_TEST, null, getMockTestValues(bean, ranking != null ? ranking : 0),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Builds the row that insertMockTests and insertMockTest share. The pause option is stored as
     * 1 or 0 because SQLite has no boolean type.
     */
    private ContentValues getMockTestValues(MCQMockHomeBean bean, int ranking) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("cat_id", bean.getCatId());
        values.put("sub_cat_id", bean.getSubCatId());
        values.put("title", bean.getTitle());
        values.put("test_time", bean.getTestTime());
        values.put("test_marks", bean.getTestMarks());
        values.put("quest_marks", bean.getQuestMarks());
        values.put("negative_marking", bean.getNegativeMarking());
        values.put("instruction", bean.getInstruction());
        values.put("view_count", bean.getViewCount());
        values.put("pause_option", bean.isPauseOption() ? 1 : 0);
        values.put("ranking", ranking);
        return values;
    }

    /**
     * The saved tests of the query, each with its state on this device: downloaded, attempted,
     * paused, result synced.
     */
    public ArrayList<MCQMockHomeBean> fetchMockTests(String query, boolean seeAnswer) {
        ArrayList<MCQMockHomeBean> list = new ArrayList<>();
        // Highest ranking first, then the higher id for equal ranks. Each row also runs four COUNT
        // queries in getMockTest, so long lists cost more reads.
        try (Cursor cursor = getReadableDatabase().query(TABLE_MOCK_TEST, null, where(query), null, null, null, "ranking DESC, id DESC")) {
            while (cursor.moveToNext()) {
                list.add(getMockTest(cursor, seeAnswer));
            }
        } catch (SQLException e) {
            Logger.e(e.toString());
        }
        return list;
    }

    /**
     * Reads one test with seeAnswer set to true, or gives null when no row has the id. Unlike
     * fetchMockTests, it does not catch SQLException.
     */
    public MCQMockHomeBean fetchMockTest(int id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_MOCK_TEST, null, "id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? getMockTest(cursor, true) : null;
        }
    }

    /**
     * Maps the current row and adds this device's state for the test. Downloaded means at least
     * one question row has its mock_test_id, stored as 1 or 0. The three attempt flags count only
     * result rows whose query equals getTestQuery(id): attempted is any such row, resume a paused
     * one, and sync a completed one that updateResultRank has marked.
     */
    private MCQMockHomeBean getMockTest(Cursor cursor, boolean seeAnswer) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        bean.setCatId(cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")));
        bean.setSubCatId(cursor.getInt(cursor.getColumnIndexOrThrow("sub_cat_id")));
        bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        bean.setTestTime(cursor.getInt(cursor.getColumnIndexOrThrow("test_time")));
        bean.setTestMarks(cursor.getDouble(cursor.getColumnIndexOrThrow("test_marks")));
        bean.setQuestMarks(cursor.getDouble(cursor.getColumnIndexOrThrow("quest_marks")));
        bean.setNegativeMarking(cursor.getDouble(cursor.getColumnIndexOrThrow("negative_marking")));
        bean.setInstruction(cursor.getString(cursor.getColumnIndexOrThrow("instruction")));
        bean.setViewCount(cursor.getInt(cursor.getColumnIndexOrThrow("view_count")));
        // Only 1 reads as true; 0 or any other value reads as false.
        bean.setPauseOption(cursor.getInt(cursor.getColumnIndexOrThrow("pause_option")) == 1);
        bean.setSeeAnswer(seeAnswer);
        String id = String.valueOf(bean.getId());
        bean.setDownload(count("SELECT COUNT(*) FROM " + TABLE_QUESTION + " WHERE mock_test_id=?", id) > 0 ? 1 : 0);
        bean.setAttempted(count("SELECT COUNT(*) FROM " + TABLE_RESULT + " WHERE mock_test_id=? AND query=?", id, getTestQuery(bean.getId())) > 0);
        bean.setResume(count("SELECT COUNT(*) FROM " + TABLE_RESULT + " WHERE mock_test_id=? AND query=? AND status=" + STATUS_PAUSED,
                id, getTestQuery(bean.getId())) > 0);
        bean.setSync(count("SELECT COUNT(*) FROM " + TABLE_RESULT + " WHERE mock_test_id=? AND query=? AND status=" + STATUS_COMPLETED
                + " AND is_sync=1", id, getTestQuery(bean.getId())) > 0);
        return bean;
    }

    /**
     * The query that selects the questions of a downloaded test.
     */
    public static String getTestQuery(int mockTestId) {
        // Plain text, so it works both as a WHERE clause for fetchQuestions and as the value
        // stored in and matched against the result table's query column: 42 gives
        // "mock_test_id=42".
        return "mock_test_id=" + mockTestId;
    }

    /**
     * Adds one to the times the test was opened.
     */
    public void increaseViewCount(int mockTestId) {
        // SQLite does the increment in a single statement, so no separate read is needed. An
        // unknown id updates no row.
        getWritableDatabase().execSQL("UPDATE " + TABLE_MOCK_TEST + " SET view_count=view_count+1 WHERE id=?", new Object[]{mockTestId});
    }

    /**
     * Sets each of the columns to the value for the test.
     */
    public void updateMockTest(int mockTestId, int value, String... columns) {
        // With no columns there is nothing to set, and update would throw on empty values.
        if (columns == null || columns.length == 0) return;
        ContentValues values = new ContentValues();
        for (String column : columns) {
            // Every column gets the same int, and the column names go into the statement as given.
            values.put(column, value);
        }
        getWritableDatabase().update(TABLE_MOCK_TEST, values, "id=?", new String[]{String.valueOf(mockTestId)});
    }

    //---------------- questions

    /**
     * @param removeDescription true saves the questions without their explanations
     */
    public void insertQuestions(List<MCQBaseMockTestBean> list, boolean removeDescription) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (MCQBaseMockTestBean bean : list) {
                // This clears the description on the caller's own beans, so the list passed in
                // loses its explanations too, not only the saved rows.
                if (removeDescription) {
                    bean.setDescription(null);
                }
                // Replacing on (id, mock_test_id) lets a test be downloaded again without
                // duplicate rows.
                db.insertWithOnConflict(TABLE_QUESTION, null, getQuestionValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<MCQBaseMockTestBean> fetchQuestions(String query) {
        ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();
        // Sorted by test, then by question id, so the order does not depend on insert order.
        try (Cursor cursor = getReadableDatabase().query(TABLE_QUESTION, null, where(query), null, null, null, "mock_test_id ASC, id ASC")) {
            while (cursor.moveToNext()) {
                list.add(getQuestion(cursor));
            }
        } catch (SQLException e) {
            Logger.e(e.toString());
        }
        return list;
    }

    /**
     * How many saved questions the query selects; 0 when it is not a valid filter.
     */
    public int countQuestions(String query) {
        try {
            // The query text is appended to the SQL as is; with none, every saved question is
            // counted.
            return count("SELECT COUNT(*) FROM " + TABLE_QUESTION + (where(query) != null ? " WHERE " + query : ""));
        } catch (SQLException e) {
            Logger.e(e.toString());
            return 0;
        }
    }

    /**
     * The dates of the saved questions of a category, newest first.
     */
    public ArrayList<String> fetchQuestionDates(int catId) {
        ArrayList<String> dates = new ArrayList<>();
        // DISTINCT lists each date once, however many questions share it. Dates sort as text,
        // descending, and null dates are left out. SQLException is not caught here.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT date FROM " + TABLE_QUESTION
                + " WHERE cat_id=? AND date IS NOT NULL ORDER BY date DESC", new String[]{String.valueOf(catId)})) {
            while (cursor.moveToNext()) {
                dates.add(cursor.getString(0));
            }
        }
        return dates;
    }

    /**
     * Used for both question and bookmark rows; toggleBookmark then overwrites the test and
     * category columns.
     */
    private ContentValues getQuestionValues(MCQBaseMockTestBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("mock_test_id", bean.getMockTestId());
        values.put("cat_id", bean.getCatId());
        values.put("sub_cat_id", bean.getSubCatId());
        values.put("cat_name", bean.getCatName());
        values.put("date", bean.getDate());
        values.put("direction", bean.getDirection());
        values.put("option_question", bean.getOptionQuestion());
        values.put("option_a", bean.getOptionA());
        values.put("option_b", bean.getOptionB());
        values.put("option_c", bean.getOptionC());
        values.put("option_d", bean.getOptionD());
        values.put("option_e", bean.getOptionE());
        values.put("option_ans", bean.getOptionAns());
        values.put("description", bean.getDescription());
        return values;
    }

    /**
     * Reads the columns by name, so it also maps bookmark rows; their extra created_at column is
     * ignored.
     */
    private MCQBaseMockTestBean getQuestion(Cursor cursor) {
        MCQBaseMockTestBean bean = new MCQBaseMockTestBean();
        bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        bean.setMockTestId(cursor.getInt(cursor.getColumnIndexOrThrow("mock_test_id")));
        bean.setCatId(cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")));
        bean.setSubCatId(cursor.getInt(cursor.getColumnIndexOrThrow("sub_cat_id")));
        bean.setCatName(cursor.getString(cursor.getColumnIndexOrThrow("cat_name")));
        bean.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
        bean.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
        bean.setOptionQuestion(cursor.getString(cursor.getColumnIndexOrThrow("option_question")));
        bean.setOptionA(cursor.getString(cursor.getColumnIndexOrThrow("option_a")));
        bean.setOptionB(cursor.getString(cursor.getColumnIndexOrThrow("option_b")));
        bean.setOptionC(cursor.getString(cursor.getColumnIndexOrThrow("option_c")));
        bean.setOptionD(cursor.getString(cursor.getColumnIndexOrThrow("option_d")));
        bean.setOptionE(cursor.getString(cursor.getColumnIndexOrThrow("option_e")));
        bean.setOptionAns(cursor.getString(cursor.getColumnIndexOrThrow("option_ans")));
        bean.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        return bean;
    }

    //---------------- attempts

    /**
     * Saves an attempt: a new row when values hold no id, else the row with that id.
     *
     * @return the attempt's id
     */
    public int saveResult(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // getAsInteger gives null when the values hold no id, and an id of 0 or less also counts
        // as a new attempt.
        Integer id = values.getAsInteger("id");
        if (id != null && id > 0) {
            db.update(TABLE_RESULT, values, "id=?", new String[]{String.valueOf(id)});
            return id;
        }
        // Removing the id lets AUTOINCREMENT assign one; otherwise a 0 would be stored as the id.
        values.remove("id");
        // insert returns the new rowid, which is the id column here, or -1 when the insert fails.
        return (int) db.insert(TABLE_RESULT, null, values);
    }

    /**
     * The paused attempt of the test (its query), or null.
     */
    public ContentValues fetchPausedResult(int mockTestId, String query) {
        // Matches the test, its query text and the paused status; fetchResultValues picks the
        // highest id when several rows match.
        return fetchResultValues("mock_test_id=? AND query=? AND status=" + STATUS_PAUSED,
                new String[]{String.valueOf(mockTestId), String.valueOf(query)});
    }

    /**
     * The attempt with the id, or (id 0) the latest submitted one of the test.
     */
    public ContentValues fetchCompletedResult(int resultId, int mockTestId, String query) {
        // A positive resultId takes precedence over the test and query, and the row's status is
        // not checked.
        if (resultId > 0) {
            return fetchResultValues("id=?", new String[]{String.valueOf(resultId)});
        }
        return fetchResultValues("mock_test_id=? AND query=? AND status=" + STATUS_COMPLETED,
                new String[]{String.valueOf(mockTestId), String.valueOf(query)});
    }

    private ContentValues fetchResultValues(String selection, String[] args) {
        // Ordering by id DESC with limit 1 keeps only the newest matching row. Every column is
        // copied into the values under its own name, id included, so they can be edited and passed
        // back to saveResult as an update.
        try (Cursor cursor = getReadableDatabase().query(TABLE_RESULT, null, selection, args, null, null, "id DESC", "1")) {
            if (cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                android.database.DatabaseUtils.cursorRowToContentValues(cursor, values);
                return values;
            }
        }
        return null;
    }

    /**
     * Submitted attempts of the query, newest first; with isOnlyCompleted false paused ones too.
     */
    public ArrayList<MCQResultBean> fetchResults(String query, boolean isOnlyCompleted) {
        ArrayList<MCQResultBean> list = new ArrayList<>();
        String selection = where(query);
        if (isOnlyCompleted) {
            // The caller's filter is wrapped in parentheses so an OR inside it cannot get around
            // the status test: "a=1 OR b=2" becomes "(a=1 OR b=2) AND status=1". With no filter,
            // only the status test remains.
            selection = (selection != null ? "(" + selection + ") AND " : "") + "status=" + STATUS_COMPLETED;
        }
        // Ids grow with each insert, so id DESC lists the newest attempts first.
        try (Cursor cursor = getReadableDatabase().query(TABLE_RESULT, null, selection, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(getResult(cursor));
            }
        } catch (SQLException e) {
            Logger.e(e.toString());
        }
        return list;
    }

    /**
     * Maps the columns the history list uses. A row counts as completed only when its status is
     * STATUS_COMPLETED, so paused rows read as not completed.
     */
    private MCQResultBean getResult(Cursor cursor) {
        MCQResultBean bean = new MCQResultBean();
        bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        bean.setMockTestId(cursor.getInt(cursor.getColumnIndexOrThrow("mock_test_id")));
        bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        bean.setQuery(cursor.getString(cursor.getColumnIndexOrThrow("query")));
        bean.setProperty(cursor.getString(cursor.getColumnIndexOrThrow("property")));
        bean.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
        bean.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("status")) == STATUS_COMPLETED);
        bean.setCorrectAns(cursor.getInt(cursor.getColumnIndexOrThrow("correct")));
        bean.setNumberQue(cursor.getInt(cursor.getColumnIndexOrThrow("total_que")));
        bean.setScore(cursor.getDouble(cursor.getColumnIndexOrThrow("score")));
        bean.setTotalMarks(cursor.getDouble(cursor.getColumnIndexOrThrow("total_marks")));
        bean.setTimeTakenSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("time_taken")));
        bean.setRank(cursor.getInt(cursor.getColumnIndexOrThrow("rank")));
        bean.setTotalRank(cursor.getInt(cursor.getColumnIndexOrThrow("total_rank")));
        return bean;
    }

    /**
     * Stores the rank and marks the attempt as synced, which getMockTest reports through the sync
     * flag for its test.
     */
    public void updateResultRank(int resultId, int rank, int totalRank) {
        ContentValues values = new ContentValues();
        values.put("is_sync", 1);
        values.put("rank", rank);
        values.put("total_rank", totalRank);
        getWritableDatabase().update(TABLE_RESULT, values, "id=?", new String[]{String.valueOf(resultId)});
    }

    public void deleteResult(int resultId) {
        getWritableDatabase().delete(TABLE_RESULT, "id=?", new String[]{String.valueOf(resultId)});
    }

    /**
     * Deletes only when the row also has the given status, so an id whose attempt is in the other
     * state is kept.
     */
    public void deleteResult(int status, int resultId) {
        getWritableDatabase().delete(TABLE_RESULT, "status=? AND id=?", new String[]{String.valueOf(status), String.valueOf(resultId)});
    }

    /**
     * Deletes the attempts made before the time (ms).
     */
    public void deleteResultsBefore(long time) {
        // The comparison uses created_at, so rows whose created_at is null are never deleted.
        getWritableDatabase().delete(TABLE_RESULT, "created_at<?", new String[]{String.valueOf(time)});
    }

    public void deleteAllResults() {
        // Null clauses delete every attempt; tests, questions and bookmarks stay.
        getWritableDatabase().delete(TABLE_RESULT, null, null);
    }

    //---------------- bookmarks

    public boolean isBookmarked(MCQBaseMockTestBean bean, int mockTestId, int catId) {
        // Only the bean's id is used. The test and category come from the arguments and match the
        // bookmark key.
        return count("SELECT COUNT(*) FROM " + TABLE_BOOKMARK + " WHERE id=? AND mock_test_id=? AND cat_id=?",
                String.valueOf(bean.getId()), String.valueOf(mockTestId), String.valueOf(catId)) > 0;
    }

    /**
     * Adds the question to the bookmarks, or removes it when it is there.
     *
     * @return true when the question is bookmarked now (synchronized: the check and the change are
     * one step, as taps run on TaskRunner's pool threads side by side)
     */
    public synchronized boolean toggleBookmark(MCQBaseMockTestBean bean, int mockTestId, int catId, int subCatId) {
        if (isBookmarked(bean, mockTestId, catId)) {
            getWritableDatabase().delete(TABLE_BOOKMARK, "id=? AND mock_test_id=? AND cat_id=?",
                    new String[]{String.valueOf(bean.getId()), String.valueOf(mockTestId), String.valueOf(catId)});
            return false;
        }
        // The question's own test and category values are replaced by the arguments, so the row
        // matches the key that isBookmarked and the delete use.
        ContentValues values = getQuestionValues(bean);
        values.put("mock_test_id", mockTestId);
        values.put("cat_id", catId);
        values.put("sub_cat_id", subCatId);
        values.put("created_at", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE_BOOKMARK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * Bookmarked questions, the latest first.
     */
    public ArrayList<MCQBaseMockTestBean> fetchBookmarks() {
        ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();
        // Bookmark rows carry the question columns, so getQuestion maps them.
        try (Cursor cursor = getReadableDatabase().query(TABLE_BOOKMARK, null, null, null, null, null, "created_at DESC")) {
            while (cursor.moveToNext()) {
                list.add(getQuestion(cursor));
            }
        }
        return list;
    }

    /**
     * Runs a query that returns one value, with string arguments. The result is the first column
     * of the first row, or 0 when there is no row. SQLException passes to the caller;
     * countQuestions catches it.
     */
    private int count(String sql, String... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}

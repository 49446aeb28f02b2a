/*
 * Keeps one SQLiteOpenHelper for the process, built on the application context, with three tables.
 * Tests are keyed by their own id; attempts get an autoincrement id plus mock_id, status and
 * practice columns; bookmarks carry question, test and section columns. Every row also stores the
 * whole object as Gson JSON in data, and every read rebuilds objects from that column alone, so
 * the side columns serve only for lookup, filtering and ordering. Only callDBFunction is
 * synchronised; the other helpers take no lock themselves.
 */
package gk.mokerlib.paid.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;

import com.config.config.ConfigManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidTestCat;

/**
 * The paid SDK's local store: downloaded tests, attempts (PaidResult, see its status values) and
 * bookmarked questions, each kept as JSON. Calls run on the caller's thread through
 * callDBFunction.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mocker_paid.db";
    /**
     * onUpgrade is empty, so raising this number would leave existing tables as they are.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_MOCK = "paid_mock";
    private static final String TABLE_RESULT = "paid_result";
    private static final String TABLE_BOOKMARK = "paid_bookmark";

    /**
     * Lives for the whole process; creation is guarded by the synchronized getInstance.
     */
    private static DbHelper instance;

    private DbHelper(Context context) {
        // The application context is used so the shared helper does not keep an activity alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The test id is supplied rather than generated, which lets insertPaidMock replace a test
        // by its id.
        db.execSQL("CREATE TABLE " + TABLE_MOCK + " (id INTEGER PRIMARY KEY, title TEXT, data TEXT)");
        // Autoincrement ids only grow, so ordering by id gives insertion order; status and
        // practice are copied out of the JSON so queries can filter on them.
        db.execSQL("CREATE TABLE " + TABLE_RESULT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, mock_id INTEGER,"
                + " status INTEGER, practice INTEGER, data TEXT)");
        // Bookmarks are looked up by que_id and mock_id together; sec_id, sec_name and created_at
        // are stored alongside for each row.
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + " (id INTEGER PRIMARY KEY AUTOINCREMENT, que_id INTEGER,"
                + " mock_id INTEGER, sec_id INTEGER, sec_name TEXT, created_at TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the call at once on this thread, one call at a time; an error is printed, not thrown.
     */
    public synchronized void callDBFunction(Callable<Void> callable) {
        // The lock is this helper itself, so two callDBFunction calls never overlap; methods
        // called directly are not covered by it.
        try {
            // The call's return value is discarded.
            callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertPaidMock(PaidMockTest paidMockTest) {
        ContentValues values = new ContentValues();
        values.put("id", paidMockTest.getId());
        values.put("title", paidMockTest.getTitle());
        values.put("data", ConfigManager.getGson().toJson(paidMockTest));
        // CONFLICT_REPLACE means storing a test with an existing id overwrites the earlier row, so
        // downloading it again refreshes it.
        getWritableDatabase().insertWithOnConflict(TABLE_MOCK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isPaidMockDownloaded(int mockId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + TABLE_MOCK + " WHERE id = ?",
                new String[]{String.valueOf(mockId)})) {
            // True when at least one row matches.
            return cursor.moveToFirst();
        }
    }

    public PaidMockTest fetchPaidMock(int mockId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM " + TABLE_MOCK + " WHERE id = ?",
                new String[]{String.valueOf(mockId)})) {
            // Null when no row matches; otherwise the JSON is parsed into a new object on every
            // call, so changes to the returned test are not saved unless it is inserted again.
            return cursor.moveToFirst() ? ConfigManager.getGson().fromJson(cursor.getString(0), PaidMockTest.class) : null;
        }
    }

    public void deletePaidMock(int mockId) {
        getWritableDatabase().delete(TABLE_MOCK, "id = ?", new String[]{String.valueOf(mockId)});
    }

    /**
     * Stores the attempt: a new row when it has no id yet (the id is then set on it), otherwise
     * its row is replaced.
     */
    public int insertPaidResult(PaidResult result) {
        ContentValues values = new ContentValues();
        values.put("mock_id", result.getMockId());
        values.put("status", result.getStatus());
        values.put("practice", result.isPracticeTest() ? 1 : 0);
        // An id above 0 marks an attempt that is already stored; 0 or a negative id means a new
        // one.
        if (result.getId() > 0) {
            values.put("data", ConfigManager.getGson().toJson(result));
            // Rewrites mock_id, status, practice and data in place; if no row has that id, nothing
            // is written but the id is still returned.
            getWritableDatabase().update(TABLE_RESULT, values, "id = ?", new String[]{String.valueOf(result.getId())});
        } else {
            // The row is first inserted without data so SQLite assigns the id; the id is then set
            // on the object and the JSON written with it, so the stored JSON carries its own row
            // id. If insert fails it returns -1, which becomes the object's id, and the following
            // update matches no row.
            long id = getWritableDatabase().insert(TABLE_RESULT, null, values);
            result.setId((int) id);
            values.put("data", ConfigManager.getGson().toJson(result));
            getWritableDatabase().update(TABLE_RESULT, values, "id = ?", new String[]{String.valueOf(id)});
        }
        return result.getId();
    }

    public void deletePaidResult(int resultId) {
        getWritableDatabase().delete(TABLE_RESULT, "id = ?", new String[]{String.valueOf(resultId)});
    }

    public PaidResult fetchPaidResultById(int resultId) {
        // Null when no attempt has that id.
        return fetchOneResult("SELECT data FROM " + TABLE_RESULT + " WHERE id = ?", String.valueOf(resultId));
    }

    /**
     * True when the test's latest attempt is paused.
     */
    public boolean isPaidResultPending(int mockId) {
        PaidResult result = fetchPaidResult(mockId, true);
        // Status 0 marks a paused attempt. Only the newest attempt is checked, so an older paused
        // attempt with a newer finished one after it gives false.
        return result != null && result.getStatus() == 0;
    }

    /**
     * True when the test's latest attempt is paused or finished offline and not yet sent.
     */
    public boolean isPaidGlobalResultPending(int mockId) {
        PaidResult result = fetchPaidResult(mockId, true);
        // Status 1 gives false; 0 and 2 give true.
        return result != null && (result.getStatus() == 0 || result.getStatus() == 2);
    }

    /**
     * The test's latest paused attempt.
     */
    public PaidResult fetchPaidResumeResult(int mockId) {
        // Unlike isPaidResultPending, this finds a paused attempt even when newer attempts of the
        // test exist; null when there is none.
        return fetchOneResult("SELECT data FROM " + TABLE_RESULT + " WHERE mock_id = ? AND status = 0 ORDER BY id DESC LIMIT 1",
                String.valueOf(mockId));
    }

    /**
     * The test's latest attempt when isLatest, otherwise its first.
     */
    public PaidResult fetchPaidResult(int mockId, boolean isLatest) {
        // Only the keyword DESC or ASC is built into the SQL; mockId goes in as a bound argument.
        return fetchOneResult("SELECT data FROM " + TABLE_RESULT + " WHERE mock_id = ? ORDER BY id " + (isLatest ? "DESC" : "ASC") + " LIMIT 1",
                String.valueOf(mockId));
    }

    private PaidResult fetchOneResult(String sql, String arg) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{arg})) {
            // Reads only the first row; null when nothing matches.
            return cursor.moveToFirst() ? ConfigManager.getGson().fromJson(cursor.getString(0), PaidResult.class) : null;
        }
    }

    /**
     * Fills the list with every stored attempt, newest first.
     */
    public void fetchPaidSolutionList(List<PaidResult> list) {
        // The caller's list is cleared before the query runs, so its earlier content is gone even
        // if reading then fails.
        list.clear();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM " + TABLE_RESULT + " ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(ConfigManager.getGson().fromJson(cursor.getString(0), PaidResult.class));
            }
        }
    }

    /**
     * Fills the list with the stored attempts of practice tests, or of tests for the global
     * result, newest first.
     */
    public void fetchPaidResultList(List<PaidResult> list, boolean isPractice) {
        list.clear();
        // practice is stored as 1 or 0, so the flag is turned into the same digit for the bound
        // argument.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM " + TABLE_RESULT + " WHERE practice = ? ORDER BY id DESC",
                new String[]{isPractice ? "1" : "0"})) {
            while (cursor.moveToNext()) {
                list.add(ConfigManager.getGson().fromJson(cursor.getString(0), PaidResult.class));
            }
        }
    }

    /**
     * The bookmarked questions, newest first, each with its test, section and date.
     */
    public ArrayList<PaidQuestion> fetchPaidBookmarkList() {
        ArrayList<PaidQuestion> list = new ArrayList<>();
        // Newest first by autoincrement id, that is, in reverse order of bookmarking.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM " + TABLE_BOOKMARK + " ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(ConfigManager.getGson().fromJson(cursor.getString(0), PaidQuestion.class));
            }
        }
        return list;
    }

    /**
     * Brings a stored attempt in line with the test: its sections get their questions back (they
     * are not stored with the attempt), and a section whose answers do not match its questions
     * starts again unanswered.
     */
    public PaidResult updatePaidResult(PaidResult paidResult, PaidMockTest paidMockTest) {
        // cats and results grow together, so entry i of one always belongs to entry i of the
        // other.
        List<PaidTestCat> cats = new ArrayList<>();
        List<List<PaidMockTestResult>> results = new ArrayList<>();
        // The ten fixed section slots in order; null slots and slots without questions are skipped
        // and take no index.
        PaidTestCat[] all = {paidMockTest.getCat1(), paidMockTest.getCat2(), paidMockTest.getCat3(), paidMockTest.getCat4(),
                paidMockTest.getCat5(), paidMockTest.getCat6(), paidMockTest.getCat7(), paidMockTest.getCat8(),
                paidMockTest.getCat9(), paidMockTest.getCat10()};
        for (PaidTestCat cat : all) {
            if (cat == null || cat.getPaidQuestions() == null || cat.getPaidQuestions().size() == 0) {
                continue;
            }
            // index is this section's position among the kept sections, so stored answers are
            // matched by position, not by slot number. For example, with cat1 empty and cat2
            // filled, cat2 takes index 0 and uses the first stored list.
            int index = cats.size();
            List<PaidMockTestResult> stored = paidResult.getPaidMockTestResults() != null && paidResult.getPaidMockTestResults().size() > index
                    ? paidResult.getPaidMockTestResults().get(index) : null;
            // A stored list is kept only when it has one entry per question and its first entry
            // names this section; otherwise a new list is built, one entry per question with the
            // English answer option and the section id. The size check comes first and the section
            // has at least one question, so get(0) is reached only on a non-empty list.
            if (stored == null || stored.size() != cat.getPaidQuestions().size() || stored.get(0).getSecId() != cat.getId()) {
                stored = new ArrayList<>(cat.getPaidQuestions().size());
                for (PaidQuestion question : cat.getPaidQuestions()) {
                    stored.add(new PaidMockTestResult(question.getId(), question.getOptionAnswerEng(), cat.getId()));
                }
            }
            cats.add(cat);
            results.add(stored);
        }
        // The attempt passed in is changed in place and also returned; its section count becomes
        // the number of kept sections.
        paidResult.setTestCats(cats);
        paidResult.setPaidMockTestResults(results);
        paidResult.setSectionCount(cats.size());
        return paidResult;
    }

    /**
     * The section of a stored test, with its questions.
     */
    public PaidTestCat insertQueListForResult(int secId, int mockId) {
        // Loads and parses the whole stored test to find one section. Null when the test is not
        // stored or no slot has secId; the first match in slot order wins, and unlike
        // updatePaidResult a section without questions can be returned.
        PaidMockTest test = fetchPaidMock(mockId);
        if (test != null) {
            PaidTestCat[] all = {test.getCat1(), test.getCat2(), test.getCat3(), test.getCat4(), test.getCat5(),
                    test.getCat6(), test.getCat7(), test.getCat8(), test.getCat9(), test.getCat10()};
            for (PaidTestCat cat : all) {
                if (cat != null && cat.getId() == secId) {
                    return cat;
                }
            }
        }
        return null;
    }

    public boolean isPaidQuestionBookmarked(int queId, int mockId) {
        // sec_id plays no part in the match.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + TABLE_BOOKMARK + " WHERE que_id = ? AND mock_id = ?",
                new String[]{String.valueOf(queId), String.valueOf(mockId)})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Bookmarks the question, or removes its bookmark. Returns true when it is bookmarked now.
     */
    public boolean updatePaidQuestionBookmark(PaidQuestion question, int mockId, int secId, String secName) {
        // An existing bookmark is removed, so repeated calls on the same question alternate
        // between false and true.
        if (isPaidQuestionBookmarked(question.getId(), mockId)) {
            getWritableDatabase().delete(TABLE_BOOKMARK, "que_id = ? AND mock_id = ?",
                    new String[]{String.valueOf(question.getId()), String.valueOf(mockId)});
            return false;
        }
        // These setters change the caller's question object before it is serialised.
        question.setMockId(mockId);
        question.setSecId(secId);
        question.setSecName(secName);
        question.setCreatedAt(getDate(System.currentTimeMillis()));
        ContentValues values = new ContentValues();
        values.put("que_id", question.getId());
        values.put("mock_id", mockId);
        values.put("sec_id", secId);
        values.put("sec_name", secName);
        values.put("created_at", question.getCreatedAt());
        values.put("data", ConfigManager.getGson().toJson(question));
        getWritableDatabase().insert(TABLE_BOOKMARK, null, values);
        return true;
    }

    /**
     * For example 754000 ms gives "12 min : 34 sec".
     */
    public String timeTaken(long millis) {
        // Hours are not split out; the seconds are what remains after the whole minutes. For
        // 754000 ms: 12 minutes, then 754 total seconds minus 720 gives 34. For 3661000 ms the
        // result is "61 min : 1 sec".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        return String.format(Locale.ENGLISH, "%d min : %d sec", minutes,
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes));
    }

    /**
     * For example "05-03-2024 14:30".
     */
    public String getDate(long millis) {
        // Only the locale is fixed; the device's default time zone still applies.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(millis);
        // HH is the 24-hour clock.
        return DateFormat.format("dd-MM-yyyy HH:mm", calendar).toString();
    }

    /**
     * Drops paragraph tags, so short HTML shows without paragraph spacing.
     */
    public String removePadding(String html) {
        // Only lowercase tags without attributes are removed, so <P> or <p class="x"> stays; a
        // null input is returned as null.
        if (html != null && html.contains("<p>")) {
            html = html.replaceAll("<p>", "").replaceAll("</p>", "");
        }
        return html;
    }
}

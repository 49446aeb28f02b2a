/*
 * Writes, deletes and observes rows of the category table through Room. The batch insert and the
 * delete-by-parent each run in their own transaction, so calling one after the other to replace a
 * parent's rows is not atomic. An observer may see the rows removed before the new ones arrive.
 * fetchDataByCategoryId returns a Flowable that re-runs its query whenever Room invalidates the
 * category table, including after those writes. The delete keeps a reusable SharedSQLiteStatement,
 * while the read holds one bound RoomSQLiteQuery for the life of its Flowable.
 */
package indian.education.system.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import indian.education.system.database.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Room DAO for category: the sub-categories of a study page item, keyed by their parent_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDAO_Impl implements CategoryDAO {
  // Database every statement runs on, and also the source of the table invalidations that re-run
  // the Flowable.
  private final RoomDatabase __db;

  // Prepared once; it compiles the 16-column INSERT OR REPLACE and binds each Category into it.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Holds the compiled DELETE so repeated deletes reuse one statement; every acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes bind's indices 1 to 16, so adding a column means editing both. A
        // clash on a unique constraint replaces the old row.
        return "INSERT OR REPLACE INTO `category` (`created_at`,`image`,`publish_time`,`quest_marks`,`instructions`,`test_time`,`category_type`,`id`,`question_count`,`questions_ids`,`parent_id`,`updated_at`,`slug`,`negative_marking`,`title`,`test_marks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // The eleven String fields become NULL when null. The five int fields (test_time,
        // category_type, id, question_count, parent_id) are always bound, so an unset one stores
        // 0.
        if (value.getCreated_at() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreated_at());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getPublish_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublish_time());
        }
        if (value.getQuest_marks() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuest_marks());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstructions());
        }
        stmt.bindLong(6, value.getTest_time());
        stmt.bindLong(7, value.getCategory_type());
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getQuestion_count());
        // questions_ids is stored as one string; this class neither splits nor checks it.
        if (value.getQuestions_ids() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuestions_ids());
        }
        stmt.bindLong(11, value.getParent_id());
        if (value.getUpdated_at() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdated_at());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlug());
        }
        // Marks values such as negative_marking are kept as text here; this class never parses
        // them.
        if (value.getNegative_marking() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNegative_marking());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getTest_marks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTest_marks());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category WHERE parent_id=?";
        return _query;
      }
    };
  }

  // Inserts all categories in list order inside one transaction and returns their row ids in that
  // same order. If any insert throws, the transaction ends unmarked and none of the batch is kept.
  @Override
  public List<Long> insertListRecords(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCategory.insertAndReturnIdsList(categories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row with the given parent_id; matching no rows is not an error. The statement is
  // released in finally after endTransaction, so it goes back to the pool even when execution
  // throws.
  @Override
  public void delete(final int parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Despite the method name, this filters on parent_id. With no ORDER BY, the list order is
  // whatever SQLite returns. The argument is bound once here, so every re-run uses the same
  // parentId.
  @Override
  public Flowable<List<Category>> fetchDataByCategoryId(final int parentId) {
    final String _sql = "SELECT * FROM category WHERE parent_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    return RxRoom.createFlowable(__db, false, new String[] {"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
          final int _cursorIndexOfQuestMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "quest_marks");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "test_time");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
          final int _cursorIndexOfQuestionsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_ids");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfNegativeMarking = CursorUtil.getColumnIndexOrThrow(_cursor, "negative_marking");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTestMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "test_marks");
          // Sized to the row count up front. A query with no matches emits an empty list rather
          // than nothing.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item = new Category();
            _item.setCreated_at(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
            _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
            _item.setPublish_time(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
            _item.setQuest_marks(_cursor.isNull(_cursorIndexOfQuestMarks) ? null : _cursor.getString(_cursorIndexOfQuestMarks));
            _item.setInstructions(_cursor.isNull(_cursorIndexOfInstructions) ? null : _cursor.getString(_cursorIndexOfInstructions));
            _item.setTest_time(_cursor.getInt(_cursorIndexOfTestTime));
            _item.setCategory_type(_cursor.getInt(_cursorIndexOfCategoryType));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setQuestion_count(_cursor.getInt(_cursorIndexOfQuestionCount));
            _item.setQuestions_ids(_cursor.isNull(_cursorIndexOfQuestionsIds) ? null : _cursor.getString(_cursorIndexOfQuestionsIds));
            _item.setParent_id(_cursor.getInt(_cursorIndexOfParentId));
            _item.setUpdated_at(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
            _item.setSlug(_cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug));
            _item.setNegative_marking(_cursor.isNull(_cursorIndexOfNegativeMarking) ? null : _cursor.getString(_cursorIndexOfNegativeMarking));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setTest_marks(_cursor.isNull(_cursorIndexOfTestMarks) ? null : _cursor.getString(_cursorIndexOfTestMarks));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query only when the callable is garbage-collected, since each re-run of the
      // Flowable needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every field is an int or a String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads Subject rows in the subjects table through Room. The constructor builds one
 * insertion adapter that binds a Subject's five fields to an INSERT OR REPLACE statement, and both
 * insert methods run it inside their own transaction. fetchAllData returns a Flowable that re-runs
 * SELECT * whenever Room reports a write to subjects, turning each cursor row back into a Subject.
 */
package indian.education.system.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RxRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import indian.education.system.database.model.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SubjectDAO_Impl implements SubjectDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  public SubjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind must fill placeholders 1 to 5 in the order of the column list in createQuery: id,
    // class_id, board_id, title, is_filter_active.
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key delete the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `subjects` (`id`,`class_id`,`board_id`,`title`,`is_filter_active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subject value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getClass_id());
        statement.bindLong(3, value.getBoard_id());
        // A null title is bound as SQL NULL, so bindString only ever receives non-null text.
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; fetchAllData reads any non-zero value back as
        // true.
        _tmp = value.isIs_filter_active() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<Subject>> fetchAllData() {
    final String _sql = "SELECT * FROM subjects";
    // The statement has no arguments and is kept for the Flowable's lifetime, released in finalize
    // below rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing subjects here makes Room re-run call() and emit a new list after each write to that
    // table.
    return RxRoom.createFlowable(__db, false, new String[] {"subjects"}, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsFilterActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_filter_active");
          final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subject _item;
            _item = new Subject();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpClass_id;
            _tmpClass_id = _cursor.getInt(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final int _tmpBoard_id;
            _tmpBoard_id = _cursor.getInt(_cursorIndexOfBoardId);
            _item.setBoard_id(_tmpBoard_id);
            final String _tmpTitle;
            // Only title is checked for NULL; the other columns go through getInt, which yields 0
            // for NULL.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final boolean _tmpIs_filter_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFilterActive);
            _tmpIs_filter_active = _tmp != 0;
            _item.setIs_filter_active(_tmpIs_filter_active);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls every row back. The returned row ids follow the order of subjectList.
   */
  @Override
  public List<Long> insertListRecords(List<Subject> subjectList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSubject.insertAndReturnIdsList(subjectList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOnlySingleRecord(Subject subjectList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern for one Subject; the primitive row id is boxed into the returned
      // Long.
      long _result = __insertionAdapterOfSubject.insertAndReturnId(subjectList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}

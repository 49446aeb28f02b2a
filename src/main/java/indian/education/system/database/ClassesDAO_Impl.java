/*
 * Stores and observes class rows, three columns each, in the classes table through Room.
 * insertListRecords writes a batch in one transaction through a prepared INSERT OR REPLACE
 * adapter. fetchAllData returns a Flowable that re-runs its query whenever Room invalidates the
 * classes table.
 */
package indian.education.system.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import indian.education.system.database.model.ClassModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Room-backed ClassesDAO that keeps the database and one insertion adapter for its whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassesDAO_Impl implements ClassesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClassModel> __insertionAdapterOfClassModel;

  public ClassesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassModel = new EntityInsertionAdapter<ClassModel>(__db) {
      @Override
      public String createQuery() {
        // Bind indices 1 to 3 follow this column order. A row that clashes on a unique constraint
        // replaces the stored one.
        return "INSERT OR REPLACE INTO `classes` (`id`,`name`,`alias`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassModel value) {
        // id is always bound, so an unset id stores 0; name and alias become NULL when null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlias());
        }
      }
    };
  }

  // Uses one transaction for the batch. Ids come back in input order, and a throw before
  // setTransactionSuccessful rolls all of them back.
  @Override
  public List<Long> insertListRecords(final List<ClassModel> classes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfClassModel.insertAndReturnIdsList(classes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ClassModel>> fetchAllData() {
    // With no ORDER BY, the emitted order is whatever SQLite returns.
    final String _sql = "SELECT * FROM classes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is held, not released, across re-runs; finalize frees it once the callable is
    // collected.
    return RxRoom.createFlowable(__db, false, new String[] {"classes"}, new Callable<List<ClassModel>>() {
      @Override
      public List<ClassModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final List<ClassModel> _result = new ArrayList<ClassModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClassModel _item = new ClassModel();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setAlias(_cursor.isNull(_cursorIndexOfAlias) ? null : _cursor.getString(_cursorIndexOfAlias));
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

  // Empty because id, name and alias need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads board rows in the boards table through Room. Inserts go through one prepared
 * INSERT OR REPLACE adapter inside a single transaction. Reads either return an RxJava Flowable
 * that re-runs whenever Room reports a change to boards, or run at once on the calling thread.
 * Every whole-row read goes through __readBoards, so the column-to-field mapping lives in one
 * place, while fetchClassParentId reads just one column. Feeding the result of
 * fetchClassParentId(classId) into fetchResultBoardIdByClassParentId yields the row whose id is
 * that class's parent_id.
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

import indian.education.system.database.model.BoardsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Room DAO for boards: result boards and their classes in one table, a class row pointing at its
 * board through parent_id. children is not a column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoardsDAO_Impl implements BoardsDAO {
  // Database shared by every query here; each method opens its cursor or transaction on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each batch; it compiles the INSERT and calls bind
  // once per entity.
  private final EntityInsertionAdapter<BoardsModel> __insertionAdapterOfBoardsModel;

  public BoardsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoardsModel = new EntityInsertionAdapter<BoardsModel>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match bind's indices 1 to 8. With OR REPLACE, a row that
        // clashes with a stored one on a unique constraint replaces it instead of failing.
        return "INSERT OR REPLACE INTO `boards` (`id`,`isDeclared`,`name`,`parent_id`,`image`,`slug`,`ranking`,`isSchoolRankingAvailable`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardsModel value) {
        // Int fields are always bound, so an unset one is stored as 0; only the three String
        // fields can become NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIsDeclared());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getParent_id());
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlug());
        }
        stmt.bindLong(7, value.getRanking());
        stmt.bindLong(8, value.getIsSchoolRankingAvailable());
      }
    };
  }

  // Binds and executes each board in list order and returns their row ids in that same order; an
  // empty list gives an empty id list. An exception before setTransactionSuccessful leaves the
  // transaction unmarked, so endTransaction rolls back the whole batch.
  @Override
  public List<Long> insertListRecords(final List<BoardsModel> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBoardsModel.insertAndReturnIdsList(boards);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The list is sorted by ranking ascending, and rows with equal ranking come in no fixed order.
  @Override
  public Flowable<List<BoardsModel>> fetchAllData() {
    final String _sql = "SELECT * FROM boards order by ranking asc";
    // The statement is not released after a query because each re-run reuses it; finalize frees it
    // once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"boards"}, new Callable<List<BoardsModel>>() {
      @Override
      public List<BoardsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readBoards(_cursor);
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

  // Blocking read of the rows whose parent_id equals parentId; it returns an empty list when none
  // match. Cursor and statement are both freed in finally because nothing reuses them.
  @Override
  public List<BoardsModel> fetchAllData(final int parentId) {
    final String _sql = "SELECT * FROM boards WHERE parent_id=? order by ranking asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readBoards(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the parent_id of the row whose id is classId, or 0 when no row has that id, so a
  // stored parent_id of 0 and a missing row look the same. Example: if row 12 has parent_id 3,
  // fetchClassParentId(12) returns 3.
  @Override
  public int fetchClassParentId(final int classId) {
    final String _sql = "SELECT parent_id FROM boards WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the parameter name, this matches on id, so pass it the value from fetchClassParentId.
  // LIMIT 1 and the empty check give back the single row, or null if none exists.
  @Override
  public BoardsModel fetchResultBoardIdByClassParentId(final int parentId) {
    final String _sql = "SELECT * FROM boards WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BoardsModel> _list = __readBoards(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns every remaining cursor row into a BoardsModel. Columns are found by name, so the column
  // order of SELECT * does not matter, and a missing column throws. The caller owns the cursor and
  // closes it.
  private List<BoardsModel> __readBoards(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfIsDeclared = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeclared");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
    final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
    final int _cursorIndexOfIsSchoolRankingAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSchoolRankingAvailable");
    final List<BoardsModel> _result = new ArrayList<BoardsModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final BoardsModel _item = new BoardsModel();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setIsDeclared(_cursor.getInt(_cursorIndexOfIsDeclared));
      _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
      _item.setParent_id(_cursor.getInt(_cursorIndexOfParentId));
      _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
      _item.setSlug(_cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug));
      _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
      _item.setIsSchoolRankingAvailable(_cursor.getInt(_cursorIndexOfIsSchoolRankingAvailable));
      _result.add(_item);
    }
    return _result;
  }

  // Empty because every column maps to an int or a String, which needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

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

import indian.education.system.model.BoardNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Room DAO for board_notification, the board notices of the study page and their read flags.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoardNotificationDAO_Impl implements BoardNotificationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BoardNotification> __insertionAdapterOfBoardNotification;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public BoardNotificationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoardNotification = new EntityInsertionAdapter<BoardNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `board_notification` (`id`,`pdf`,`boardId`,`deletedAt`,`type`,`status`,`title`,`is_read`,`isActive`,`url`,`createdAt`,`info`,`classId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardNotification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPdf() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPdf());
        }
        if (value.getBoardId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBoardId());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeletedAt());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getIs_read());
        if (value.getIsActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIsActive());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAt());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInfo());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getClassId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdatedAt());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE board_notification SET is_read=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertListRecords(final List<BoardNotification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBoardNotification.insertAndReturnIdsList(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final int id, final int isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isRead);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BoardNotification>> fetchAllData() {
    final String _sql = "SELECT * FROM board_notification order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"board_notification"}, new Callable<List<BoardNotification>>() {
      @Override
      public List<BoardNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
          final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<BoardNotification> _result = new ArrayList<BoardNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoardNotification _item = new BoardNotification();
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _item.setPdf(_cursor.isNull(_cursorIndexOfPdf) ? null : _cursor.getString(_cursorIndexOfPdf));
            _item.setBoardId(_cursor.isNull(_cursorIndexOfBoardId) ? null : _cursor.getInt(_cursorIndexOfBoardId));
            _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
            _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus) != 0);
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setIs_read(_cursor.getInt(_cursorIndexOfIsRead));
            _item.setIsActive(_cursor.isNull(_cursorIndexOfIsActive) ? null : _cursor.getInt(_cursorIndexOfIsActive));
            _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
            _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
            _item.setInfo(_cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo));
            _item.setClassId(_cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getInt(_cursorIndexOfClassId));
            _item.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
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

  @Override
  public Flowable<Integer> getNumberOfRows() {
    final String _sql = "SELECT COUNT(*) FROM board_notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"board_notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  @Override
  public Flowable<Integer> getUnReadNumberOfRows() {
    final String _sql = "SELECT COUNT(*) FROM board_notification where is_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"board_notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements the notification table's data access on a Room database. Writes use either an
 * insertion adapter or one of four shared prepared statements built once in the constructor. Each
 * write acquires its statement, binds its argument, runs inside a transaction and releases the
 * statement in a finally block. The two list reads and the unread count are observable: the
 * framework re-runs their query whenever the notification table changes, and they rebuild
 * Notification objects column by column. The uuid lookup is a one-shot blocking query that returns
 * the first matching row or null.
 */
package indian.education.system.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import indian.education.system.database.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class NotificationDAO_Impl implements NotificationDAO {
  /**
   * Database that every statement and query here runs against; its transactions wrap each write so
   * a failed statement is rolled back.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Notification's sixteen fields to the INSERT built below; used only by
   * insertOnlySingleRecord.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Reusable DELETE keyed on the id column. A SharedSQLiteStatement hands out one compiled
   * statement at a time, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  /**
   * Same as the delete above but keyed on uuid, backing the String overload of deleteRecord.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord_1;

  /**
   * UPDATE that sets has_read to 1 for rows matching a notificationId, not the row id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHasRead;

  /**
   * UPDATE that sets has_read to 1 for rows matching a uuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHasRead_1;

  public NotificationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in the id column, so an entity whose id is still 0
        // is inserted with no explicit key, while any other id, e.g. 7, is written as given. OR
        // ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `notification` (`id`,`notificationId`,`title`,`description`,`uuid`,`post_id`,`post_id_for_comments`,`comment_id`,`board_category_id`,`board_content_id`,`app_id`,`jsonData`,`web_url`,`web_view_url`,`updated_at`,`has_read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notification entity) {
        // Parameter positions 1 to 16 follow the column list of the INSERT exactly; reordering
        // either one silently stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNotificationId());
        // Android's bindString rejects a null value, so each nullable string column gets an
        // explicit bindNull instead.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUuid());
        }
        // Numeric id columns are bound with no null check, unlike the string columns around them.
        statement.bindLong(6, entity.getPost_id());
        statement.bindLong(7, entity.getPost_id_for_comments());
        statement.bindLong(8, entity.getComment_id());
        statement.bindLong(9, entity.getBoard_category_id());
        statement.bindLong(10, entity.getBoard_content_id());
        if (entity.getApp_id() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getApp_id());
        }
        if (entity.getJsonData() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getJsonData());
        }
        if (entity.getWeb_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWeb_url());
        }
        if (entity.getWeb_view_url() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWeb_view_url());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdated_at());
        }
        // has_read is stored as an integer; setHasRead writes 1 and getUnReadNotification and
        // getCount select rows where it is 0.
        statement.bindLong(16, entity.getHas_read());
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification where uuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET has_read=1 WHERE notificationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET has_read=1 WHERE uuid=?";
        return _query;
      }
    };
  }

  @Override
  public Long insertOnlySingleRecord(final Notification notification) {
    // Room's guard against running this blocking write inside a suspending transaction on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row's rowid. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      final Long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecord(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts; the finally block releases it even
    // when execution fails, so the shared statement is not held by a failed call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, so 0 means no row had that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public int deleteRecord(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord_1.acquire();
    // A null uuid binds SQL NULL, and uuid=NULL is never true in SQL, so the call deletes nothing
    // and returns 0.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord_1.release(_stmt);
    }
  }

  @Override
  public int setHasRead(final int notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasRead.acquire();
    // Every row carrying this notificationId is updated, and rows already read still count: two
    // rows with notificationId 5 give a result of 2 whatever their has_read was.
    _stmt.bindLong(1, notificationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasRead.release(_stmt);
    }
  }

  @Override
  public int setHasRead(final String Id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasRead_1.acquire();
    // With a null argument the comparison uuid=NULL matches no row, so the result is 0.
    if (Id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, Id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasRead_1.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Notification>> fetchAllData() {
    // Newest rows first by id, capped at 2000; older rows are left out of the list.
    final String _sql = "SELECT * FROM notification order by id desc LIMIT 2000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the callable each time the notification table is invalidated and emits
    // a fresh list. The false argument runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"notification"}, new Callable<List<Notification>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<Notification> call() throws Exception {
        // The same pooled statement is executed on every re-run, so it stays acquired for as long
        // as the Flowable is in use.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws, so the
          // table must keep every column listed here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfPostIdForComments = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id_for_comments");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
          final int _cursorIndexOfBoardCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_category_id");
          final int _cursorIndexOfBoardContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_content_id");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
          // The list is presized to the row count, so a run over an empty table yields an empty
          // list, never null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            _item = new Notification();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setNotificationId(_cursor.getInt(_cursorIndexOfNotificationId));
            final String _tmpTitle;
            // SQL NULL in a text column becomes a null field on the Notification rather than an
            // empty string.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            _item.setPost_id(_cursor.getInt(_cursorIndexOfPostId));
            _item.setPost_id_for_comments(_cursor.getInt(_cursorIndexOfPostIdForComments));
            _item.setComment_id(_cursor.getInt(_cursorIndexOfCommentId));
            _item.setBoard_category_id(_cursor.getInt(_cursorIndexOfBoardCategoryId));
            _item.setBoard_content_id(_cursor.getInt(_cursorIndexOfBoardContentId));
            final String _tmpApp_id;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setApp_id(_tmpApp_id);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            _item.setJsonData(_tmpJsonData);
            final String _tmpWeb_url;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWeb_url = null;
            } else {
              _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWeb_url(_tmpWeb_url);
            final String _tmpWeb_view_url;
            if (_cursor.isNull(_cursorIndexOfWebViewUrl)) {
              _tmpWeb_view_url = null;
            } else {
              _tmpWeb_view_url = _cursor.getString(_cursorIndexOfWebViewUrl);
            }
            _item.setWeb_view_url(_tmpWeb_view_url);
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdated_at(_tmpUpdated_at);
            _item.setHas_read(_cursor.getInt(_cursorIndexOfHasRead));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when the callable is garbage collected,
      // because every emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Notification>> getUnReadNotification() {
    // No ORDER BY and no LIMIT, so every unread row is returned in whatever order SQLite yields
    // them.
    final String _sql = "SELECT * FROM notification where has_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"notification"}, new Callable<List<Notification>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfPostIdForComments = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id_for_comments");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
          final int _cursorIndexOfBoardCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_category_id");
          final int _cursorIndexOfBoardContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_content_id");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            _item = new Notification();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setNotificationId(_cursor.getInt(_cursorIndexOfNotificationId));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            _item.setPost_id(_cursor.getInt(_cursorIndexOfPostId));
            _item.setPost_id_for_comments(_cursor.getInt(_cursorIndexOfPostIdForComments));
            _item.setComment_id(_cursor.getInt(_cursorIndexOfCommentId));
            _item.setBoard_category_id(_cursor.getInt(_cursorIndexOfBoardCategoryId));
            _item.setBoard_content_id(_cursor.getInt(_cursorIndexOfBoardContentId));
            final String _tmpApp_id;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setApp_id(_tmpApp_id);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            _item.setJsonData(_tmpJsonData);
            final String _tmpWeb_url;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWeb_url = null;
            } else {
              _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWeb_url(_tmpWeb_url);
            final String _tmpWeb_view_url;
            if (_cursor.isNull(_cursorIndexOfWebViewUrl)) {
              _tmpWeb_view_url = null;
            } else {
              _tmpWeb_view_url = _cursor.getString(_cursorIndexOfWebViewUrl);
            }
            _item.setWeb_view_url(_tmpWeb_view_url);
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdated_at(_tmpUpdated_at);
            _item.setHas_read(_cursor.getInt(_cursorIndexOfHasRead));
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
  public LiveData<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM notification where has_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LiveData that re-runs the count whenever the notification table changes while it has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, e.g. 3 unread rows give 3 and none give 0.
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
  public Notification isExist(final String uuid) {
    // LIMIT 1 means that when several rows share a uuid only the first one SQLite finds is
    // returned.
    final String _sql = "SELECT * FROM notification WHERE uuid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, unlike the observable reads above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfPostIdForComments = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id_for_comments");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfBoardCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_category_id");
      final int _cursorIndexOfBoardContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "board_content_id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_url");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final Notification _result;
      // No matching row yields null, so callers test the result against null to tell whether the
      // uuid is stored.
      if (_cursor.moveToFirst()) {
        _result = new Notification();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setNotificationId(_cursor.getInt(_cursorIndexOfNotificationId));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        _result.setPost_id(_cursor.getInt(_cursorIndexOfPostId));
        _result.setPost_id_for_comments(_cursor.getInt(_cursorIndexOfPostIdForComments));
        _result.setComment_id(_cursor.getInt(_cursorIndexOfCommentId));
        _result.setBoard_category_id(_cursor.getInt(_cursorIndexOfBoardCategoryId));
        _result.setBoard_content_id(_cursor.getInt(_cursorIndexOfBoardContentId));
        final String _tmpApp_id;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpApp_id = null;
        } else {
          _tmpApp_id = _cursor.getString(_cursorIndexOfAppId);
        }
        _result.setApp_id(_tmpApp_id);
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        _result.setJsonData(_tmpJsonData);
        final String _tmpWeb_url;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWeb_url = null;
        } else {
          _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
        }
        _result.setWeb_url(_tmpWeb_url);
        final String _tmpWeb_view_url;
        if (_cursor.isNull(_cursorIndexOfWebViewUrl)) {
          _tmpWeb_view_url = null;
        } else {
          _tmpWeb_view_url = _cursor.getString(_cursorIndexOfWebViewUrl);
        }
        _result.setWeb_view_url(_tmpWeb_view_url);
        final String _tmpUpdated_at;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdated_at = null;
        } else {
          _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdated_at(_tmpUpdated_at);
        _result.setHas_read(_cursor.getInt(_cursorIndexOfHasRead));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query releases its pooled statement right away, whereas the observable
      // queries hold theirs until garbage collection.
      _statement.release();
    }
  }

  /**
   * Empty because this DAO registers no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads announcement rows in the announcement_data table through Room, turning each row
 * into an AnnouncementBean by looking up every column by name. The two fetchAllData methods return
 * Flowables and getCount returns LiveData. Room re-runs their queries whenever announcement_data
 * is invalidated, so the insert methods and setHasRead refresh them. The remaining reads run once
 * on the calling thread and return a snapshot. Writes go through one INSERT OR REPLACE adapter and
 * one shared UPDATE statement, each wrapped in its own transaction on the RoomDatabase given to
 * the constructor.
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

import indian.education.system.database.model.AnnouncementBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnouncementDataDAO_Impl implements AnnouncementDataDAO {
  // Every query, insert and transaction in this class runs against this database, and the adapter
  // and prepared update statement built in the constructor share it.
  private final RoomDatabase __db;

  // Built once and reused by both insert methods; it prepares the SQL from createQuery and fills
  // it per bean through bind.
  private final EntityInsertionAdapter<AnnouncementBean> __insertionAdapterOfAnnouncementBean;

  // Reused across setHasRead calls, so each acquire there must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfSetHasRead;

  // Only builds the insert adapter and the update statement; no query runs until a method is
  // called.
  public AnnouncementDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnouncementBean = new EntityInsertionAdapter<AnnouncementBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a bean conflicts with an existing row on a unique key, that
        // row is deleted and a new one written. Every column then takes the bean's value, has_read
        // included, so inserting a fresh copy with hasRead false turns a read announcement back
        // into an unread one.
        return "INSERT OR REPLACE INTO `announcement_data` (`id`,`item_type`,`type`,`wb_category_id`,`title`,`created_at`,`updated_at`,`app_id_android`,`app_id_ios`,`web_url`,`pdf_link`,`has_read`,`parent_id`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnouncementBean value) {
        // Bind indices follow the column order in createQuery: 1 is id, 4 is wb_category_id, 12 is
        // has_read and 14 is modelId. Adding or moving a column means changing both lists
        // together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemType());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getWbCategoryId());
        // Each nullable string is checked first, so a null value is never passed to bindString. The read
        // side maps a NULL column back to null.
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getApIdAndroid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApIdAndroid());
        }
        if (value.getAppIdIos() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppIdIos());
        }
        if (value.getWebUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebUrl());
        }
        if (value.getPdfLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPdfLink());
        }
        final int _tmp;
        // SQLite has no boolean type, so hasRead is stored as 1 for true and 0 for false; the read
        // side maps any non-zero value back to true.
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getParentId());
        stmt.bindLong(14, value.getModelId());
      }
    };
    this.__preparedStmtOfSetHasRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal '1' is quoted, but getInt on the read side still returns 1 for it. The
        // has_read=0 filter in getCount excludes the row either way, so a marked row stops
        // counting as unread.
        final String _query = "UPDATE announcement_data SET has_read='1' WHERE id=?";
        return _query;
      }
    };
  }

  // Returns an empty list, because every column here maps to an int, a boolean or a String without
  // a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<AnnouncementBean>> fetchAllData() {
    // Ordering is by updated_at, not by id, so the latest update comes first. Rows with a NULL
    // updated_at sort last in this descending order, because SQLite treats NULL as smaller than
    // any value.
    final String _sql = "SELECT * FROM announcement_data order by updated_at desc";
    // The 0 is the number of ? arguments, because this query binds none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false says the query does not need a transaction. The table list names announcement_data
    // as the table whose changes make the Flowable re-query and emit a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"announcement_data"}, new Callable<List<AnnouncementBean>>() {
      @Override
      public List<AnnouncementBean> call() throws Exception {
        // The statement is built once, outside call(), and reused on every call. finalize() is the
        // only place release() is called on it, so the statement lives as long as this Callable.
        final Cursor _cursor = DBUtil.query(AnnouncementDataDAO_Impl.this.__db, _statement, false, null);
        try {
          // Indices are looked up by column name once per run, so the column order of SELECT *
          // does not matter. A renamed or dropped column makes getColumnIndexOrThrow throw before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWbCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "wb_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfApIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_android");
          final int _cursorIndexOfAppIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_ios");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_link");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<AnnouncementBean> _result = new ArrayList<AnnouncementBean>(_cursor.getCount());
          // A new bean is built for every row, so each emission holds its own objects and never
          // shares them with an earlier list.
          while (_cursor.moveToNext()) {
            final AnnouncementBean _item;
            _item = new AnnouncementBean();
            final int _tmpId;
            // Int columns are read directly with getInt, without the isNull check applied to the
            // string columns below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpWbCategoryId;
            _tmpWbCategoryId = _cursor.getInt(_cursorIndexOfWbCategoryId);
            _item.setWbCategoryId(_tmpWbCategoryId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpApIdAndroid;
            if (_cursor.isNull(_cursorIndexOfApIdAndroid)) {
              _tmpApIdAndroid = null;
            } else {
              _tmpApIdAndroid = _cursor.getString(_cursorIndexOfApIdAndroid);
            }
            _item.setApIdAndroid(_tmpApIdAndroid);
            final String _tmpAppIdIos;
            if (_cursor.isNull(_cursorIndexOfAppIdIos)) {
              _tmpAppIdIos = null;
            } else {
              _tmpAppIdIos = _cursor.getString(_cursorIndexOfAppIdIos);
            }
            _item.setAppIdIos(_tmpAppIdIos);
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWebUrl(_tmpWebUrl);
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            _item.setPdfLink(_tmpPdfLink);
            final boolean _tmpHasRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            // Any non-zero stored value counts as read, not only 1.
            _tmpHasRead = _tmp != 0;
            _item.setHasRead(_tmpHasRead);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final int _tmpModelId;
            _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
            _item.setModelId(_tmpModelId);
            // Rows are appended in cursor order, so the list keeps the query's newest-first order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally means a throw during column lookup or mapping still releases the
          // cursor.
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
  public Flowable<List<AnnouncementBean>> fetchAllData(final int parentId) {
    // Same columns and ordering as the unfiltered fetch, limited to rows whose parent_id equals
    // the argument.
    final String _sql = "SELECT * FROM announcement_data WHERE parent_id=? order by updated_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameter indexes start at 1, so the single ? is index 1.
    int _argIndex = 1;
    // Bound once, before the Flowable is built, so every re-query made through the captured
    // statement uses this parentId.
    _statement.bindLong(_argIndex, parentId);
    return RxRoom.createFlowable(__db, false, new String[]{"announcement_data"}, new Callable<List<AnnouncementBean>>() {
      @Override
      public List<AnnouncementBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(AnnouncementDataDAO_Impl.this.__db, _statement, false, null);
        try {
          // These lookups and the mapping below mirror the unfiltered fetch, so a schema change
          // must be applied to both.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWbCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "wb_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfApIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_android");
          final int _cursorIndexOfAppIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_ios");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_link");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final List<AnnouncementBean> _result = new ArrayList<AnnouncementBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnnouncementBean _item;
            _item = new AnnouncementBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpWbCategoryId;
            _tmpWbCategoryId = _cursor.getInt(_cursorIndexOfWbCategoryId);
            _item.setWbCategoryId(_tmpWbCategoryId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpApIdAndroid;
            if (_cursor.isNull(_cursorIndexOfApIdAndroid)) {
              _tmpApIdAndroid = null;
            } else {
              _tmpApIdAndroid = _cursor.getString(_cursorIndexOfApIdAndroid);
            }
            _item.setApIdAndroid(_tmpApIdAndroid);
            final String _tmpAppIdIos;
            if (_cursor.isNull(_cursorIndexOfAppIdIos)) {
              _tmpAppIdIos = null;
            } else {
              _tmpAppIdIos = _cursor.getString(_cursorIndexOfAppIdIos);
            }
            _item.setAppIdIos(_tmpAppIdIos);
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWebUrl(_tmpWebUrl);
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            _item.setPdfLink(_tmpPdfLink);
            final boolean _tmpHasRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            // As in the unfiltered fetch, any non-zero has_read maps to true.
            _tmpHasRead = _tmp != 0;
            _item.setHasRead(_tmpHasRead);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final int _tmpModelId;
            _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
            _item.setModelId(_tmpModelId);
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
  public List<AnnouncementBean> fetchHomeAnnouncements() {
    // LIMIT 3 returns at most the three most recently updated rows; a table with fewer rows gives
    // a shorter list, and an empty one gives an empty list.
    final String _sql = "SELECT * FROM announcement_data order by updated_at desc LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the caller is inside a suspending transaction; otherwise the query runs
    // synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Returns a one-time snapshot; later table changes do not update the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWbCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "wb_category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfApIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_android");
      final int _cursorIndexOfAppIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_ios");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_link");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      // The list is sized to the row count, which LIMIT caps at three.
      final List<AnnouncementBean> _result = new ArrayList<AnnouncementBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnouncementBean _item;
        _item = new AnnouncementBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpWbCategoryId;
        _tmpWbCategoryId = _cursor.getInt(_cursorIndexOfWbCategoryId);
        _item.setWbCategoryId(_tmpWbCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpApIdAndroid;
        if (_cursor.isNull(_cursorIndexOfApIdAndroid)) {
          _tmpApIdAndroid = null;
        } else {
          _tmpApIdAndroid = _cursor.getString(_cursorIndexOfApIdAndroid);
        }
        _item.setApIdAndroid(_tmpApIdAndroid);
        final String _tmpAppIdIos;
        if (_cursor.isNull(_cursorIndexOfAppIdIos)) {
          _tmpAppIdIos = null;
        } else {
          _tmpAppIdIos = _cursor.getString(_cursorIndexOfAppIdIos);
        }
        _item.setAppIdIos(_tmpAppIdIos);
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        _item.setWebUrl(_tmpWebUrl);
        final String _tmpPdfLink;
        if (_cursor.isNull(_cursorIndexOfPdfLink)) {
          _tmpPdfLink = null;
        } else {
          _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
        }
        _item.setPdfLink(_tmpPdfLink);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        _item.setHasRead(_tmpHasRead);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        _item.setModelId(_tmpModelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement here is used for one read only, so release() runs in the same finally as the
      // cursor close.
      _statement.release();
    }
  }

  @Override
  public List<AnnouncementBean> fetchHomeAnnouncements(final int parentId) {
    // Same as the unfiltered home query but filtered by parent_id: with parentId 5, it returns up
    // to the three newest rows whose parent_id is 5.
    final String _sql = "SELECT * FROM announcement_data WHERE parent_id=? order by updated_at desc LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the query runs; this statement serves only this one call.
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWbCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "wb_category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfApIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_android");
      final int _cursorIndexOfAppIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_ios");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_link");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final List<AnnouncementBean> _result = new ArrayList<AnnouncementBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnouncementBean _item;
        _item = new AnnouncementBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpWbCategoryId;
        _tmpWbCategoryId = _cursor.getInt(_cursorIndexOfWbCategoryId);
        _item.setWbCategoryId(_tmpWbCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpApIdAndroid;
        if (_cursor.isNull(_cursorIndexOfApIdAndroid)) {
          _tmpApIdAndroid = null;
        } else {
          _tmpApIdAndroid = _cursor.getString(_cursorIndexOfApIdAndroid);
        }
        _item.setApIdAndroid(_tmpApIdAndroid);
        final String _tmpAppIdIos;
        if (_cursor.isNull(_cursorIndexOfAppIdIos)) {
          _tmpAppIdIos = null;
        } else {
          _tmpAppIdIos = _cursor.getString(_cursorIndexOfAppIdIos);
        }
        _item.setAppIdIos(_tmpAppIdIos);
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        _item.setWebUrl(_tmpWebUrl);
        final String _tmpPdfLink;
        if (_cursor.isNull(_cursorIndexOfPdfLink)) {
          _tmpPdfLink = null;
        } else {
          _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
        }
        _item.setPdfLink(_tmpPdfLink);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        _item.setHasRead(_tmpHasRead);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        _item.setModelId(_tmpModelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    // Counts the rows whose has_read is 0, so every row marked by setHasRead or inserted with
    // hasRead true is excluded.
    final String _sql = "SELECT COUNT(*) FROM announcement_data where has_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the count for active observers whenever announcement_data is invalidated, for
    // example by an insert or by setHasRead, so observers see the new unread total.
    return __db.getInvalidationTracker().createLiveData(new String[]{"announcement_data"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so the result is the count itself,
          // 0 when no row is unread.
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
  public int getMaxContentId() {
    // Picks the id of the row with the latest updated_at, which need not be the largest id: if id
    // 7 was updated after id 9, this returns 7.
    final String _sql = "SELECT id FROM announcement_data order by updated_at desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0, the only selected column.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty table yields 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertListRecords(List<AnnouncementBean> records) {
    __db.assertNotSuspendingTransaction();
    // The whole batch runs in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row written by this call.
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in the order of the input list.
      final List<Long> _result = __insertionAdapterOfAnnouncementBean.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction must run on every path; otherwise the transaction stays open on this
      // connection.
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOnlySingleRecord(AnnouncementBean contentBean) {
    __db.assertNotSuspendingTransaction();
    // A single insert is still wrapped in a transaction, so the delete-and-insert of a REPLACE
    // commits or rolls back as one step.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final Long _result = __insertionAdapterOfAnnouncementBean.insertAndReturnId(contentBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setHasRead(int contentId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared prepared statement, and the release in the finally block
    // returns it so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasRead.acquire();
    int _argIndex = 1;
    // The id fills the single ? of the UPDATE, and it is bound before the transaction starts.
    _stmt.bindLong(_argIndex, contentId);
    __db.beginTransaction();
    try {
      // The update runs inside its own transaction. The value returned comes straight from executeUpdateDelete() on
      // the bound statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The count is 0 when no row has the given id.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasRead.release(_stmt);
    }
  }
}

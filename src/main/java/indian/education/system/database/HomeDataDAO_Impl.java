/*
 * Stores HomeDataBean rows in the `home_list` table and reads them back. Both inserts use one
 * INSERT OR REPLACE adapter inside their own transaction. fetchAllData queries synchronously on
 * the calling thread and returns a rank-ordered List, with no change notification. Three boolean
 * fields are stored as 0 or 1 integers, and propertyJson lives in the column named `property`.
 */
package indian.education.system.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import indian.education.system.database.model.HomeDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeDataDAO_Impl implements HomeDataDAO {
  private final RoomDatabase __db;

  /**
   * Shared by both inserts; its bind positions must follow the fourteen columns of its query, in
   * order.
   */
  private final EntityInsertionAdapter<HomeDataBean> __insertionAdapterOfHomeDataBean;

  public HomeDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeDataBean = new EntityInsertionAdapter<HomeDataBean>(__db) {
      @Override
      public String createQuery() {
        // A row colliding on a key or unique constraint is replaced, so re-inserting the same data
        // leaves one row holding the newest values.
        return "INSERT OR REPLACE INTO `home_list` (`rank`,`title`,`isShowMenu`,`backgroundImage`,`image`,`icon`,`category`,`isHideDirection`,`isYourResult`,`id`,`host`,`type`,`property`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HomeDataBean value) {
        // Position 1 is rank. Int getters are bound directly and never stored as NULL, while each
        // String getter goes through bindNull when it returns null.
        stmt.bindLong(1, value.getRank());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        // SQLite has no boolean type, so isShowMenu is stored as 1 for true and 0 for false;
        // fetchAllData reverses this with != 0.
        _tmp = value.isShowMenu() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // backgroundImage and icon are ints here, unlike image, which is a nullable String.
        stmt.bindLong(4, value.getBackgroundImage());
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getIcon());
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final int _tmp_1;
        _tmp_1 = value.isHideDirection() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isYourResult() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getId());
        if (value.getHost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHost());
        }
        stmt.bindLong(12, value.getType());
        // getPropertyJson fills the column named `property`, the thirteenth in the list above.
        if (value.getPropertyJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPropertyJson());
        }
        stmt.bindLong(14, value.getModelId());
      }
    };
  }

  @Override
  public Long insertOnlySingleRecord(final HomeDataBean HomeDataBean) {
    // Commits only when insertAndReturnId returns; an exception skips setTransactionSuccessful,
    // and endTransaction rolls the row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfHomeDataBean.insertAndReturnId(HomeDataBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows commit together or none do; ids come back in input order, and an empty list returns
   * an empty list.
   */
  @Override
  public List<Long> insertListRecords(final List<HomeDataBean> HomeDataBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHomeDataBean.insertAndReturnIdsList(HomeDataBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HomeDataBean> fetchAllData() {
    // Sorted ascending on rank, so stored ranks 3, 1, 2 come back in the order 1, 2, 3.
    final String _sql = "SELECT * FROM home_list order by rank asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the fetches in ContentDAO_Impl, this runs on the caller's thread and blocks until
    // every row is mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * is irrelevant; a missing
      // column throws before any row is read.
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsShowMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMenu");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsHideDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "isHideDirection");
      final int _cursorIndexOfIsYourResult = CursorUtil.getColumnIndexOrThrow(_cursor, "isYourResult");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The propertyJson field is read from the column named `property`, the same name the insert
      // writes to.
      final int _cursorIndexOfPropertyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      // Presized to the row count; an empty table returns an empty list.
      final List<HomeDataBean> _result = new ArrayList<HomeDataBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomeDataBean _item;
        _item = new HomeDataBean();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setRank(_tmpRank);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final boolean _tmpIsShowMenu;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowMenu);
        // Any non-zero value reads as true, not just 1; a stored 2 also gives true.
        _tmpIsShowMenu = _tmp != 0;
        _item.setShowMenu(_tmpIsShowMenu);
        final int _tmpBackgroundImage;
        _tmpBackgroundImage = _cursor.getInt(_cursorIndexOfBackgroundImage);
        _item.setBackgroundImage(_tmpBackgroundImage);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final boolean _tmpIsHideDirection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHideDirection);
        _tmpIsHideDirection = _tmp_1 != 0;
        _item.setHideDirection(_tmpIsHideDirection);
        final boolean _tmpIsYourResult;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsYourResult);
        _tmpIsYourResult = _tmp_2 != 0;
        _item.setYourResult(_tmpIsYourResult);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpPropertyJson;
        if (_cursor.isNull(_cursorIndexOfPropertyJson)) {
          _tmpPropertyJson = null;
        } else {
          _tmpPropertyJson = _cursor.getString(_cursorIndexOfPropertyJson);
        }
        _item.setPropertyJson(_tmpPropertyJson);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        _item.setModelId(_tmpModelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run on every path: the cursor is closed, and the single-use query goes back to Room's
      // pool because nothing reuses it after this call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because each field maps to an int or String column, with the booleans handled by the 0
   * or 1 conversion above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

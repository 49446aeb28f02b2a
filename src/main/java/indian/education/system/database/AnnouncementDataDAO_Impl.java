package indian.education.system.database;

import a1.n_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b0_2;
import androidx.room.e0_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import indian.education.system.database.model.AnnouncementBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import oa.f_2;

import y0.a_2;
import y0.b_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnouncementDataDAO_Impl implements AnnouncementDataDAO {
  private final u_2 __db;

  private final i_2<AnnouncementBean> __insertionAdapterOfAnnouncementBean;

  private final e0_2 __preparedStmtOfSetHasRead;

  public AnnouncementDataDAO_Impl(u_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a conflicting row in full. So re-inserting an announcement
    // overwrites has_read with whatever the incoming bean carries, undoing an earlier setHasRead.
    this.__insertionAdapterOfAnnouncementBean = new i_2<AnnouncementBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `announcement_data` (`id`,`item_type`,`type`,`wb_category_id`,`title`,`created_at`,`updated_at`,`app_id_android`,`app_id_ios`,`web_url`,`pdf_link`,`has_read`,`parent_id`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(n_2 stmt, AnnouncementBean value) {
        // Positions 1 to 14 follow the column list in createQuery one for one. Moving a column in
        // one place without the other stores values in the wrong columns.
        stmt.L(1, value.getId());
        stmt.L(2, value.getItemType());
        stmt.L(3, value.getType());
        stmt.L(4, value.getWbCategoryId());
        // Each nullable string is checked first, so a null value is never passed to p. The read
        // side maps a NULL column back to null.
        if (value.getTitle() == null) {
          stmt.k0(5);
        } else {
          stmt.p(5, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.k0(6);
        } else {
          stmt.p(6, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.k0(7);
        } else {
          stmt.p(7, value.getUpdatedAt());
        }
        if (value.getApIdAndroid() == null) {
          stmt.k0(8);
        } else {
          stmt.p(8, value.getApIdAndroid());
        }
        if (value.getAppIdIos() == null) {
          stmt.k0(9);
        } else {
          stmt.p(9, value.getAppIdIos());
        }
        if (value.getWebUrl() == null) {
          stmt.k0(10);
        } else {
          stmt.p(10, value.getWebUrl());
        }
        if (value.getPdfLink() == null) {
          stmt.k0(11);
        } else {
          stmt.p(11, value.getPdfLink());
        }
        final int _tmp;
        // has_read is written as 1 or 0. Reads treat any nonzero value as true.
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.L(12, _tmp);
        stmt.L(13, value.getParentId());
        stmt.L(14, value.getModelId());
      }
    };
    this.__preparedStmtOfSetHasRead = new e0_2(__db) {
      @Override
      public String createQuery() {
        // Marks only the row whose id matches. An id that is not in the table changes nothing.
        final String _query = "UPDATE announcement_data SET has_read='1' WHERE id=?";
        return _query;
      }
    };
  }

  // No converters are needed because every bound bean field is an int, a boolean or a String. The
  // boolean is mapped to 1 or 0 by hand.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public f_2<List<AnnouncementBean>> fetchAllData() {
    // Rows are ordered by the stored updated_at strings. This matches time order only while every
    // value uses the same fixed-width, year-first format.
    final String _sql = "SELECT * FROM announcement_data order by updated_at desc";
    final x_2 _statement = x_2.d(_sql, 0);
    // The table list passed with the query names announcement_data, the only table this query
    // reads.
    return b0_2.a(__db, false, new String[]{"announcement_data"}, new Callable<List<AnnouncementBean>>() {
      @Override
      public List<AnnouncementBean> call() throws Exception {
        // The statement is built once, outside call(), and reused on every call. finalize() is the
        // only place v() is called on it, so the statement lives as long as this Callable.
        final Cursor _cursor = b_2.b(AnnouncementDataDAO_Impl.this.__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, before the loop. Changing the
          // column order in the table therefore does not shift the reads.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfItemType = a_2.e(_cursor, "item_type");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final int _cursorIndexOfWbCategoryId = a_2.e(_cursor, "wb_category_id");
          final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
          final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = a_2.e(_cursor, "updated_at");
          final int _cursorIndexOfApIdAndroid = a_2.e(_cursor, "app_id_android");
          final int _cursorIndexOfAppIdIos = a_2.e(_cursor, "app_id_ios");
          final int _cursorIndexOfWebUrl = a_2.e(_cursor, "web_url");
          final int _cursorIndexOfPdfLink = a_2.e(_cursor, "pdf_link");
          final int _cursorIndexOfHasRead = a_2.e(_cursor, "has_read");
          final int _cursorIndexOfParentId = a_2.e(_cursor, "parent_id");
          final int _cursorIndexOfModelId = a_2.e(_cursor, "modelId");
          // The list is presized to the row count. An empty table gives an empty list, not null.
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
            // A NULL column becomes null on the bean instead of being read through getString.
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
          // The cursor is closed in finally, so it is released even if a setter or getter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.v();
      }
    });
  }

  @Override
  public f_2<List<AnnouncementBean>> fetchAllData(final int parentId) {
    // Same mapping as fetchAllData(), limited to rows with the given parent_id. An unknown
    // parentId gives an empty list.
    final String _sql = "SELECT * FROM announcement_data WHERE parent_id=? order by updated_at desc";
    final x_2 _statement = x_2.d(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound here, before the Callable is created. Every later call
    // therefore reuses the same parentId.
    _statement.L(_argIndex, parentId);
    return b0_2.a(__db, false, new String[]{"announcement_data"}, new Callable<List<AnnouncementBean>>() {
      @Override
      public List<AnnouncementBean> call() throws Exception {
        final Cursor _cursor = b_2.b(AnnouncementDataDAO_Impl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfItemType = a_2.e(_cursor, "item_type");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final int _cursorIndexOfWbCategoryId = a_2.e(_cursor, "wb_category_id");
          final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
          final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = a_2.e(_cursor, "updated_at");
          final int _cursorIndexOfApIdAndroid = a_2.e(_cursor, "app_id_android");
          final int _cursorIndexOfAppIdIos = a_2.e(_cursor, "app_id_ios");
          final int _cursorIndexOfWebUrl = a_2.e(_cursor, "web_url");
          final int _cursorIndexOfPdfLink = a_2.e(_cursor, "pdf_link");
          final int _cursorIndexOfHasRead = a_2.e(_cursor, "has_read");
          final int _cursorIndexOfParentId = a_2.e(_cursor, "parent_id");
          final int _cursorIndexOfModelId = a_2.e(_cursor, "modelId");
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
        }
      }

      @Override
      protected void finalize() {
        _statement.v();
      }
    });
  }

  @Override
  public List<AnnouncementBean> fetchHomeAnnouncements() {
    // Returns at most three rows, newest updated_at first. A table with fewer rows gives a shorter
    // list, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM announcement_data order by updated_at desc LIMIT 3";
    final x_2 _statement = x_2.d(_sql, 0);
    // Unlike fetchAllData, this runs the query at once on the caller's thread and returns a plain
    // list that does not follow later changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfItemType = a_2.e(_cursor, "item_type");
      final int _cursorIndexOfType = a_2.e(_cursor, "type");
      final int _cursorIndexOfWbCategoryId = a_2.e(_cursor, "wb_category_id");
      final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
      final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = a_2.e(_cursor, "updated_at");
      final int _cursorIndexOfApIdAndroid = a_2.e(_cursor, "app_id_android");
      final int _cursorIndexOfAppIdIos = a_2.e(_cursor, "app_id_ios");
      final int _cursorIndexOfWebUrl = a_2.e(_cursor, "web_url");
      final int _cursorIndexOfPdfLink = a_2.e(_cursor, "pdf_link");
      final int _cursorIndexOfHasRead = a_2.e(_cursor, "has_read");
      final int _cursorIndexOfParentId = a_2.e(_cursor, "parent_id");
      final int _cursorIndexOfModelId = a_2.e(_cursor, "modelId");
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
      // The statement here is used for one read only, so v() runs in the same finally as the
      // cursor close.
      _statement.v();
    }
  }

  @Override
  public List<AnnouncementBean> fetchHomeAnnouncements(final int parentId) {
    // Combines the parent_id filter with the three-row limit. The limit applies after filtering,
    // so each parent can show up to three rows.
    final String _sql = "SELECT * FROM announcement_data WHERE parent_id=? order by updated_at desc LIMIT 3";
    final x_2 _statement = x_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.L(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfItemType = a_2.e(_cursor, "item_type");
      final int _cursorIndexOfType = a_2.e(_cursor, "type");
      final int _cursorIndexOfWbCategoryId = a_2.e(_cursor, "wb_category_id");
      final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
      final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = a_2.e(_cursor, "updated_at");
      final int _cursorIndexOfApIdAndroid = a_2.e(_cursor, "app_id_android");
      final int _cursorIndexOfAppIdIos = a_2.e(_cursor, "app_id_ios");
      final int _cursorIndexOfWebUrl = a_2.e(_cursor, "web_url");
      final int _cursorIndexOfPdfLink = a_2.e(_cursor, "pdf_link");
      final int _cursorIndexOfHasRead = a_2.e(_cursor, "has_read");
      final int _cursorIndexOfParentId = a_2.e(_cursor, "parent_id");
      final int _cursorIndexOfModelId = a_2.e(_cursor, "modelId");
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
      _statement.v();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    // Counts only unread rows. It is registered with the invalidation tracker for
    // announcement_data, so any insert or setHasRead on that table causes a recount.
    final String _sql = "SELECT COUNT(*) FROM announcement_data where has_read=0";
    final x_2 _statement = x_2.d(_sql, 0);
    return __db.getInvalidationTracker().d(new String[]{"announcement_data"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so an empty table gives 0. The null branches apply
          // only if the cursor comes back empty or the value is NULL.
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
        _statement.v();
      }
    });
  }

  @Override
  public int getMaxContentId() {
    // Returns the id of the most recently updated row, which is not necessarily the largest id. An
    // empty table gives 0, which cannot be told apart from a row whose id is 0.
    final String _sql = "SELECT id FROM announcement_data order by updated_at desc LIMIT 1";
    final x_2 _statement = x_2.d(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
      _statement.v();
    }
  }

  @Override
  public List<Long> insertListRecords(List<AnnouncementBean> records) {
    __db.assertNotSuspendingTransaction();
    // All records go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list, so no partial list is stored.
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfAnnouncementBean.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOnlySingleRecord(AnnouncementBean contentBean) {
    __db.assertNotSuspendingTransaction();
    // A single insert is wrapped the same way, so a failure leaves the table unchanged.
    __db.beginTransaction();
    try {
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
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // finally after endTransaction, so it goes back even when the update throws.
    final n_2 _stmt = __preparedStmtOfSetHasRead.acquire();
    int _argIndex = 1;
    _stmt.L(_argIndex, contentId);
    __db.beginTransaction();
    try {
      // The update runs inside its own transaction. The value returned comes straight from t() on
      // the bound statement.
      final int _result = _stmt.t();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasRead.release(_stmt);
    }
  }
}

/*
 * Reads and writes the study_page_layout table through a Room database. The constructor builds
 * reusable insert, delete and update statements once. Each write method borrows one of them, runs
 * it inside its own transaction, and commits only if it finishes without throwing. Batch inserts
 * replace clashing rows while single inserts abort on a clash, so the two paths behave differently
 * when a row collides with a stored one. fetchAllData returns a Flowable that re-reads every row
 * into StudyPageLayout objects whenever the table changes, so writes made through this class push
 * fresh lists to its subscribers.
 */
package indian.education.system.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;

import indian.education.system.database.model.StudyPageLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Holds one RoomDatabase and five statement helpers built against it; every method goes through
 * that same database, so all writes share its transactions and its table-change notifications.
 */
public final class StudyPageLayoutDAO_Impl implements StudyPageLayoutDAO {
  /**
   * Supplies connections and transactions, and is also the source of the table-change
   * notifications that drive fetchAllData.
   */
  private final RoomDatabase __db;

  /**
   * Conflict-replacing insert used only by insertListRecords: an incoming row that clashes on a
   * unique constraint removes the stored row and takes its place.
   */
  private final EntityInsertionAdapter<StudyPageLayout> __insertionAdapterOfStudyPageLayout;

  /**
   * Same column binding as the adapter above but with OR ABORT, used only by
   * insertOnlySingleRecord, so a clash throws instead of overwriting.
   */
  private final EntityInsertionAdapter<StudyPageLayout> __insertionAdapterOfStudyPageLayout_1;

  /**
   * Deletes by id alone, so every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StudyPageLayout> __deletionAdapterOfStudyPageLayout;

  /**
   * Clears the whole table, since its query has no WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Rewrites eleven columns of the row selected by id; is_active, created_at, updated_at and
   * deleted_at are left as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public StudyPageLayoutDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyPageLayout = new EntityInsertionAdapter<StudyPageLayout>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 16 in bind below, so adding or moving a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `study_page_layout` (`id`,`bg_color`,`column_count`,`position`,`pdf_url`,`web_url`,`app_store_id`,`name`,`parent_id`,`image`,`item_id`,`item_type`,`is_active`,`created_at`,`updated_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageLayout entity) {
        // Each nullable string is checked first and stored as SQL NULL when absent; int fields are
        // bound directly.
        statement.bindLong(1, entity.getId());
        if (entity.getBg_color() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBg_color());
        }
        statement.bindLong(3, entity.getColumn_count());
        statement.bindLong(4, entity.getPosition());
        if (entity.getPdf_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPdf_url());
        }
        if (entity.getWeb_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWeb_url());
        }
        if (entity.getApp_store_id() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getApp_store_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getParent_id());
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        statement.bindLong(11, entity.getItem_id());
        statement.bindLong(12, entity.getItem_type());
        // SQLite has no boolean column type, so true is stored as 1 and false as 0, and
        // fetchAllData reverses this.
        final int _tmp = entity.isIs_active() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getCreated_at() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdated_at());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDeleted_at());
        }
      }
    };
    this.__insertionAdapterOfStudyPageLayout_1 = new EntityInsertionAdapter<StudyPageLayout>(__db) {
      @Override
      public String createQuery() {
        // Identical to the REPLACE query apart from the conflict clause, so the two bind methods
        // must stay in step.
        return "INSERT OR ABORT INTO `study_page_layout` (`id`,`bg_color`,`column_count`,`position`,`pdf_url`,`web_url`,`app_store_id`,`name`,`parent_id`,`image`,`item_id`,`item_type`,`is_active`,`created_at`,`updated_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageLayout entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getBg_color() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBg_color());
        }
        statement.bindLong(3, entity.getColumn_count());
        statement.bindLong(4, entity.getPosition());
        if (entity.getPdf_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPdf_url());
        }
        if (entity.getWeb_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWeb_url());
        }
        if (entity.getApp_store_id() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getApp_store_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getParent_id());
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        statement.bindLong(11, entity.getItem_id());
        statement.bindLong(12, entity.getItem_type());
        final int _tmp = entity.isIs_active() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getCreated_at() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdated_at());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfStudyPageLayout = new EntityDeletionOrUpdateAdapter<StudyPageLayout>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `study_page_layout` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageLayout entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_page_layout";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the SET list, with the id placeholder last at index 12; update binds
        // in that order, not in its own parameter order.
        final String _query = "UPDATE study_page_layout SET bg_color=?,column_count=?,position=?,pdf_url=?,web_url=?,app_store_id=?,name=?, parent_id=?, image=?, item_id=?, item_type=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Empty because every mapped column is an int, boolean or String, none of which needs a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts the whole list in one transaction, so if any insert throws, none of the rows are kept.
   * Returns one row ID per entity in list order, and an empty list yields an empty result.
   */
  @Override
  public List<Long> insertListRecords(final List<StudyPageLayout> studyPageLayout) {
    // Throws before any work starts if a suspending transaction is open that this thread does not
    // own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfStudyPageLayout.insertAndReturnIdsList(studyPageLayout);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row ID. Because this path uses OR ABORT, an entity that clashes with a unique
   * constraint throws, and the transaction is rolled back rather than overwriting the stored row.
   */
  @Override
  public Long insertOnlySingleRecord(final StudyPageLayout studyPageLayout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfStudyPageLayout_1.insertAndReturnId(studyPageLayout);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity; if none matches, nothing changes and no error is
   * raised.
   */
  @Override
  public void deleteRecord(final StudyPageLayout studyPageLayout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudyPageLayout.handle(studyPageLayout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement. The shared statement is acquired before the transaction
   * and released in finally, so the next caller can reuse it even when execution throws.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Overwrites the listed columns of each row whose id equals Id and returns how many rows
   * changed, so 0 means no such row. Null strings are stored as SQL NULL.
   */
  @Override
  public int update(final int Id, final String bg_color, final int column_count,
      final int position, final String pdfUrl, final String webUrl, final String appStoreID,
      final String name, final int parentId, final String image, final int itemId,
      final int itemType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Indexes follow the SET order of the query: for example, position goes to 3, and Id, though
    // first in the signature, goes to 12.
    int _argIndex = 1;
    if (bg_color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bg_color);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, column_count);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 4;
    if (pdfUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pdfUrl);
    }
    _argIndex = 5;
    if (webUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, webUrl);
    }
    _argIndex = 6;
    if (appStoreID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appStoreID);
    }
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, parentId);
    _argIndex = 9;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 10;
    _stmt.bindLong(_argIndex, itemId);
    _argIndex = 11;
    _stmt.bindLong(_argIndex, itemType);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, Id);
    // Binding happens before the transaction opens and only execution runs inside it, so a failure
    // there rolls back and still releases the statement.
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

  /**
   * Emits the full table as a list on subscription and again after each change to
   * study_page_layout; the query has no ORDER BY, so rows come in whatever order SQLite returns
   * them.
   */
  @Override
  public Flowable<List<StudyPageLayout>> fetchAllData() {
    final String _sql = "SELECT * FROM study_page_layout";
    // Takes zero bind arguments. The acquired query is shared by every re-run of the callable
    // below and returned to Room's pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observable query, re-run whenever the study_page_layout table changes
    return RxRoom.createFlowable(__db, false, new String[]{"study_page_layout"}, new Callable<List<StudyPageLayout>>() {
      @Override
      public List<StudyPageLayout> call() throws Exception {
        // Runs on each emission; the false flag leaves the cursor uncopied, and the cursor is
        // closed in finally even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query by name, so the mapping does not depend
          // on column order in the table; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfColumnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "column_count");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfAppStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_store_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          // getCount presizes the list to the number of rows; for example, 12 rows give a capacity
          // of 12.
          final List<StudyPageLayout> _result = new ArrayList<StudyPageLayout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyPageLayout _item = new StudyPageLayout();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpBg_color;
            // Nullable columns are tested with isNull first, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBg_color = null;
            } else {
              _tmpBg_color = _cursor.getString(_cursorIndexOfBgColor);
            }
            _item.setBg_color(_tmpBg_color);
            final int _tmpColumn_count;
            _tmpColumn_count = _cursor.getInt(_cursorIndexOfColumnCount);
            _item.setColumn_count(_tmpColumn_count);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpPdf_url;
            if (_cursor.isNull(_cursorIndexOfPdfUrl)) {
              _tmpPdf_url = null;
            } else {
              _tmpPdf_url = _cursor.getString(_cursorIndexOfPdfUrl);
            }
            _item.setPdf_url(_tmpPdf_url);
            final String _tmpWeb_url;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWeb_url = null;
            } else {
              _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWeb_url(_tmpWeb_url);
            final String _tmpApp_store_id;
            if (_cursor.isNull(_cursorIndexOfAppStoreId)) {
              _tmpApp_store_id = null;
            } else {
              _tmpApp_store_id = _cursor.getString(_cursorIndexOfAppStoreId);
            }
            _item.setApp_store_id(_tmpApp_store_id);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpParent_id;
            _tmpParent_id = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParent_id(_tmpParent_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final int _tmpItem_id;
            _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
            _item.setItem_id(_tmpItem_id);
            final int _tmpItem_type;
            _tmpItem_type = _cursor.getInt(_cursorIndexOfItemType);
            _item.setItem_type(_tmpItem_type);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Any nonzero stored value reads as active: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpIs_active = _tmp != 0;
            _item.setIs_active(_tmpIs_active);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdated_at(_tmpUpdated_at);
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item.setDeleted_at(_tmpDeleted_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to Room's pool when this callable is garbage-collected, that is, once
      // the Flowable holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

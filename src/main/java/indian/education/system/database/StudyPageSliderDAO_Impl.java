/*
 * Reads and writes the study_page_slider table through a Room database. Statements are built once
 * in the constructor, and each write borrows one, runs it in its own transaction and commits only
 * when no exception is thrown. Batch inserts replace clashing rows while single inserts abort on a
 * clash. fetchAllData streams every row ordered by updated_at descending and re-queries whenever
 * the table changes.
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

import indian.education.system.database.model.StudyPageSlider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * All five helpers share __db, so writes made here make the Flowable from fetchAllData emit again.
 */
public final class StudyPageSliderDAO_Impl implements StudyPageSliderDAO {
  private final RoomDatabase __db;

  /**
   * REPLACE-on-conflict insert used by insertListRecords.
   */
  private final EntityInsertionAdapter<StudyPageSlider> __insertionAdapterOfStudyPageSlider;

  /**
   * ABORT-on-conflict twin used by insertOnlySingleRecord, so a clash throws instead of
   * overwriting.
   */
  private final EntityInsertionAdapter<StudyPageSlider> __insertionAdapterOfStudyPageSlider_1;

  /**
   * Matches rows by id only, so the entity's other fields do not matter.
   */
  private final EntityDeletionOrUpdateAdapter<StudyPageSlider> __deletionAdapterOfStudyPageSlider;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Changes six columns of the row with the given id; name, pdf_file_name, is_active and both
   * timestamps stay as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public StudyPageSliderDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyPageSlider = new EntityInsertionAdapter<StudyPageSlider>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns map to bind indexes 1 to 12 in this order, and bind below must match.
        return "INSERT OR REPLACE INTO `study_page_slider` (`id`,`name`,`image`,`android_app_id`,`web_url`,`pdf_file_name`,`item_id`,`item_cat_id`,`is_active`,`ranking`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageSlider entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        if (entity.getAndroid_app_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAndroid_app_id());
        }
        if (entity.getWeb_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWeb_url());
        }
        if (entity.getPdf_file_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPdf_file_name());
        }
        statement.bindLong(7, entity.getItem_id());
        statement.bindLong(8, entity.getItem_cat_id());
        // is_active is an int here, not a boolean, so whatever number the entity holds is stored
        // as it is.
        statement.bindLong(9, entity.getIs_active());
        statement.bindLong(10, entity.getRanking());
        if (entity.getCreated_at() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdated_at());
        }
      }
    };
    this.__insertionAdapterOfStudyPageSlider_1 = new EntityInsertionAdapter<StudyPageSlider>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the REPLACE query; only the conflict clause differs.
        return "INSERT OR ABORT INTO `study_page_slider` (`id`,`name`,`image`,`android_app_id`,`web_url`,`pdf_file_name`,`item_id`,`item_cat_id`,`is_active`,`ranking`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageSlider entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        if (entity.getAndroid_app_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAndroid_app_id());
        }
        if (entity.getWeb_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWeb_url());
        }
        if (entity.getPdf_file_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPdf_file_name());
        }
        statement.bindLong(7, entity.getItem_id());
        statement.bindLong(8, entity.getItem_cat_id());
        statement.bindLong(9, entity.getIs_active());
        statement.bindLong(10, entity.getRanking());
        if (entity.getCreated_at() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdated_at());
        }
      }
    };
    this.__deletionAdapterOfStudyPageSlider = new EntityDeletionOrUpdateAdapter<StudyPageSlider>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `study_page_slider` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final StudyPageSlider entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_page_slider";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run image 1, android_app_id 2, web_url 3, item_id 4, item_cat_id 5, ranking
        // 6, id 7.
        final String _query = "UPDATE study_page_slider SET image=?,android_app_id=?,web_url=?,item_id=?,item_cat_id=?,ranking=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * All inserts run in one transaction, so a throw on any row discards the whole batch; returns
   * row IDs in list order.
   */
  @Override
  public List<Long> insertListRecords(final List<StudyPageSlider> studyPageSliders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfStudyPageSlider.insertAndReturnIdsList(studyPageSliders);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row ID; a clash with a unique constraint throws and the transaction rolls
   * back.
   */
  @Override
  public Long insertOnlySingleRecord(final StudyPageSlider studyPageSlider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfStudyPageSlider_1.insertAndReturnId(studyPageSlider);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the entity's id; a missing row is not an error.
   */
  @Override
  public void deleteRecord(final StudyPageSlider studyPageSlider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudyPageSlider.handle(studyPageSlider);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table; the statement is released in finally so it can be reused after a failure.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the number of changed rows whose id equals Id, so 0 means no such row. Id is the first
   * parameter but binds last, at index 7.
   */
  @Override
  public int update(final int Id, final String image, final String android_app_id,
      final String web_url, final int item_id, final int item_cat_id, final int ranking) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 2;
    if (android_app_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, android_app_id);
    }
    _argIndex = 3;
    if (web_url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, web_url);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, item_id);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, item_cat_id);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, ranking);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, Id);
    // Only execution runs inside the transaction; the bindings above do not touch the database.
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
   * Emits all rows on subscription and again after each change to study_page_slider.
   */
  @Override
  public Flowable<List<StudyPageSlider>> fetchAllData() {
    // updated_at is compared as text, so DESC orders by characters, not numbers: "9" sorts before
    // "10". Rows whose updated_at is NULL come last in descending order.
    final String _sql = "SELECT * FROM study_page_slider order by updated_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observable query, re-run whenever the study_page_slider table changes
    return RxRoom.createFlowable(__db, false, new String[]{"study_page_slider"}, new Callable<List<StudyPageSlider>>() {
      @Override
      public List<StudyPageSlider> call() throws Exception {
        // Runs on every emission; the cursor is closed in finally even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once by column name, and a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "android_app_id");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfPdfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_file_name");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfItemCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_cat_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudyPageSlider> _result = new ArrayList<StudyPageSlider>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyPageSlider _item = new StudyPageSlider();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // String columns turn SQL NULL into Java null; int columns are read directly.
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
            _item.setAndroid_app_id(_cursor.isNull(_cursorIndexOfAndroidAppId) ? null : _cursor.getString(_cursorIndexOfAndroidAppId));
            _item.setWeb_url(_cursor.isNull(_cursorIndexOfWebUrl) ? null : _cursor.getString(_cursorIndexOfWebUrl));
            _item.setPdf_file_name(_cursor.isNull(_cursorIndexOfPdfFileName) ? null : _cursor.getString(_cursorIndexOfPdfFileName));
            _item.setItem_id(_cursor.getInt(_cursorIndexOfItemId));
            _item.setItem_cat_id(_cursor.getInt(_cursorIndexOfItemCatId));
            // The stored int is copied straight through, with no conversion to boolean.
            _item.setIs_active(_cursor.getInt(_cursorIndexOfIsActive));
            _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
            _item.setCreated_at(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
            _item.setUpdated_at(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable is garbage-collected, after the Flowable is
      // dropped.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

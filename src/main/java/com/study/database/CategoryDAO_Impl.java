/*
 * Implements CategoryDAO on a Room database. Each fetch runs its SQL through a pooled
 * RoomSQLiteQuery, maps every cursor row into a new StudyCategoryModel by column name, and closes
 * the cursor and releases the statement in a finally block. Both inserts go through one shared
 * EntityInsertionAdapter, whose INSERT OR REPLACE text and bind order must stay in step, and each
 * insert runs inside its own transaction. Every method first calls assertNotSuspendingTransaction,
 * because these calls block the calling thread.
 */
package com.study.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDAO_Impl implements CategoryDAO {
  /**
   * The database that every query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods, so its statement is prepared
   * from createQuery and shared between calls.
   */
  private final EntityInsertionAdapter<StudyCategoryModel> __insertionAdapterOfStudyCategoryModel;

  public CategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyCategoryModel = new EntityInsertionAdapter<StudyCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders whose order fixes the indexes that bind uses; for example, title
        // is the tenth column, so the name goes to index 10. The model's name and propertyJson
        // fields are stored in the title and property columns.
        return "INSERT OR REPLACE INTO `category_model` (`test_markes`,`instructions`,`quest_marks`,`negetive_marking`,`created_at`,`updated_at`,`deleted_at`,`id`,`parent_id`,`title`,`image`,`ranking`,`item_type`,`host_alias`,`is_mapping_category`,`property`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyCategoryModel value) {
        if (value.getTestMarkes() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTestMarkes());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInstructions());
        }
        if (value.getQuestMarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestMarks());
        }
        if (value.getNegetiveMarking() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNegetiveMarking());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeletedAt());
        }
        // Primitive int fields are bound with bindLong and no null check, so id, parent_id,
        // ranking, item_type, is_mapping_category and modelId never receive NULL from this
        // adapter.
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getParentId());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        stmt.bindLong(12, value.getRanking());
        stmt.bindLong(13, value.getItemType());
        if (value.getHostAlias() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHostAlias());
        }
        stmt.bindLong(15, value.getIsMappingCategory());
        if (value.getPropertyJson() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPropertyJson());
        }
        // modelId is bound last, matching the seventeenth placeholder.
        stmt.bindLong(17, value.getModelId());
      }
    };
  }

  /**
   * Returns an empty list because every column is a plain string or integer, so no TypeConverters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<StudyCategoryModel> fetchAllData() {
    // Has no parameters, so the query is acquired with zero argument slots.
    final String _sql = "SELECT * FROM category_model order by ranking asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called inside a suspending Room transaction, because this DAO does its work as
    // blocking calls.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException rather than read a wrong position.
      final int _cursorIndexOfTestMarkes = CursorUtil.getColumnIndexOrThrow(_cursor, "test_markes");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfQuestMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "quest_marks");
      final int _cursorIndexOfNegetiveMarking = CursorUtil.getColumnIndexOrThrow(_cursor, "negetive_marking");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfHostAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "host_alias");
      final int _cursorIndexOfIsMappingCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mapping_category");
      final int _cursorIndexOfPropertyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<StudyCategoryModel> _result = new ArrayList<StudyCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyCategoryModel _item;
        _item = new StudyCategoryModel();
        final String _tmpTestMarkes;
        // Each text column is tested with isNull first, so SQL NULL becomes a null field on the
        // model.
        if (_cursor.isNull(_cursorIndexOfTestMarkes)) {
          _tmpTestMarkes = null;
        } else {
          _tmpTestMarkes = _cursor.getString(_cursorIndexOfTestMarkes);
        }
        _item.setTestMarkes(_tmpTestMarkes);
        final String _tmpInstructions;
        if (_cursor.isNull(_cursorIndexOfInstructions)) {
          _tmpInstructions = null;
        } else {
          _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        }
        _item.setInstructions(_tmpInstructions);
        final String _tmpQuestMarks;
        if (_cursor.isNull(_cursorIndexOfQuestMarks)) {
          _tmpQuestMarks = null;
        } else {
          _tmpQuestMarks = _cursor.getString(_cursorIndexOfQuestMarks);
        }
        _item.setQuestMarks(_tmpQuestMarks);
        final String _tmpNegetiveMarking;
        if (_cursor.isNull(_cursorIndexOfNegetiveMarking)) {
          _tmpNegetiveMarking = null;
        } else {
          _tmpNegetiveMarking = _cursor.getString(_cursorIndexOfNegetiveMarking);
        }
        _item.setNegetiveMarking(_tmpNegetiveMarking);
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
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _item.setDeletedAt(_tmpDeletedAt);
        // Integer columns are read with getInt and no null test.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
        _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
        final String _tmpHostAlias;
        if (_cursor.isNull(_cursorIndexOfHostAlias)) {
          _tmpHostAlias = null;
        } else {
          _tmpHostAlias = _cursor.getString(_cursorIndexOfHostAlias);
        }
        _item.setHostAlias(_tmpHostAlias);
        _item.setIsMappingCategory(_cursor.getInt(_cursorIndexOfIsMappingCategory));
        final String _tmpPropertyJson;
        if (_cursor.isNull(_cursorIndexOfPropertyJson)) {
          _tmpPropertyJson = null;
        } else {
          _tmpPropertyJson = _cursor.getString(_cursorIndexOfPropertyJson);
        }
        _item.setPropertyJson(_tmpPropertyJson);
        _item.setModelId(_cursor.getInt(_cursorIndexOfModelId));
        // Rows keep the order of the query's ORDER BY ranking ascending.
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run whether mapping succeeds or throws, so the cursor is always closed and the
      // pooled statement handed back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StudyCategoryModel> fetchAllData(final int parentId) {
    // Uses the same row mapping as the unfiltered fetch, limited to one parent_id.
    final String _sql = "SELECT * FROM category_model where parent_id=? order by ranking asc";
    // One argument slot; SQLite argument indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, parentId 12 yields only rows whose parent_id is 12, sorted by ascending
    // ranking, or an empty list when there are none.
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTestMarkes = CursorUtil.getColumnIndexOrThrow(_cursor, "test_markes");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfQuestMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "quest_marks");
      final int _cursorIndexOfNegetiveMarking = CursorUtil.getColumnIndexOrThrow(_cursor, "negetive_marking");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfHostAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "host_alias");
      final int _cursorIndexOfIsMappingCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mapping_category");
      final int _cursorIndexOfPropertyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final List<StudyCategoryModel> _result = new ArrayList<StudyCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyCategoryModel _item;
        _item = new StudyCategoryModel();
        final String _tmpTestMarkes;
        if (_cursor.isNull(_cursorIndexOfTestMarkes)) {
          _tmpTestMarkes = null;
        } else {
          _tmpTestMarkes = _cursor.getString(_cursorIndexOfTestMarkes);
        }
        _item.setTestMarkes(_tmpTestMarkes);
        final String _tmpInstructions;
        if (_cursor.isNull(_cursorIndexOfInstructions)) {
          _tmpInstructions = null;
        } else {
          _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        }
        _item.setInstructions(_tmpInstructions);
        final String _tmpQuestMarks;
        if (_cursor.isNull(_cursorIndexOfQuestMarks)) {
          _tmpQuestMarks = null;
        } else {
          _tmpQuestMarks = _cursor.getString(_cursorIndexOfQuestMarks);
        }
        _item.setQuestMarks(_tmpQuestMarks);
        final String _tmpNegetiveMarking;
        if (_cursor.isNull(_cursorIndexOfNegetiveMarking)) {
          _tmpNegetiveMarking = null;
        } else {
          _tmpNegetiveMarking = _cursor.getString(_cursorIndexOfNegetiveMarking);
        }
        _item.setNegetiveMarking(_tmpNegetiveMarking);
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
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _item.setDeletedAt(_tmpDeletedAt);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
        _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
        final String _tmpHostAlias;
        if (_cursor.isNull(_cursorIndexOfHostAlias)) {
          _tmpHostAlias = null;
        } else {
          _tmpHostAlias = _cursor.getString(_cursorIndexOfHostAlias);
        }
        _item.setHostAlias(_tmpHostAlias);
        _item.setIsMappingCategory(_cursor.getInt(_cursorIndexOfIsMappingCategory));
        final String _tmpPropertyJson;
        if (_cursor.isNull(_cursorIndexOfPropertyJson)) {
          _tmpPropertyJson = null;
        } else {
          _tmpPropertyJson = _cursor.getString(_cursorIndexOfPropertyJson);
        }
        _item.setPropertyJson(_tmpPropertyJson);
        _item.setModelId(_cursor.getInt(_cursorIndexOfModelId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertListRecords(final List<StudyCategoryModel> categoryBeans) {
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: if any insert throws, endTransaction runs without
    // setTransactionSuccessful and none of the list is kept.
    __db.beginTransaction();
    try {
      // Returns one row id per model in list order; three models give three ids, and an empty list
      // gives an empty result.
      List<Long> _result = __insertionAdapterOfStudyCategoryModel.insertAndReturnIdsList(categoryBeans);
      // Must run before endTransaction in finally, or the inserts are rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOnlySingleRecord(final StudyCategoryModel categoryBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStudyCategoryModel.insertAndReturnId(categoryBean);
      __db.setTransactionSuccessful();
      // The primitive long row id is boxed to Long on return, so the result is never null.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}

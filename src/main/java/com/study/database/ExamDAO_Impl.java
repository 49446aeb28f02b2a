/*
 * Implements ExamDAO on Room for the exam_model table. Writes go through an insert-or-replace
 * adapter or a shared delete statement, each wrapped in its own transaction. Reads turn every
 * result row into a new ExamModel, ordered by ranking. The constructor prepares the adapter and
 * the delete statement once, and every method reuses them with the RoomDatabase passed in. Each
 * method first asserts it is not inside a suspending transaction, then opens and closes its own
 * transaction or cursor, so callers need only construct the DAO with the database.
 */
package com.study.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ExamDAO_Impl implements ExamDAO {
    /**
     * Database that every statement, transaction and query here runs against; the insert adapter
     * and the delete statement built in the constructor share it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ExamModel> __insertionAdapterOfExamModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;

    public ExamDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExamModel = new EntityInsertionAdapter<ExamModel>(__db) {
            public String createQuery() {
                // OR REPLACE means an ExamModel whose id already exists overwrites that row
                // instead of failing, because id is the table's primary key.
                return "INSERT OR REPLACE INTO `exam_model` (`id`,`parent_id`,`title`,`image`,`ranking`,`item_type`,`host_alias`,`is_mapping_category`,`property`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the ten 1-based placeholders in the same order as the column list above;
            // changing the order on one side only would write fields into the wrong columns.
            public void bind(SupportSQLiteStatement statement, ExamModel entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                // Nullable text fields bind SQL NULL when the getter returns null, so the row
                // stores NULL rather than a string; numeric fields are bound directly as longs.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImage());
                }
                statement.bindLong(5, entity.getRanking());
                statement.bindLong(6, entity.getItemType());
                if (entity.getHostAlias() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getHostAlias());
                }
                statement.bindLong(8, entity.getIsMappingCategory());
                if (entity.getPropertyJson() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPropertyJson());
                }
                statement.bindLong(10, entity.getModelId());
            }
        };
        // Compiled once and shared: each delete call acquires it, binds parent_id and must release
        // it afterwards.
        this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM exam_model WHERE parent_id = ?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, since every value bound or read is a plain number or String;
     * StudyDatabase_Impl registers this empty list for ExamDAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts all items in one transaction, so they are written together or rolled back together;
     * the returned row ids follow the order of items, so two items give a two-element list.
     */
    public List<Long> insertListRecords(List<ExamModel> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> _result = this.__insertionAdapterOfExamModel.insertAndReturnIdsList(items);
            // Marking success before the finally block lets endTransaction commit; without it the
            // inserts would be rolled back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same flow as insertListRecords for a single entity, boxing the returned row id into a Long.
     */
    public Long insertOnlySingleRecord(ExamModel exam) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfExamModel.insertAndReturnId(exam);
            this.__db.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row whose parent_id matches; when no row matches, the call simply affects zero
     * rows.
     */
    public void deleteByParentId(long parentId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByParentId.acquire();
        _stmt.bindLong(1, parentId);
        // The statement is bound before the transaction starts; if the delete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls it back.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, on failure too, so the next call can acquire
            // the shared statement.
            this.__preparedStmtOfDeleteByParentId.release(_stmt);
        }
    }

    /**
     * Returns every exam_model row ordered by ranking ascending; an empty table gives an empty
     * list, never null.
     */
    public List<ExamModel> fetchAllData() {
        String _sql = "SELECT * FROM exam_model order by ranking asc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws here
            // rather than yielding partly filled models.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            int _cursorIndexOfHostAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "host_alias");
            int _cursorIndexOfIsMappingCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mapping_category");
            int _cursorIndexOfPropertyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
            int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            // Sized to the row count so the list need not grow while rows are added.
            List<ExamModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ExamModel _item;
                _item = new ExamModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                // Text columns are checked with isNull so that SQL NULL becomes Java null; integer
                // columns are read with getInt directly, since the schema declares them NOT NULL.
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
                _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
                _item.setHostAlias(_cursor.isNull(_cursorIndexOfHostAlias) ? null : _cursor.getString(_cursorIndexOfHostAlias));
                _item.setIsMappingCategory(_cursor.getInt(_cursorIndexOfIsMappingCategory));
                _item.setPropertyJson(_cursor.isNull(_cursorIndexOfPropertyJson) ? null : _cursor.getString(_cursorIndexOfPropertyJson));
                _item.setModelId(_cursor.getInt(_cursorIndexOfModelId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released even if the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as fetchAllData() but limited to rows whose parent_id equals id; id 5 yields
     * only rows with parent_id 5, ordered by ranking.
     */
    public List<ExamModel> fetchAllData(int id) {
        String _sql = "SELECT * FROM exam_model where parent_id=? order by ranking asc";
        // The second argument is the placeholder count, matching the single ? in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            int _cursorIndexOfHostAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "host_alias");
            int _cursorIndexOfIsMappingCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mapping_category");
            int _cursorIndexOfPropertyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
            int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            List<ExamModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ExamModel _item;
                _item = new ExamModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                _item.setRanking(_cursor.getInt(_cursorIndexOfRanking));
                _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
                _item.setHostAlias(_cursor.isNull(_cursorIndexOfHostAlias) ? null : _cursor.getString(_cursorIndexOfHostAlias));
                _item.setIsMappingCategory(_cursor.getInt(_cursorIndexOfIsMappingCategory));
                _item.setPropertyJson(_cursor.isNull(_cursorIndexOfPropertyJson) ? null : _cursor.getString(_cursorIndexOfPropertyJson));
                _item.setModelId(_cursor.getInt(_cursorIndexOfModelId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

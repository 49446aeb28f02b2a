/*
 * Concrete Room database for StudyDatabase. createOpenHelper supplies the callbacks that create,
 * drop, validate and open the exam_model and category_model tables. Room calls createAllTables on
 * a fresh file, dropAllTables on a destructive migration, and onValidateSchema to compare the
 * tables on disk with the expected column layout. onOpen stores the open connection and starts the
 * invalidation tracker, which watches the same two tables. The DAO getters each hand out one
 * lazily built DAO per database, and clearAllTables empties both tables and then compacts the
 * file.
 */
package com.study.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StudyDatabase_Impl extends StudyDatabase {
    /**
     * volatile lets examDao and categoryDAO return an already built DAO without taking the lock.
     */
    private volatile CategoryDAO _categoryDAO;

    private volatile ExamDAO _examDAO;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The Delegate argument is the schema version that Room compares with the version stored
        // in the file to choose between create, migrate and destructive fallback.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1000) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and nullability here must match what onValidateSchema expects, or
                // validation fails when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_model` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `ranking` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `host_alias` TEXT, `is_mapping_category` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // category_model lists the seven StudyCategoryModel fields first, then the same
                // ten columns as exam_model.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category_model` (`test_markes` TEXT, `instructions` TEXT, `quest_marks` TEXT, `negetive_marking` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `ranking` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `host_alias` TEXT, `is_mapping_category` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens compare with the first hash passed to
                // RoomOpenHelper below; the two strings must stay equal.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77b6b25a1c226c40917475c789ecf2ae')");
            }

            // Only the two entity tables are dropped, and the registered callbacks are told after
            // the drop.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `exam_model`");
                _db.execSQL("DROP TABLE IF EXISTS `category_model`");
                if (StudyDatabase_Impl.this.mCallbacks != null) {
                    int _size = StudyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) StudyDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (StudyDatabase_Impl.this.mCallbacks != null) {
                    int _size = StudyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) StudyDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker initialised before the
                // user callbacks run, so both are in place when those callbacks see the database.
                StudyDatabase_Impl.this.mDatabase = _db;
                StudyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StudyDatabase_Impl.this.mCallbacks != null) {
                    int _size = StudyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) StudyDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table as read from disk with the expected layout and returns at the
            // first mismatch with an Expected/Found message; exam_model is checked first, so a bad
            // exam_model hides any category_model mismatch.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsExamModel = new HashMap<>(10);
                // The Column arguments are name, type, not-null flag, primary-key position (1 for
                // id, 0 for the rest), default value (none) and a creation-source flag.
                _columnsExamModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsExamModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                _columnsExamModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsExamModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsExamModel.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, 1));
                _columnsExamModel.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1));
                _columnsExamModel.put("host_alias", new TableInfo.Column("host_alias", "TEXT", false, 0, null, 1));
                _columnsExamModel.put("is_mapping_category", new TableInfo.Column("is_mapping_category", "INTEGER", true, 0, null, 1));
                _columnsExamModel.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, 1));
                _columnsExamModel.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysExamModel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesExamModel = new HashSet<>(0);
                TableInfo _infoExamModel = new TableInfo("exam_model", _columnsExamModel, _foreignKeysExamModel, _indicesExamModel);
                TableInfo _existingExamModel = TableInfo.read(_db, "exam_model");
                if (!_infoExamModel.equals(_existingExamModel)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("exam_model(com.study.database.ExamModel).\n Expected:\n");
                    sb.append(_infoExamModel);
                    sb.append("\n Found:\n");
                    sb.append(_existingExamModel);
                    return new RoomOpenHelper.ValidationResult(false, sb.toString());
                }
                // Seventeen columns: the seven StudyCategoryModel fields plus the ten shared with
                // exam_model.
                HashMap<String, TableInfo.Column> _columnsCategoryModel = new HashMap<>(17);
                _columnsCategoryModel.put("test_markes", new TableInfo.Column("test_markes", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("quest_marks", new TableInfo.Column("quest_marks", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("negetive_marking", new TableInfo.Column("negetive_marking", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategoryModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                _columnsCategoryModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, 1));
                _columnsCategoryModel.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1));
                _columnsCategoryModel.put("host_alias", new TableInfo.Column("host_alias", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("is_mapping_category", new TableInfo.Column("is_mapping_category", "INTEGER", true, 0, null, 1));
                _columnsCategoryModel.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, 1));
                _columnsCategoryModel.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCategoryModel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCategoryModel = new HashSet<>(0);
                TableInfo _infoCategoryModel = new TableInfo("category_model", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
                TableInfo _existingCategoryModel = TableInfo.read(_db, "category_model");
                // Both tables matched, so validation passes with no message.
                if (_infoCategoryModel.equals(_existingCategoryModel)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("category_model(com.study.database.StudyCategoryModel).\n Expected:\n");
                sb2.append(_infoCategoryModel);
                sb2.append("\n Found:\n");
                sb2.append(_existingCategoryModel);
                return new RoomOpenHelper.ValidationResult(false, sb2.toString());
            }
        }, "77b6b25a1c226c40917475c789ecf2ae", "4b8ded3163cd0cc095082547e5fb96f5");
        // The configured factory builds the open helper from the config's database name and the
        // callback above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Tracks changes to both entity tables; there are no shadow tables or views to map.
     */
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exam_model", "category_model");
    }

    public void clearAllTables() {
        // Refuses to run on the main thread, since this blocks on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so neither table is emptied alone if the other
            // delete fails.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `exam_model`");
            _db.execSQL("DELETE FROM `category_model`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages back to the
            // main file; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ExamDAO.class, ExamDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDAO.class, CategoryDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migrations are defined, so this set and the migration list below are both empty.
     */
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked locking: the unlocked read serves later calls, and the second null check
     * under the lock stops two threads from each building a DAO.
     */
    public ExamDAO examDao() {
        if (this._examDAO != null) {
            return this._examDAO;
        }
        synchronized (this) {
            if (this._examDAO == null) {
                this._examDAO = new ExamDAO_Impl(this);
            }
            return this._examDAO;
        }
    }

    /**
     * Same lazy single-instance pattern as examDao.
     */
    public CategoryDAO categoryDAO() {
        if (this._categoryDAO != null) {
            return this._categoryDAO;
        }
        synchronized (this) {
            if (this._categoryDAO == null) {
                this._categoryDAO = new CategoryDAO_Impl(this);
            }
            return this._categoryDAO;
        }
    }
}

/*
 * Backs TLDatabase with the concrete open helper, invalidation tracker and DAO for the single
 * subjects table. When the database file is opened, the helper delegate creates tables, forwards
 * lifecycle events to registered callbacks and checks the on-disk schema against the expected one.
 * The invalidation tracker watches subjects so observers learn of changes. subjectDAO lazily
 * creates one shared SubjectDAO_Impl that runs its inserts against this database.
 */
package com.gallanor.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TLDatabase_Impl extends TLDatabase {
  // Volatile so that the unsynchronized null check in subjectDAO sees a fully published instance
  // written by another thread.
  private volatile SubjectDAO _subjectDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with the schema version shown. The two strings passed after it are the
    // identity hashes that RoomOpenHelper compares with the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1000) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this idempotent. The columns match the insert query in
        // SubjectDAO_Impl: five values, with only title nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subjects` (`id` INTEGER NOT NULL, `class_id` INTEGER NOT NULL, `board_id` INTEGER NOT NULL, `title` TEXT, `is_filter_active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single fixed row, replacing any earlier value, so a later
        // open can detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fbb912c533df4e3d5b9db3fff455d3c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration. After the table is dropped, each registered callback is
        // told, so app code can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `subjects`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialized before the
        // callbacks run, so callbacks can already query and observe it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before a migration. This schema defines no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of subjects: id is the primary key at position 1, every column
        // except title is NOT NULL, and there are no foreign keys or indices. This is then
        // compared with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsSubjects = new HashMap<String, TableInfo.Column>(5);
        _columnsSubjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubjects.put("class_id", new TableInfo.Column("class_id", "INTEGER", true, 0, null, 1));
        _columnsSubjects.put("board_id", new TableInfo.Column("board_id", "INTEGER", true, 0, null, 1));
        _columnsSubjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSubjects.put("is_filter_active", new TableInfo.Column("is_filter_active", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjects = new TableInfo("subjects", _columnsSubjects, _foreignKeysSubjects, _indicesSubjects);
        final TableInfo _existingSubjects = TableInfo.read(_db, "subjects");
        // Any difference, such as a missing column or a changed nullability, yields an invalid
        // result whose message shows both the expected and the found table, and the database is
        // not used as is.
        if (!_infoSubjects.equals(_existingSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "subjects(com.gallanor.database.model.Subject).\n"
                  + " Expected:\n" + _infoSubjects + "\n"
                  + " Found:\n" + _existingSubjects);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8fbb912c533df4e3d5b9db3fff455d3c", "6cedd438d6f1666d661b90d24253b350");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only subjects is tracked, with no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subjects");
  }

  @Override
  public void clearAllTables() {
    // Deletion and VACUUM do blocking disk work, so calls from the main thread are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subjects`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, after the transaction ends. A full WAL checkpoint writes the
      // log back into the main file. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the converters it needs; SubjectDAO contributes an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubjectDAO.class, SubjectDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so both methods return empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public SubjectDAO subjectDAO() {
    // Double-checked locking: the fast path returns without locking once the DAO exists, and the
    // second check inside the lock stops two threads from both creating one.
    if (_subjectDAO != null) {
      return _subjectDAO;
    } else {
      synchronized(this) {
        if(_subjectDAO == null) {
          _subjectDAO = new SubjectDAO_Impl(this);
        }
        return _subjectDAO;
      }
    }
  }
}

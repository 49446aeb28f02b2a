package com.gallanor.database;

import a1.j_2;
import a1.k_2;

import androidx.room.f_2;
import androidx.room.o_2;
import androidx.room.w_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TLDatabase_Impl extends TLDatabase {
  private volatile SubjectDAO _subjectDAO;

  @Override
  protected k_2 createOpenHelper(f_2 configuration) {
    // The first hash passed with this callback must equal the one written to room_master_table in
    // createAllTables.
    final w_2 _openCallback = new w_2(configuration, new w_2.b_2(1000) {
      @Override
      public void createAllTables(j_2 _db) {
        // Every statement uses IF NOT EXISTS or OR REPLACE, so running this again on an existing
        // file is harmless.
        _db.o("CREATE TABLE IF NOT EXISTS `subjects` (`id` INTEGER NOT NULL, `class_id` INTEGER NOT NULL, `board_id` INTEGER NOT NULL, `title` TEXT, `is_filter_active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fbb912c533df4e3d5b9db3fff455d3c')");
      }

      @Override
      public void dropAllTables(j_2 _db) {
        _db.o("DROP TABLE IF EXISTS `subjects`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(j_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(j_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(j_2 _db) {
        y0.b_2.a(_db);
      }

      @Override
      public void onPostMigrate(j_2 _db) {
      }

      @Override
      public w_2.c_2 onValidateSchema(j_2 _db) {
        final HashMap<String, y0.e_2.a_2> _columnsSubjects = new HashMap<String, y0.e_2.a_2>(5);
        _columnsSubjects.put("id", new y0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubjects.put("class_id", new y0.e_2.a_2("class_id", "INTEGER", true, 0, null, 1));
        _columnsSubjects.put("board_id", new y0.e_2.a_2("board_id", "INTEGER", true, 0, null, 1));
        _columnsSubjects.put("title", new y0.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsSubjects.put("is_filter_active", new y0.e_2.a_2("is_filter_active", "INTEGER", true, 0, null, 1));
        final HashSet<y0.e_2.c_2> _foreignKeysSubjects = new HashSet<y0.e_2.c_2>(0);
        final HashSet<y0.e_2.e_3> _indicesSubjects = new HashSet<y0.e_2.e_3>(0);
        final y0.e_2 _infoSubjects = new y0.e_2("subjects", _columnsSubjects, _foreignKeysSubjects, _indicesSubjects);
        final y0.e_2 _existingSubjects = y0.e_2.a(_db, "subjects");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // holds both the expected and the found description.
        if (!_infoSubjects.equals(_existingSubjects)) {
          return new w_2.c_2(false, "subjects(com.gallanor.database.model.Subject).\n"
                  + " Expected:\n" + _infoSubjects + "\n"
                  + " Found:\n" + _existingSubjects);
        }
        return new w_2.c_2(true, null);
      }
    }, "8fbb912c533df4e3d5b9db3fff455d3c", "6cedd438d6f1666d661b90d24253b350");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final k_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "subjects");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final j_2 _db = super.getOpenHelper().T();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, but the checkpoint and VACUUM follow
      // endTransaction, since SQLite cannot VACUUM inside an open transaction.
      _db.o("DELETE FROM `subjects`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.W("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.r0()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubjectDAO.class, SubjectDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<x0.a_2> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<x0.a_2> _autoMigrations = Arrays.asList(new x0.a_2[0]);
    return _autoMigrations;
  }

  @Override
  public SubjectDAO subjectDAO() {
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

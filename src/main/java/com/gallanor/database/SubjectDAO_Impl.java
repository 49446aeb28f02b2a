/*
 * Inserts Subject objects into the subjects table through one shared insertion adapter. Each
 * public method wraps the adapter call in its own transaction on the owning RoomDatabase, so a
 * failure rolls back the whole call.
 */
package com.gallanor.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.gallanor.database.model.Subject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDAO_Impl implements SubjectDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  public SubjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter turns each Subject into one execution of the query below. Because the query uses
    // INSERT OR REPLACE, a Subject whose id already exists overwrites that row instead of failing.
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subjects` (`id`,`class_id`,`board_id`,`title`,`is_filter_active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClass_id());
        stmt.bindLong(3, value.getBoard_id());
        // A null title is stored as SQL NULL, which the nullable title column allows.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // The boolean flag is stored as an INTEGER, so true becomes 1 and false becomes 0.
        final int _tmp = value.isIs_filter_active() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
  }

  @Override
  public List<Long> insertListRecords(List<Subject> listSubject) {
    // The transaction is begun before the insert, and setTransactionSuccessful is reached only if
    // the insert returns. If it throws, endTransaction in the finally block rolls back every row
    // of the list, so no partial list is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned list holds one row id per input Subject, in input order.
      List<Long> _result = __insertionAdapterOfSubject.insertAndReturnIdsList(listSubject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOnlySingleRecord(Subject listSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The primitive row id is boxed into the Long return value.
      long _result = __insertionAdapterOfSubject.insertAndReturnId(listSubject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // This DAO needs no type converters, so TLDatabase_Impl registers an empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

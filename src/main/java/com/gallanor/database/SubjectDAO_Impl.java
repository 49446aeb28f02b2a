package com.gallanor.database;

import a1.n_2;

import androidx.room.i_2;
import androidx.room.u_2;

import com.gallanor.database.model.Subject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDAO_Impl implements SubjectDAO {
  private final u_2 __db;

  private final i_2<Subject> __insertionAdapterOfSubject;

  public SubjectDAO_Impl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new i_2<Subject>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row with an existing id is deleted and written again, so duplicate
        // ids in one list leave only the last one.
        return "INSERT OR REPLACE INTO `subjects` (`id`,`class_id`,`board_id`,`title`,`is_filter_active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(n_2 stmt, Subject value) {
        stmt.L(1, value.getId());
        stmt.L(2, value.getClass_id());
        stmt.L(3, value.getBoard_id());
        // title is the only nullable column, so the null case takes its own branch.
        if (value.getTitle() == null) {
          stmt.k0(4);
        } else {
          stmt.p(4, value.getTitle());
        }
        // The boolean is stored as 1 or 0, since the column is INTEGER NOT NULL.
        final int _tmp = value.isIs_filter_active() ? 1 : 0;
        stmt.L(5, _tmp);
      }
    };
  }

  @Override
  public List<Long> insertListRecords(List<Subject> listSubject) {
    // The whole list is written in one transaction; if any row throws, endTransaction runs without
    // setTransactionSuccessful and none of the rows are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
      long _result = __insertionAdapterOfSubject.insertAndReturnId(listSubject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads Content rows in the `content` table through Room. Each of the two inserts and
 * deleteAll wraps its single statement in its own transaction. That transaction commits only after
 * the statement returns and rolls back if it throws. The two fetch methods return Flowables whose
 * Callable re-runs the SELECT each time Room reports that the `content` table changed, so a write
 * made through this class reaches open subscribers as a fresh list. Column order is fixed in the
 * INSERT and must match the bind positions, while reads find each column by name.
 */
package indian.education.system.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import indian.education.system.database.model.Content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Implements ContentDAO over the `content` table. Both insert methods share one INSERT OR REPLACE
 * adapter. Both fetch methods pass RxRoom.createFlowable the table name `content` and a Callable that maps
 * every returned row to a Content.
 */
public final class ContentDAO_Impl implements ContentDAO {
  /**
   * Database that every operation here runs against; its transaction calls and invalidation
   * tracking link the writes in this class to the Flowables of the fetch methods.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by both insert methods, so the INSERT SQL is defined
   * in one place; the bind positions must follow the column list of its query.
   */
  private final EntityInsertionAdapter<Content> __insertionAdapterOfContent;

  /**
   * Reusable compiled DELETE statement; deleteAll acquires it for one execution and must release
   * it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a primary key or unique constraint is deleted
        // and replaced by the new one. Inserting the same Content twice therefore leaves one row
        // holding the latest values instead of failing. The twenty placeholders map one to one
        // onto the twenty listed columns.
        return "INSERT OR REPLACE INTO `content` (`id`,`category_id`,`is_favourite`,`title`,`slug`,`description`,`option_question`,`option1`,`option2`,`option3`,`option4`,`option5`,`option_answer`,`answer_description`,`image`,`pdf`,`video_link`,`content_type`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Content value) {
        // Positions are 1-based and follow the column list above: 1 is id, 2 category_id, 3
        // is_favourite. Values from the int getters are bound directly, so these columns are never
        // written as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory_id());
        stmt.bindLong(3, value.getIs_favourite());
        // Each String field goes through bindNull when its getter returns null. For example, a
        // Content whose title is null stores NULL at position 4, and both fetch methods read that
        // back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSlug());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getOption_question() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOption_question());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption4());
        }
        if (value.getOption5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOption5());
        }
        // option_answer sits between the option texts and answer_description and is an int, so it
        // is bound without a null check.
        stmt.bindLong(13, value.getOption_answer());
        if (value.getAnswer_description() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAnswer_description());
        }
        if (value.getImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImage());
        }
        if (value.getPdf() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPdf());
        }
        if (value.getVideo_link() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideo_link());
        }
        // content_type is bound as an int at 18; positions 19 and 20 after it are the last two
        // nullable String columns.
        stmt.bindLong(18, value.getContent_type());
        if (value.getCreated_at() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpdated_at());
        }
      }
    };
    // Holds only the SQL; the compiled statement is created and reused through acquire and release
    // in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM content";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Content inside its own transaction and returns the row id Room reports
   * for it.
   */
  @Override
  public Long insertOnlySingleRecord(final Content Content) {
    // Checks, before any work, that the call is not made inside a suspending Room transaction;
    // every write method here starts with the same guard.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfContent.insertAndReturnId(Content);
      // Success is marked only after the insert returned, so an exception from the adapter skips
      // this line and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed before the id
      // reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so if any row throws, none of them is kept. The ids
   * follow the input order, so ids.get(i) belongs to contentResults.get(i), and an empty list
   * gives an empty result.
   */
  @Override
  public List<Long> insertListRecords(final List<Content> contentResults) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfContent.insertAndReturnIdsList(contentResults);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement; once it commits, the Flowables from the fetch methods
   * re-run and emit an empty list.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only in finally, after endTransaction,
    // so the shared statement is not handed to another call while it is still in use here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Content>> fetchAllData() {
    // Unfiltered and unordered, so rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM content";
    // Takes no bind arguments. The query object lives as long as the Flowable and is reused on
    // every re-run, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the Callable outside a transaction. The Flowable queries once on
    // subscription and again each time the `content` table is invalidated, emitting a complete new
    // list each time rather than only the changes.
    return RxRoom.createFlowable(__db, false, new String[] {"content"}, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        // Runs the pooled query against the shared database; the cursor is closed in finally even
        // if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws here before any row is read, and the Flowable ends with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOptionQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "option_question");
          final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
          final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
          final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
          final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
          final int _cursorIndexOfOption5 = CursorUtil.getColumnIndexOrThrow(_cursor, "option5");
          final int _cursorIndexOfOptionAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "option_answer");
          final int _cursorIndexOfAnswerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          // Builds one new Content per row and copies each column in through its setter.
          while (_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final int _tmpId;
            // Integer columns are read with getInt and no null check, unlike the String columns
            // below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCategory_id;
            _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            final int _tmpIs_favourite;
            _tmpIs_favourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            _item.setIs_favourite(_tmpIs_favourite);
            final String _tmpTitle;
            // String columns check isNull first so a stored NULL becomes a Java null, mirroring
            // the bindNull branches of the insert adapter.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpOption_question;
            if (_cursor.isNull(_cursorIndexOfOptionQuestion)) {
              _tmpOption_question = null;
            } else {
              _tmpOption_question = _cursor.getString(_cursorIndexOfOptionQuestion);
            }
            _item.setOption_question(_tmpOption_question);
            final String _tmpOption1;
            if (_cursor.isNull(_cursorIndexOfOption1)) {
              _tmpOption1 = null;
            } else {
              _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
            }
            _item.setOption1(_tmpOption1);
            final String _tmpOption2;
            if (_cursor.isNull(_cursorIndexOfOption2)) {
              _tmpOption2 = null;
            } else {
              _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
            }
            _item.setOption2(_tmpOption2);
            final String _tmpOption3;
            if (_cursor.isNull(_cursorIndexOfOption3)) {
              _tmpOption3 = null;
            } else {
              _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
            }
            _item.setOption3(_tmpOption3);
            final String _tmpOption4;
            if (_cursor.isNull(_cursorIndexOfOption4)) {
              _tmpOption4 = null;
            } else {
              _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
            }
            _item.setOption4(_tmpOption4);
            final String _tmpOption5;
            if (_cursor.isNull(_cursorIndexOfOption5)) {
              _tmpOption5 = null;
            } else {
              _tmpOption5 = _cursor.getString(_cursorIndexOfOption5);
            }
            _item.setOption5(_tmpOption5);
            final int _tmpOption_answer;
            // option_answer is an int column read without a null check, like id and category_id.
            _tmpOption_answer = _cursor.getInt(_cursorIndexOfOptionAnswer);
            _item.setOption_answer(_tmpOption_answer);
            final String _tmpAnswer_description;
            if (_cursor.isNull(_cursorIndexOfAnswerDescription)) {
              _tmpAnswer_description = null;
            } else {
              _tmpAnswer_description = _cursor.getString(_cursorIndexOfAnswerDescription);
            }
            _item.setAnswer_description(_tmpAnswer_description);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpPdf;
            if (_cursor.isNull(_cursorIndexOfPdf)) {
              _tmpPdf = null;
            } else {
              _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
            }
            _item.setPdf(_tmpPdf);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final int _tmpContent_type;
            _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
            _item.setContent_type(_tmpContent_type);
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
            _result.add(_item);
          }
          // A new list is built on every run, so a subscriber can keep one emission while later
          // ones arrive.
          return _result;
        } finally {
          // Closed on every path, including exceptions from a missing column or from a setter.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the Callable is collected, because every re-run
        // of the Flowable executes the same query object.
        _statement.release();
      }
    });
  }

  /**
   * Uses the same row mapping as fetchAllData, restricted to one category.
   */
  @Override
  public Flowable<List<Content>> fetchDataByCategoryId(final int categoryId) {
    // Only rows whose category_id equals the argument, sorted descending on updated_at, so the
    // largest updated_at value comes first.
    final String _sql = "SELECT * FROM content where category_id=? order by updated_at desc";
    // One placeholder, for category_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, before the Flowable is built, so every re-run filters on this same categoryId
    // and watching another category needs a new call. For example, fetchDataByCategoryId(4) keeps
    // emitting only category 4 rows after each change to the table.
    _statement.bindLong(_argIndex, categoryId);
    // Observes the whole `content` table, so a change to a row of any category re-runs this query
    // and re-emits this category's list, even when that list is unchanged.
    return RxRoom.createFlowable(__db, false, new String[] {"content"}, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOptionQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "option_question");
          final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
          final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
          final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
          final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
          final int _cursorIndexOfOption5 = CursorUtil.getColumnIndexOrThrow(_cursor, "option5");
          final int _cursorIndexOfOptionAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "option_answer");
          final int _cursorIndexOfAnswerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCategory_id;
            _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            final int _tmpIs_favourite;
            _tmpIs_favourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            _item.setIs_favourite(_tmpIs_favourite);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpOption_question;
            if (_cursor.isNull(_cursorIndexOfOptionQuestion)) {
              _tmpOption_question = null;
            } else {
              _tmpOption_question = _cursor.getString(_cursorIndexOfOptionQuestion);
            }
            _item.setOption_question(_tmpOption_question);
            final String _tmpOption1;
            if (_cursor.isNull(_cursorIndexOfOption1)) {
              _tmpOption1 = null;
            } else {
              _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
            }
            _item.setOption1(_tmpOption1);
            final String _tmpOption2;
            if (_cursor.isNull(_cursorIndexOfOption2)) {
              _tmpOption2 = null;
            } else {
              _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
            }
            _item.setOption2(_tmpOption2);
            final String _tmpOption3;
            if (_cursor.isNull(_cursorIndexOfOption3)) {
              _tmpOption3 = null;
            } else {
              _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
            }
            _item.setOption3(_tmpOption3);
            final String _tmpOption4;
            if (_cursor.isNull(_cursorIndexOfOption4)) {
              _tmpOption4 = null;
            } else {
              _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
            }
            _item.setOption4(_tmpOption4);
            final String _tmpOption5;
            if (_cursor.isNull(_cursorIndexOfOption5)) {
              _tmpOption5 = null;
            } else {
              _tmpOption5 = _cursor.getString(_cursorIndexOfOption5);
            }
            _item.setOption5(_tmpOption5);
            final int _tmpOption_answer;
            _tmpOption_answer = _cursor.getInt(_cursorIndexOfOptionAnswer);
            _item.setOption_answer(_tmpOption_answer);
            final String _tmpAnswer_description;
            if (_cursor.isNull(_cursorIndexOfAnswerDescription)) {
              _tmpAnswer_description = null;
            } else {
              _tmpAnswer_description = _cursor.getString(_cursorIndexOfAnswerDescription);
            }
            _item.setAnswer_description(_tmpAnswer_description);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpPdf;
            if (_cursor.isNull(_cursorIndexOfPdf)) {
              _tmpPdf = null;
            } else {
              _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
            }
            _item.setPdf(_tmpPdf);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final int _tmpContent_type;
            _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
            _item.setContent_type(_tmpContent_type);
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here for the same reason as in fetchAllData: the bound query is reused by every
        // re-run.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every field here maps straight to an int or String column, with no type
   * converter needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

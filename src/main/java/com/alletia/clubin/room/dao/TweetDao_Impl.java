/*
 * Stores, replaces, deletes and reads `Tweet` rows in a Room database. Four text fields map to and
 * from each model, plus the `idTweet` key. Every write opens its own transaction on the shared
 * `RoomDatabase`. Inserts use an INSERT OR REPLACE adapter, deletes use an adapter keyed on
 * `idTweet`, and clearing the table uses a reusable statement. Reads acquire a `RoomSQLiteQuery`
 * and convert each cursor row into a `Tweet`. `getAllLive` hands the same conversion to the
 * invalidation tracker, so observers get a fresh list after each change to the table.
 */
package com.alletia.clubin.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.clubin.model.Tweet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TweetDao_Impl implements TweetDao {
  // The database that all adapters, statements and queries here run against; it also owns the
  // transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, so a model whose key is already stored overwrites the old row.
  private final EntityInsertionAdapter<Tweet> __insertionAdapterOfTweet;

  // Deletes by `idTweet` alone.
  private final EntityDeletionOrUpdateAdapter<Tweet> __deletionAdapterOfTweet;

  // Reusable DELETE-all statement; `empty` must acquire it and release it.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public TweetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTweet = new EntityInsertionAdapter<Tweet>(__db) {
      @Override
      protected String createQuery() {
        // There is no `nullif` here: the key is a text value supplied by the model and is written
        // as given.
        return "INSERT OR REPLACE INTO `Tweet` (`idTweet`,`strDate`,`strTweet`,`strUrlImg`,`strUrlTweet`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Tweet value) {
        // `idTweet` is bound without a null check, so the model must carry a non-null id here.
        stmt.bindString(1, value.getIdTweet());
        // Nullable columns 2–4 are bound as SQL NULL when the field is null.
        if (value.getStrDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrDate());
        }
        if (value.getStrTweet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrTweet());
        }
        if (value.getStrUrlImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrUrlImg());
        }
        // Like the id, `strUrlTweet` is bound without a null check and must be non-null.
        stmt.bindString(5, value.getStrUrlTweet());
      }
    };
    this.__deletionAdapterOfTweet = new EntityDeletionOrUpdateAdapter<Tweet>(__db) {
      @Override
      protected String createQuery() {
        // A model whose `idTweet` is not stored deletes nothing and raises no error.
        return "DELETE FROM `Tweet` WHERE `idTweet` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Tweet value) {
        stmt.bindString(1, value.getIdTweet());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tweet";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Tweet... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models are written in one transaction, so a failure on any of them rolls back the
      // whole batch.
      __insertionAdapterOfTweet.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Tweet> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array overload, taking a `List`.
      __insertionAdapterOfTweet.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Tweet... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE per model; the returned count of affected rows is dropped.
      __deletionAdapterOfTweet.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Tweet> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTweet.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Tweet> models) {
    // This is the only write that skips the suspending-transaction assertion.
    __db.beginTransaction();
    try {
      // Runs the interface's default body in this transaction, so any writes it makes on this DAO
      // are committed or rolled back as a unit.
      TweetDao.DefaultImpls.replaceAllWith(TweetDao_Impl.this, models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer `finally`, so it
    // is returned even if the delete or the commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public List<Tweet> getAll() {
    final String _sql = "SELECT * FROM Tweet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; a missing column throws at this point.
      final int _cursorIndexOfIdTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "idTweet");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfStrTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strTweet");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrUrlTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTweet");
      // Pre-sized to the row count; an empty table gives an empty list rather than null.
      final List<Tweet> _result = new ArrayList<Tweet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tweet _item;
        final String _tmpIdTweet;
        // The id and `strUrlTweet` are read without null checks, matching how they are written.
        _tmpIdTweet = _cursor.getString(_cursorIndexOfIdTweet);
        final String _tmpStrDate;
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final String _tmpStrTweet;
        if (_cursor.isNull(_cursorIndexOfStrTweet)) {
          _tmpStrTweet = null;
        } else {
          _tmpStrTweet = _cursor.getString(_cursorIndexOfStrTweet);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrUrlTweet;
        _tmpStrUrlTweet = _cursor.getString(_cursorIndexOfStrUrlTweet);
        _item = new Tweet(_tmpIdTweet,_tmpStrDate,_tmpStrTweet,_tmpStrUrlImg,_tmpStrUrlTweet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Tweet>> getAllLive() {
    final String _sql = "SELECT * FROM Tweet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the `Tweet` table and calls `call` again after each change while the
    // `LiveData` is observed; `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tweet"}, false, new Callable<List<Tweet>>() {
      @Override
      public List<Tweet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "idTweet");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfStrTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strTweet");
          final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
          final int _cursorIndexOfStrUrlTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTweet");
          final List<Tweet> _result = new ArrayList<Tweet>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tweet _item;
            final String _tmpIdTweet;
            _tmpIdTweet = _cursor.getString(_cursorIndexOfIdTweet);
            final String _tmpStrDate;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpStrDate = null;
            } else {
              _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            }
            final String _tmpStrTweet;
            if (_cursor.isNull(_cursorIndexOfStrTweet)) {
              _tmpStrTweet = null;
            } else {
              _tmpStrTweet = _cursor.getString(_cursorIndexOfStrTweet);
            }
            final String _tmpStrUrlImg;
            if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
              _tmpStrUrlImg = null;
            } else {
              _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
            }
            final String _tmpStrUrlTweet;
            _tmpStrUrlTweet = _cursor.getString(_cursorIndexOfStrUrlTweet);
            _item = new Tweet(_tmpIdTweet,_tmpStrDate,_tmpStrTweet,_tmpStrUrlImg,_tmpStrUrlTweet);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed, but the query stays acquired because later invalidations rerun
          // it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage-collected and can no longer run.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // `COUNT(idTweet)` counts only rows with a non-null id.
    final String _sql = "SELECT COUNT(idTweet) FROM Tweet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate returns one row, so the 0 fallback applies only to an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tweet getFromId(final int id) {
    final String _sql = "SELECT * FROM Tweet WHERE idTweet = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The `int` id is bound as an integer value into the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "idTweet");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfStrTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strTweet");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrUrlTweet = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTweet");
      final Tweet _result;
      // Only the first matching row is used; with no match the method returns null, which callers
      // must handle.
      if(_cursor.moveToFirst()) {
        final String _tmpIdTweet;
        _tmpIdTweet = _cursor.getString(_cursorIndexOfIdTweet);
        final String _tmpStrDate;
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final String _tmpStrTweet;
        if (_cursor.isNull(_cursorIndexOfStrTweet)) {
          _tmpStrTweet = null;
        } else {
          _tmpStrTweet = _cursor.getString(_cursorIndexOfStrTweet);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrUrlTweet;
        _tmpStrUrlTweet = _cursor.getString(_cursorIndexOfStrUrlTweet);
        _result = new Tweet(_tmpIdTweet,_tmpStrDate,_tmpStrTweet,_tmpStrUrlImg,_tmpStrUrlTweet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, because every column is read as a plain String.
    return Collections.emptyList();
  }
}

/*
 * Stores, replaces, deletes and reads `ThreePerThreeCompetition` rows in a Room database, and maps
 * each row to and from the model object. Each write runs inside its own transaction on the shared
 * `RoomDatabase`. Inserts and deletes go through two entity adapters, and clearing the table uses
 * one reusable statement. Every read acquires a `RoomSQLiteQuery`, walks a cursor and builds
 * models from five nullable text columns and a long `internalId`. `getAllLive` instead hands its
 * query to the invalidation tracker, so the list is queried again whenever the table changes while
 * the `LiveData` is observed.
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

import com.alletia.clubin.model.ThreePerThreeCompetition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreePerThreeDao_Impl implements ThreePerThreeDao {
  // The database that every adapter, statement and query in this class runs against; it is also
  // used to open and close the transactions around each write.
  private final RoomDatabase __db;

  // Writes whole models with INSERT OR REPLACE, so inserting a model whose key already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<ThreePerThreeCompetition> __insertionAdapterOfThreePerThreeCompetition;

  // Deletes by `internalId` alone, so only the key of a passed model matters.
  private final EntityDeletionOrUpdateAdapter<ThreePerThreeCompetition> __deletionAdapterOfThreePerThreeCompetition;

  // Shared statement for clearing the table; `empty` must acquire it and release it again.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public ThreePerThreeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreePerThreeCompetition = new EntityInsertionAdapter<ThreePerThreeCompetition>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a fresh model with id 0 is not stored
        // under key 0; for an INTEGER PRIMARY KEY column SQLite then assigns the next rowid. An id
        // of 7 is kept as 7 and replaces any existing row 7.
        return "INSERT OR REPLACE INTO `ThreePerThreeCompetition` (`strUrlStreaming`,`strUrlResults`,`strCompetitionName`,`strDates`,`strPlace`,`internalId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThreePerThreeCompetition value) {
        // Bind indexes 1–5 must follow the column order in the INSERT text; a null field is bound
        // as SQL NULL, not as an empty string.
        if (value.getStrUrlStreaming() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStrUrlStreaming());
        }
        if (value.getStrUrlResults() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrUrlResults());
        }
        if (value.getStrCompetitionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrCompetitionName());
        }
        if (value.getStrDates() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDates());
        }
        if (value.getStrPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrPlace());
        }
        // The id is always bound as a number; the `nullif` in the query decides whether it is
        // stored.
        stmt.bindLong(6, value.getInternalId());
      }
    };
    this.__deletionAdapterOfThreePerThreeCompetition = new EntityDeletionOrUpdateAdapter<ThreePerThreeCompetition>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on `internalId` only; a model whose id is not in the table deletes
        // nothing and raises no error.
        return "DELETE FROM `ThreePerThreeCompetition` WHERE `internalId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThreePerThreeCompetition value) {
        // The single placeholder receives the model's id; all other fields are ignored.
        stmt.bindLong(1, value.getInternalId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ThreePerThreeCompetition";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ThreePerThreeCompetition... models) {
    // Fails fast if called from inside a coroutine-based transaction, where this blocking API must
    // not be mixed in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written inside one transaction, so either every model is stored or, if
      // one fails, none are.
      __insertionAdapterOfThreePerThreeCompetition.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the array overload, for callers that already hold a `List`.
  @Override
  public void insert(final List<ThreePerThreeCompetition> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreePerThreeCompetition.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThreePerThreeCompetition... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model issues one DELETE; the affected-row count returned by the adapter is discarded.
      __deletionAdapterOfThreePerThreeCompetition.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ThreePerThreeCompetition> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfThreePerThreeCompetition.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<ThreePerThreeCompetition> models) {
    // Unlike the other writes, there is no suspending-transaction check before opening the
    // transaction.
    __db.beginTransaction();
    try {
      // Runs the interface's default body inside this transaction, so any DAO writes it makes on
      // this object join the outer transaction and are committed or rolled back together.
      ThreePerThreeDao.DefaultImpls.replaceAllWith(ThreePerThreeDao_Impl.this, models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer `finally`, so it
    // goes back to the shared statement even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; the returned count is not used.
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
  public List<ThreePerThreeCompetition> getAll() {
    final String _sql = "SELECT * FROM ThreePerThreeCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfStrUrlStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStreaming");
      final int _cursorIndexOfStrUrlResults = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlResults");
      final int _cursorIndexOfStrCompetitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "strCompetitionName");
      final int _cursorIndexOfStrDates = CursorUtil.getColumnIndexOrThrow(_cursor, "strDates");
      final int _cursorIndexOfStrPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "strPlace");
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<ThreePerThreeCompetition> _result = new ArrayList<ThreePerThreeCompetition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreePerThreeCompetition _item;
        final String _tmpStrUrlStreaming;
        if (_cursor.isNull(_cursorIndexOfStrUrlStreaming)) {
          _tmpStrUrlStreaming = null;
        } else {
          _tmpStrUrlStreaming = _cursor.getString(_cursorIndexOfStrUrlStreaming);
        }
        final String _tmpStrUrlResults;
        if (_cursor.isNull(_cursorIndexOfStrUrlResults)) {
          _tmpStrUrlResults = null;
        } else {
          _tmpStrUrlResults = _cursor.getString(_cursorIndexOfStrUrlResults);
        }
        final String _tmpStrCompetitionName;
        if (_cursor.isNull(_cursorIndexOfStrCompetitionName)) {
          _tmpStrCompetitionName = null;
        } else {
          _tmpStrCompetitionName = _cursor.getString(_cursorIndexOfStrCompetitionName);
        }
        final String _tmpStrDates;
        if (_cursor.isNull(_cursorIndexOfStrDates)) {
          _tmpStrDates = null;
        } else {
          _tmpStrDates = _cursor.getString(_cursorIndexOfStrDates);
        }
        final String _tmpStrPlace;
        if (_cursor.isNull(_cursorIndexOfStrPlace)) {
          _tmpStrPlace = null;
        } else {
          _tmpStrPlace = _cursor.getString(_cursorIndexOfStrPlace);
        }
        final long _tmpInternalId;
        // `internalId` is read without a null check, unlike the text columns.
        _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
        _item = new ThreePerThreeCompetition(_tmpStrUrlStreaming,_tmpStrUrlResults,_tmpStrCompetitionName,_tmpStrDates,_tmpStrPlace,_tmpInternalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and the query then released for reuse, on both success and
      // failure.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ThreePerThreeCompetition>> getAllLive() {
    final String _sql = "SELECT * FROM ThreePerThreeCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the `ThreePerThreeCompetition` table and reruns `call` on each change
    // while the `LiveData` has observers; `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ThreePerThreeCompetition"}, false, new Callable<List<ThreePerThreeCompetition>>() {
      @Override
      public List<ThreePerThreeCompetition> call() throws Exception {
        // No suspending-transaction assertion here, since the tracker runs this callable off the
        // calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStrUrlStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStreaming");
          final int _cursorIndexOfStrUrlResults = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlResults");
          final int _cursorIndexOfStrCompetitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "strCompetitionName");
          final int _cursorIndexOfStrDates = CursorUtil.getColumnIndexOrThrow(_cursor, "strDates");
          final int _cursorIndexOfStrPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "strPlace");
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final List<ThreePerThreeCompetition> _result = new ArrayList<ThreePerThreeCompetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreePerThreeCompetition _item;
            final String _tmpStrUrlStreaming;
            if (_cursor.isNull(_cursorIndexOfStrUrlStreaming)) {
              _tmpStrUrlStreaming = null;
            } else {
              _tmpStrUrlStreaming = _cursor.getString(_cursorIndexOfStrUrlStreaming);
            }
            final String _tmpStrUrlResults;
            if (_cursor.isNull(_cursorIndexOfStrUrlResults)) {
              _tmpStrUrlResults = null;
            } else {
              _tmpStrUrlResults = _cursor.getString(_cursorIndexOfStrUrlResults);
            }
            final String _tmpStrCompetitionName;
            if (_cursor.isNull(_cursorIndexOfStrCompetitionName)) {
              _tmpStrCompetitionName = null;
            } else {
              _tmpStrCompetitionName = _cursor.getString(_cursorIndexOfStrCompetitionName);
            }
            final String _tmpStrDates;
            if (_cursor.isNull(_cursorIndexOfStrDates)) {
              _tmpStrDates = null;
            } else {
              _tmpStrDates = _cursor.getString(_cursorIndexOfStrDates);
            }
            final String _tmpStrPlace;
            if (_cursor.isNull(_cursorIndexOfStrPlace)) {
              _tmpStrPlace = null;
            } else {
              _tmpStrPlace = _cursor.getString(_cursorIndexOfStrPlace);
            }
            final long _tmpInternalId;
            _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            _item = new ThreePerThreeCompetition(_tmpStrUrlStreaming,_tmpStrUrlResults,_tmpStrCompetitionName,_tmpStrDates,_tmpStrPlace,_tmpInternalId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query stays acquired because every later invalidation
          // runs it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released when this callable is garbage-collected, the point at which it can
        // no longer be rerun.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // `COUNT(internalId)` counts only rows with a non-null id.
    final String _sql = "SELECT COUNT(internalId) FROM ThreePerThreeCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row; the 0 fallback only covers an empty cursor.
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
  public ThreePerThreeCompetition getFromId(final long id) {
    // One placeholder, filled with the requested id at index 1.
    final String _sql = "SELECT * FROM ThreePerThreeCompetition WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStrUrlStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStreaming");
      final int _cursorIndexOfStrUrlResults = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlResults");
      final int _cursorIndexOfStrCompetitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "strCompetitionName");
      final int _cursorIndexOfStrDates = CursorUtil.getColumnIndexOrThrow(_cursor, "strDates");
      final int _cursorIndexOfStrPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "strPlace");
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final ThreePerThreeCompetition _result;
      // Only the first matching row is read; with no match the method returns null, so callers
      // must check the result.
      if(_cursor.moveToFirst()) {
        final String _tmpStrUrlStreaming;
        if (_cursor.isNull(_cursorIndexOfStrUrlStreaming)) {
          _tmpStrUrlStreaming = null;
        } else {
          _tmpStrUrlStreaming = _cursor.getString(_cursorIndexOfStrUrlStreaming);
        }
        final String _tmpStrUrlResults;
        if (_cursor.isNull(_cursorIndexOfStrUrlResults)) {
          _tmpStrUrlResults = null;
        } else {
          _tmpStrUrlResults = _cursor.getString(_cursorIndexOfStrUrlResults);
        }
        final String _tmpStrCompetitionName;
        if (_cursor.isNull(_cursorIndexOfStrCompetitionName)) {
          _tmpStrCompetitionName = null;
        } else {
          _tmpStrCompetitionName = _cursor.getString(_cursorIndexOfStrCompetitionName);
        }
        final String _tmpStrDates;
        if (_cursor.isNull(_cursorIndexOfStrDates)) {
          _tmpStrDates = null;
        } else {
          _tmpStrDates = _cursor.getString(_cursorIndexOfStrDates);
        }
        final String _tmpStrPlace;
        if (_cursor.isNull(_cursorIndexOfStrPlace)) {
          _tmpStrPlace = null;
        } else {
          _tmpStrPlace = _cursor.getString(_cursorIndexOfStrPlace);
        }
        final long _tmpInternalId;
        _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
        _result = new ThreePerThreeCompetition(_tmpStrUrlStreaming,_tmpStrUrlResults,_tmpStrCompetitionName,_tmpStrDates,_tmpStrPlace,_tmpInternalId);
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
    // No type converters are needed, because every column maps directly to a String or a long.
    return Collections.emptyList();
  }
}

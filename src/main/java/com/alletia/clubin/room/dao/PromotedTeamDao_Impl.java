/*
 * Stores and reads PromotedTeam rows in a Room database. Writes reuse objects built once in the
 * constructor: an insert-or-replace adapter, a delete-by-id adapter and a shared statement that
 * deletes every row. Reads take a pooled query on each call and map each cursor row to a
 * PromotedTeam from its id, name and ord columns. Each write runs in its own transaction, and
 * replaceAllWith wraps the interface's default body in an outer transaction that the calls it
 * makes join. getAllLive hands its query to Room's invalidation tracker, which reruns it whenever
 * the PromotedTeam table changes.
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

import com.alletia.clubin.model.PromotedTeam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PromotedTeamDao_Impl implements PromotedTeamDao {
  private final RoomDatabase db;

  // Holds one compiled INSERT statement that Room reuses across calls and binds once per team.
  private final EntityInsertionAdapter<PromotedTeam> __insertionAdapterOfPromotedTeam;

  private final EntityDeletionOrUpdateAdapter<PromotedTeam> __deletionAdapterOfPromotedTeam;

  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public PromotedTeamDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPromotedTeam = new EntityInsertionAdapter<PromotedTeam>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert whose key conflicts with a stored row overwrite that row
        // instead of failing, so inserting a team that is already stored updates it.
        return "INSERT OR REPLACE INTO `PromotedTeam` (`id`,`name`,`ord`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PromotedTeam value) {
        // The getters return boxed values that may be null, so each is bound as SQL NULL when
        // null; binding it directly would unbox a null Integer and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOrd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOrd());
        }
      }
    };
    this.__deletionAdapterOfPromotedTeam = new EntityDeletionOrUpdateAdapter<PromotedTeam>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PromotedTeam` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PromotedTeam value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so a team without an id
        // deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Compiled once and shared: acquire hands out the statement and release returns it for the
    // next empty call.
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PromotedTeam";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PromotedTeam... teams) {
    db.assertNotSuspendingTransaction();
    // The transaction makes a multi-team insert all-or-nothing: if an insert throws before
    // setTransactionSuccessful, endTransaction rolls back every row already written by this call.
    db.beginTransaction();
    try {
      __insertionAdapterOfPromotedTeam.insert(teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PromotedTeam> teams) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfPromotedTeam.insert(teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final PromotedTeam... teams) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the delete once per team and sums the affected rows. That count is
      // dropped here, so a team with no matching row is silently skipped.
      __deletionAdapterOfPromotedTeam.handleMultiple(teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PromotedTeam> teams) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfPromotedTeam.handleMultiple(teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<PromotedTeam> teams) {
    // The default body runs inside this transaction, so the DAO calls it makes nest into it and
    // all of its changes commit together or are all rolled back.
    db.beginTransaction();
    try {
      PromotedTeamDao.DefaultImpls.replaceAllWith(this, teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void empty() {
    db.assertNotSuspendingTransaction();
    // The release sits in the outer finally, so the statement goes back to the shared slot even if
    // beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public List<PromotedTeam> getAll() {
    // SQLite sorts NULL before any number in ascending order, so ord values 2, NULL and 1 come
    // back as NULL, 1, 2.
    final String _sql = "SELECT * FROM PromotedTeam ORDER BY ord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The false argument reads the result straight from the cursor without copying it, and the
    // null argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
      // Sizes the list to the row count so adding rows never grows the backing array.
      final List<PromotedTeam> _result = new ArrayList<PromotedTeam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromotedTeam _item;
        final Integer _tmpId;
        // Checking isNull first keeps a stored NULL as null, instead of whatever getInt returns
        // for a NULL column.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpOrd;
        if (_cursor.isNull(_cursorIndexOfOrd)) {
          _tmpOrd = null;
        } else {
          _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
        }
        _item = new PromotedTeam(_tmpId,_tmpName,_tmpOrd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping a row throws. After
      // release the statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PromotedTeam>> getAllLive() {
    final String _sql = "SELECT * FROM PromotedTeam ORDER BY ord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each observation and reruns after writes to the listed table. False means
    // the callable is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"PromotedTeam"}, false, new Callable<List<PromotedTeam>>() {
      @Override
      public List<PromotedTeam> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final List<PromotedTeam> _result = new ArrayList<PromotedTeam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PromotedTeam _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpOrd;
            if (_cursor.isNull(_cursorIndexOfOrd)) {
              _tmpOrd = null;
            } else {
              _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            }
            _item = new PromotedTeam(_tmpId,_tmpName,_tmpOrd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The LiveData may rerun the same query many times, so the pooled statement is released
        // only when the callable itself is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) skips rows whose id is NULL: three rows with one NULL id give 2.
    final String _sql = "SELECT COUNT(id) FROM PromotedTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always returns one row, so the 0 branch only guards against an empty
      // cursor.
      if (_cursor.moveToFirst()) {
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
  public PromotedTeam getFromId(final int idTeam) {
    final String _sql = "SELECT * FROM PromotedTeam WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTeam);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
      final PromotedTeam _result;
      // Only the first matching row is mapped. No match gives null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpOrd;
        if (_cursor.isNull(_cursorIndexOfOrd)) {
          _tmpOrd = null;
        } else {
          _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
        }
        _result = new PromotedTeam(_tmpId,_tmpName,_tmpOrd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps directly to an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

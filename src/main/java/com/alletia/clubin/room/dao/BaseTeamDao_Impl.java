/*
 * Backs the BaseTeamDao interface with Room: each write runs inside a database transaction, and
 * each read maps cursor rows into BaseTeam objects by column name. The constructor builds the
 * insert, delete and bulk-delete statements once, and every method uses them through the same
 * RoomDatabase. Inserts use INSERT OR REPLACE, so writing a row whose id already exists overwrites
 * it instead of failing. replaceAllWith and save wrap the interface's own default bodies in one
 * transaction, so the several calls those bodies make commit or roll back together. getAllLive
 * hands the same row mapping to the invalidation tracker, which reruns it when the BaseTeam table
 * changes.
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

import com.alletia.clubin.datamanager.TeamInfoResponse;
import com.alletia.clubin.model.Alert;
import com.alletia.clubin.model.BaseTeam;
import com.alletia.clubin.model.BaseTeamSponsor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BaseTeamDao_Impl implements BaseTeamDao {
  private final RoomDatabase __db;

  /**
   * Writes one BaseTeam row per object, binding the five columns by position in the order listed
   * in its SQL.
   */
  private final EntityInsertionAdapter<BaseTeam> __insertionAdapterOfBaseTeam;

  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  private final EntityInsertionAdapter<BaseTeamSponsor> __insertionAdapterOfBaseTeamSponsor;

  /**
   * Deletes teams by primary key only; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BaseTeam> __deletionAdapterOfBaseTeam;

  /**
   * Shared statements are compiled once and handed out through acquire/release; each caller must
   * release what it acquires, as the empty methods do in their outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  private final SharedSQLiteStatement __preparedStmtOfEmptyAlerts;

  private final SharedSQLiteStatement __preparedStmtOfEmptySponsors;

  public BaseTeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseTeam = new EntityInsertionAdapter<BaseTeam>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row with an existing id replaces the stored one: inserting id 3 twice
        // leaves a single row holding the second values.
        return "INSERT OR REPLACE INTO `BaseTeam` (`id`,`order`,`name`,`strUrlMatches`,`strUrlStatistics`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BaseTeam value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrder());
        // Only column 5 gets a null check below, so name and strUrlMatches must be non-null when a
        // team is inserted.
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getStrUrlMatches());
        // strUrlStatistics is the one nullable team column; a null is stored as SQL NULL and the
        // read methods turn it back into null.
        if (value.getStrUrlStatistics() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrUrlStatistics());
        }
      }
    };
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Alert` (`id`,`title`,`description`,`date`,`clubId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Alert value) {
        stmt.bindLong(1, value.getId());
        // No Alert column is null-checked, so every getter must return a value; clubId is the
        // column emptyAlerts deletes by.
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getDate());
        stmt.bindLong(5, value.getClubId());
      }
    };
    this.__insertionAdapterOfBaseTeamSponsor = new EntityInsertionAdapter<BaseTeamSponsor>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BaseTeamSponsor` (`id`,`name`,`url`,`urlImg`,`clubId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BaseTeamSponsor value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getUrlImg());
        // Same as alerts: every sponsor field is bound without a null check, and clubId is the key
        // emptySponsors deletes by.
        stmt.bindLong(5, value.getClubId());
      }
    };
    this.__deletionAdapterOfBaseTeam = new EntityDeletionOrUpdateAdapter<BaseTeam>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `BaseTeam` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BaseTeam value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every team row; this statement itself touches only BaseTeam, not Alert or
        // BaseTeamSponsor.
        final String _query = "DELETE FROM BaseTeam";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyAlerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound per call in emptyAlerts, so only alerts of that club are
        // removed.
        final String _query = "DELETE FROM Alert WHERE clubId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptySponsors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BaseTeamSponsor WHERE clubId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BaseTeam... baseteams) {
    // Throws if the current thread holds a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go through the one compiled statement; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
      // far.
      __insertionAdapterOfBaseTeam.insert(baseteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<BaseTeam> baseteams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseTeam.insert(baseteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlerts(final List<Alert> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSponsors(final List<BaseTeamSponsor> sponsors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseTeamSponsor.insert(sponsors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BaseTeam... baseteams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per team; an id with no matching row just affects zero
      // rows.
      __deletionAdapterOfBaseTeam.handleMultiple(baseteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BaseTeam> baseteams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseTeam.handleMultiple(baseteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<BaseTeam> baseteams) {
    // The transaction covers every DAO call the default body makes; the nested beginTransaction
    // calls inside those methods join this outer one, so a failure in any of them undoes the whole
    // replacement.
    __db.beginTransaction();
    try {
      BaseTeamDao.DefaultImpls.replaceAllWith(BaseTeamDao_Impl.this, baseteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final TeamInfoResponse teamInfoResponse) {
    __db.beginTransaction();
    try {
      // Passing this implementation makes the default body's DAO calls run on the same database
      // inside this transaction.
      BaseTeamDao.DefaultImpls.save(BaseTeamDao_Impl.this, teamInfoResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the pool even if the delete or the commit throws.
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
  public void emptyAlerts(final int teamId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyAlerts.acquire();
    // Parameters are 1-based; teamId fills the only placeholder and is matched against the clubId
    // column.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, teamId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyAlerts.release(_stmt);
    }
  }

  @Override
  public void emptySponsors(final int teamId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptySponsors.acquire();
    int _argIndex = 1;
    // Example: emptySponsors(4) removes every sponsor row with clubId 4 and leaves the rest.
    _stmt.bindLong(_argIndex, teamId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptySponsors.release(_stmt);
    }
  }

  @Override
  public List<BaseTeam> getAll() {
    final String _sql = "SELECT * FROM BaseTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; the cursor is closed and the query object released
    // in finally whether mapping succeeds or fails.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, and throw if a column is
      // missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStrUrlMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlMatches");
      final int _cursorIndexOfStrUrlStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStatistics");
      // The list is presized from the cursor's row count; an empty table yields an empty list, not
      // null.
      final List<BaseTeam> _result = new ArrayList<BaseTeam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTeam _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStrUrlMatches;
        _tmpStrUrlMatches = _cursor.getString(_cursorIndexOfStrUrlMatches);
        final String _tmpStrUrlStatistics;
        // The isNull check maps SQL NULL back to a Java null explicitly instead of relying on what
        // getString returns.
        if (_cursor.isNull(_cursorIndexOfStrUrlStatistics)) {
          _tmpStrUrlStatistics = null;
        } else {
          _tmpStrUrlStatistics = _cursor.getString(_cursorIndexOfStrUrlStatistics);
        }
        // Constructor argument order must match the column order id, order, name, strUrlMatches,
        // strUrlStatistics.
        _item = new BaseTeam(_tmpId,_tmpOrder,_tmpName,_tmpStrUrlMatches,_tmpStrUrlStatistics);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BaseTeam>> getAllLive() {
    final String _sql = "SELECT * FROM BaseTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query object is created once and reused for every rerun; the callable runs again each
    // time the tracker reports a change to BaseTeam while the LiveData is observed, and the false
    // flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BaseTeam"}, false, new Callable<List<BaseTeam>>() {
      @Override
      public List<BaseTeam> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStrUrlMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlMatches");
          final int _cursorIndexOfStrUrlStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStatistics");
          final List<BaseTeam> _result = new ArrayList<BaseTeam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BaseTeam _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStrUrlMatches;
            _tmpStrUrlMatches = _cursor.getString(_cursorIndexOfStrUrlMatches);
            final String _tmpStrUrlStatistics;
            if (_cursor.isNull(_cursorIndexOfStrUrlStatistics)) {
              _tmpStrUrlStatistics = null;
            } else {
              _tmpStrUrlStatistics = _cursor.getString(_cursorIndexOfStrUrlStatistics);
            }
            _item = new BaseTeam(_tmpId,_tmpOrder,_tmpName,_tmpStrUrlMatches,_tmpStrUrlStatistics);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query must stay alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) skips null ids; the insert adapter always binds id with bindLong, so for rows
    // written through it this equals the row count.
    final String _sql = "SELECT COUNT(id) FROM BaseTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns one row even on an empty table, so the 0 branch only
      // covers a cursor with no rows at all.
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
  public BaseTeam getFromId(final int id) {
    final String _sql = "SELECT * FROM BaseTeam WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: getFromId(7) runs the SELECT with id = 7.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStrUrlMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlMatches");
      final int _cursorIndexOfStrUrlStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlStatistics");
      final BaseTeam _result;
      // Only the first row is read; with no match the method returns null, so callers must handle
      // a missing team.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStrUrlMatches;
        _tmpStrUrlMatches = _cursor.getString(_cursorIndexOfStrUrlMatches);
        final String _tmpStrUrlStatistics;
        if (_cursor.isNull(_cursorIndexOfStrUrlStatistics)) {
          _tmpStrUrlStatistics = null;
        } else {
          _tmpStrUrlStatistics = _cursor.getString(_cursorIndexOfStrUrlStatistics);
        }
        _result = new BaseTeam(_tmpId,_tmpOrder,_tmpName,_tmpStrUrlMatches,_tmpStrUrlStatistics);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are listed because every column maps directly to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

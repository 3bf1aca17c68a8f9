/*
 * Room DAO implementation for Alert rows. Writes go through prepared adapters inside a
 * transaction, and reads map each cursor row to an Alert with one shared converter. Inserts use
 * INSERT OR REPLACE keyed by id, deletes match by id, and empty clears the whole table. getAllLive
 * and getFromClubId return LiveData that re-runs its query when the invalidation tracker reports a
 * change to Alert. replaceAllWith delegates to the interface's default implementation inside one
 * transaction, so its steps commit together.
 */
package com.alletia.clubin.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.clubin.model.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDao_Impl implements AlertDao {
  // The database every statement, transaction and invalidation query runs against.
  private final RoomDatabase __db;

  // Reused for every insert; it binds the five columns in the order the INSERT lists them.
  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;
  private final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public AlertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same id is replaced, so inserting one alert twice leaves a single row
        // holding the later values.
        return "INSERT OR REPLACE INTO `Alert` (`id`,`title`,`description`,`date`,`clubId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Alert value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getDate());
        stmt.bindLong(5, value.getClubId());
      }
    };
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id of each given Alert is used to pick the row to delete.
        return "DELETE FROM `Alert` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Alert value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One compiled statement shared between calls to empty; acquire and release bracket each use.
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Alert";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Alert... items) {
    // Throws if called inside a suspending Room transaction, where a blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(items);
      // Without this mark, endTransaction rolls back, so an exception during insert leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Alert> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Alert> getAll() {
    final String _sql = "SELECT * FROM Alert";
    // No arguments are bound; the statement is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is sized to the row count; an empty table gives an empty list, not null.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item;
        _item = __entityCursorConverterAlert(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Alert>> getFromClubId(final int id) {
    final String _sql = "SELECT * FROM Alert WHERE clubId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id fills the single placeholder, and rows come back ordered by id.
    _statement.bindLong(1, id);
    // While the LiveData is observed, the callable re-runs on Room's query executor each time the
    // Alert table changes; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Alert"}, false, new Callable<List<Alert>>() {
      @Override
      @Nullable
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item;
            _item = __entityCursorConverterAlert(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for the life of the LiveData and released only when the callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Alert>> getAllLive() {
    final String _sql = "SELECT * FROM Alert";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"Alert"}, false, new Callable<List<Alert>>() {
      @Override
      @Nullable
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item;
            _item = __entityCursorConverterAlert(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public void delete(final Alert... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An Alert whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfAlert.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Alert> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlert.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Deletes every row in one transaction; live queries on Alert re-run after the commit.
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
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Alert";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row; the 0 branch covers a cursor with no rows.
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
  public void replaceAllWith(final List<Alert> items) {
    // The default replaceAllWith runs inside one transaction, so a failure part way rolls back and
    // the old rows stay.
    __db.beginTransaction();
    try {
      AlertDao.DefaultImpls.replaceAllWith(AlertDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up each column index by name, throwing if a column is missing, then builds an Alert from
  // the current row.
  private Alert __entityCursorConverterAlert(final Cursor _cursor) {
    final Alert _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    _entity = new Alert(_tmpId,_tmpTitle,_tmpDescription,_tmpDate,_tmpClubId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Alert's columns need no type converters.
    return Collections.emptyList();
  }
}

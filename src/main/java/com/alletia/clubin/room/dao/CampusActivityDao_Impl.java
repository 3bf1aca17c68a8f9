/*
 * Stores and reads CampusActivity rows in the CampusActivity table through the Room database
 * passed to the constructor. The constructor builds an insert adapter, a delete adapter and a
 * shared whole-table DELETE once. The DAO reuses them for its life. Each write method runs inside
 * its own transaction, so a batch commits or rolls back as a unit. Reads take a pooled query, walk
 * a cursor and build each CampusActivity with one private converter, then close the cursor and
 * release the query. getAllLive instead hands its query to the invalidation tracker, which reruns
 * it whenever the table changes.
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

import com.alletia.clubin.model.CampusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampusActivityDao_Impl implements CampusActivityDao {
  // Shared by every method here for transactions, raw queries and the invalidation tracker used by
  // getAllLive.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an activity whose key matches an existing row overwrites
  // that row instead of failing.
  private final EntityInsertionAdapter<CampusActivity> __insertionAdapterOfCampusActivity;
  // Deletes by id only, so any other fields of the object passed in play no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<CampusActivity> __deletionAdapterOfCampusActivity;
  // One compiled statement that is acquired and released around each empty() call, so it is reused
  // instead of compiled again.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public CampusActivityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampusActivity = new EntityInsertionAdapter<CampusActivity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CampusActivity` (`id`,`name`,`description`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CampusActivity value) {
        // Parameter indexes start at 1 and follow the column order of the INSERT: id, name,
        // description, date.
        stmt.bindLong(1, value.getId());
        // name, description and date go through bindString with no null check, and the converter
        // reads them back without an isNull test.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getDate());
      }
    };
    this.__deletionAdapterOfCampusActivity = new EntityDeletionOrUpdateAdapter<CampusActivity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CampusActivity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CampusActivity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CampusActivity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CampusActivity... items) {
    // The transaction makes a multi-item insert all-or-nothing: if any row throws, endTransaction
    // runs without setTransactionSuccessful and every row of this call rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampusActivity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<CampusActivity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampusActivity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CampusActivity getFromId(final int id) {
    final String _sql = "SELECT * FROM CampusActivity WHERE id = ?";
    // Takes a query from Room's pool with one argument slot. The finally block releases it back to
    // that pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CampusActivity _result;
      // Only the first matching row is used. An id with no row yields null, so callers must handle
      // a missing activity.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterCampusActivity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CampusActivity> getAll() {
    final String _sql = "SELECT * FROM CampusActivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list does not grow while filling. An empty table gives an
      // empty list, not null.
      final List<CampusActivity> _result = new ArrayList<CampusActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CampusActivity _item;
        _item = __entityCursorConverterCampusActivity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CampusActivity>> getAllLive() {
    final String _sql = "SELECT * FROM CampusActivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The tracker reruns the callable after each change to the CampusActivity table, and false
    // runs it outside a transaction. The same query serves every rerun, so call() closes only the
    // cursor and the query is released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CampusActivity"}, false, new Callable<List<CampusActivity>>() {
      @Override
      @Nullable
      public List<CampusActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CampusActivity> _result = new ArrayList<CampusActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CampusActivity _item;
            _item = __entityCursorConverterCampusActivity(_cursor);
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
  public void delete(final CampusActivity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each item's id into the one DELETE statement and executes it once per item, all
      // inside this transaction. An item with no matching row deletes nothing.
      __deletionAdapterOfCampusActivity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CampusActivity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCampusActivity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the commit throws.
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
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM CampusActivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, for example 0 for an empty table, so the else branch only
      // covers a cursor that returns no row at all.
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
  public void replaceAllWith(final List<CampusActivity> items) {
    // Runs the interface's default replaceAllWith inside one transaction, so the calls it makes on
    // this DAO commit together, or all roll back if it throws.
    __db.beginTransaction();
    try {
      CampusActivityDao.DefaultImpls.replaceAllWith(CampusActivityDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private CampusActivity __entityCursorConverterCampusActivity(final Cursor _cursor) {
    final CampusActivity _entity;
    // Columns are found by name, not position, so the converter fits any SELECT that returns these
    // four columns in any order. A missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    _entity = new CampusActivity(_tmpId,_tmpName,_tmpDescription,_tmpDate);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

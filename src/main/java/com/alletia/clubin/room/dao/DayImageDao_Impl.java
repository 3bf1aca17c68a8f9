/*
 * Reads and writes DayImage rows on their own, without touching the Day table, through a
 * RoomDatabase. Inserts, deletes and clears each run in one transaction that commits only after
 * every row succeeds. Reads borrow a pooled RoomSQLiteQuery and release it in a finally block.
 * getAllLive wraps the table scan in LiveData that re-runs on each DayImage change, and a private
 * converter maps cursor rows to DayImage by column name.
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

import com.alletia.clubin.model.DayImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DayImageDao_Impl implements DayImageDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DayImage> __insertionAdapterOfDayImage;
  private final EntityDeletionOrUpdateAdapter<DayImage> __deletionAdapterOfDayImage;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public DayImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayImage = new EntityInsertionAdapter<DayImage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes with an existing key is overwritten, so inserting an image with a
        // known id updates its dayId and urlImg.
        return "INSERT OR REPLACE INTO `DayImage` (`id`,`dayId`,`urlImg`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final DayImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDayId());
        // urlImg must be non-null, because bindString does not accept null.
        stmt.bindString(3, value.getUrlImg());
      }
    };
    this.__deletionAdapterOfDayImage = new EntityDeletionOrUpdateAdapter<DayImage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DayImage` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final DayImage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DayImage";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DayImage... items) {
    __db.assertNotSuspendingTransaction();
    // One transaction per batch: a failing row rolls back every row inserted earlier in the same
    // call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDayImage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DayImage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDayImage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DayImage getFromId(final int id) {
    final String _sql = "SELECT * FROM DayImage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DayImage _result;
      // Returns null when no row has this id, so callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterDayImage(_cursor);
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
  public List<DayImage> getAll() {
    final String _sql = "SELECT * FROM DayImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, not null.
      final List<DayImage> _result = new ArrayList<DayImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DayImage _item;
        _item = __entityCursorConverterDayImage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DayImage>> getAllLive() {
    final String _sql = "SELECT * FROM DayImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The false flag means the callable runs without a transaction, which is enough for this
    // single-query read; it re-runs whenever DayImage changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DayImage"}, false, new Callable<List<DayImage>>() {
      @Override
      @Nullable
      public List<DayImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DayImage> _result = new ArrayList<DayImage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayImage _item;
            _item = __entityCursorConverterDayImage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement stays in use for the LiveData's lifetime and is returned only when
        // the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final DayImage... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes match on id alone; other fields of the passed items are ignored, and unknown ids
      // delete nothing.
      __deletionAdapterOfDayImage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<DayImage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDayImage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete fails.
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
    final String _sql = "SELECT COUNT(*) FROM DayImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) yields one row; the zero branch covers only an empty cursor.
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
  public void replaceAllWith(final List<DayImage> items) {
    // The interface's default replaceAllWith runs inside this transaction, so its steps are
    // applied together or not at all.
    __db.beginTransaction();
    try {
      DayImageDao.DefaultImpls.replaceAllWith(DayImageDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private DayImage __entityCursorConverterDayImage(final Cursor _cursor) {
    final DayImage _entity;
    // Columns are found by name, so column order does not matter, but a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpDayId;
    _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    _entity = new DayImage(_tmpId,_tmpDayId,_tmpUrlImg);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every column maps straight to int or String.
    return Collections.emptyList();
  }
}

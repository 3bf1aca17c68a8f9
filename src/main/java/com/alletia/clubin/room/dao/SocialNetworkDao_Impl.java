/*
 * Stores and reads SocialNetwork rows in a Room database for the SocialNetworkDao interface. The
 * constructor prepares three reusable statements: an insert-or-replace, a delete by id and a
 * delete of the whole table. The write methods run these inside a transaction opened and closed on
 * the shared RoomDatabase. Reads bind a pooled RoomSQLiteQuery, walk a cursor and turn each row
 * into a SocialNetwork through one private mapper. getAllLive gives the same query to the
 * invalidation tracker, so its LiveData re-runs whenever the table changes. replaceAllWith runs
 * the interface's default body inside a single transaction.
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

import com.alletia.clubin.model.SocialNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialNetworkDao_Impl implements SocialNetworkDao {
  // The database that every statement and transaction below runs against; the adapters are bound
  // to it in the constructor.
  private final RoomDatabase __db;

  // The SQL is prepared once and reused, with fresh values bound for each item passed to insert.
  private final EntityInsertionAdapter<SocialNetwork> __insertionAdapterOfSocialNetwork;
  private final EntityDeletionOrUpdateAdapter<SocialNetwork> __deletionAdapterOfSocialNetwork;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public SocialNetworkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialNetwork = new EntityInsertionAdapter<SocialNetwork>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, inserting id 5 when a row 5 exists overwrites the whole row, so a null
        // title replaces the stored one. Column positions 1 to 6 must match the bind indices
        // below; order is back-quoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `SocialNetwork` (`id`,`title`,`url`,`urlImg`,`clubId`,`order`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SocialNetwork value) {
        // Bind indices start at 1. The three nullable strings are bound as SQL NULL, because
        // bindString takes no null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getUrlImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlImg());
        }
        // clubId and order are ints, widened to long for bindLong.
        stmt.bindLong(5, value.getClubId());
        stmt.bindLong(6, value.getOrder());
      }
    };
    this.__deletionAdapterOfSocialNetwork = new EntityDeletionOrUpdateAdapter<SocialNetwork>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id identifies the row, so the other fields of a passed object play no part in
        // the delete.
        return "DELETE FROM `SocialNetwork` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SocialNetwork value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SocialNetwork";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SocialNetwork... items) {
    // Throws if called from inside a suspending (coroutine) transaction, where this blocking call
    // may not run.
    __db.assertNotSuspendingTransaction();
    // All items go in one transaction. If the third of five fails, setTransactionSuccessful is
    // never reached and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialNetwork.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SocialNetwork> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialNetwork.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SocialNetwork... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once per item; an id with no matching row simply removes nothing.
      __deletionAdapterOfSocialNetwork.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SocialNetwork> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialNetwork.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is returned by executeUpdateDelete but not used.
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
  public List<SocialNetwork> getAll() {
    final String _sql = "SELECT * FROM SocialNetwork";
    // Taken from Room's query pool with zero arguments; it must be released once the cursor is
    // done, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<SocialNetwork> _result = new ArrayList<SocialNetwork>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SocialNetwork _item;
        _item = __entityCursorConverterSocialNetwork(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SocialNetwork>> getAllLive() {
    final String _sql = "SELECT * FROM SocialNetwork";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The tracker watches the SocialNetwork table and calls call() again after any change to it,
    // for example after insert, delete or empty, and posts the new list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SocialNetwork"}, false, new Callable<List<SocialNetwork>>() {
      @Override
      @Nullable
      public List<SocialNetwork> call() throws Exception {
        // The statement is not released here, because every re-run after an invalidation reuses
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SocialNetwork> _result = new ArrayList<SocialNetwork>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialNetwork _item;
            _item = __entityCursorConverterSocialNetwork(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to the pool only when this callable is finalized, so it lives as
        // long as the LiveData that holds it.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM SocialNetwork";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table; the 0 branch covers a cursor with no rows.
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
  public SocialNetwork getFromId(final int id) {
    final String _sql = "SELECT * FROM SocialNetwork WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is widened to long for bindLong.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SocialNetwork _result;
      // No matching row gives null; if several rows match, only the first is mapped.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterSocialNetwork(_cursor);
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
  public void replaceAllWith(final List<SocialNetwork> items) {
    // The interface's default body calls back into this object, so its calls nest in this
    // transaction and commit or roll back together.
    __db.beginTransaction();
    try {
      SocialNetworkDao.DefaultImpls.replaceAllWith(SocialNetworkDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the cursor's current row. Column indices are looked up by name on every call and throw
  // IllegalArgumentException if a column is absent from the result.
  private SocialNetwork __entityCursorConverterSocialNetwork(final Cursor _cursor) {
    final SocialNetwork _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpTitle;
    // An SQL NULL is kept as a Java null, not read as a string.
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpUrl;
    if (_cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpUrlImg;
    if (_cursor.isNull(_cursorIndexOfUrlImg)) {
      _tmpUrlImg = null;
    } else {
      _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    }
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    // Arguments follow the entity constructor's order: id, title, url, urlImg, clubId, order.
    _entity = new SocialNetwork(_tmpId,_tmpTitle,_tmpUrl,_tmpUrlImg,_tmpClubId,_tmpOrder);
    return _entity;
  }

  // Empty because every column maps directly to an int or a String, so no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

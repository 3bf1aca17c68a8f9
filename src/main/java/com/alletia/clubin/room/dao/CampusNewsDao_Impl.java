/*
 * Stores and reads CampusNews rows in the CampusNews table through the Room database given to the
 * constructor. Three columns are nullable text. isActive is stored as the integer 1 or 0. The
 * constructor builds an insert adapter, a delete adapter and a shared whole-table DELETE once.
 * Each write method wraps its statements in a transaction so a batch is all-or-nothing. Reads run
 * a pooled query, build each CampusNews with one private converter, then close the cursor and
 * release the query. getAllLive registers the query with the invalidation tracker so observers get
 * a fresh list after each change to the table.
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

import com.alletia.clubin.model.CampusNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampusNewsDao_Impl implements CampusNewsDao {
  // Used by every method for transactions, queries and the invalidation tracker behind getAllLive.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a news item whose key matches an existing row replaces that row rather
  // than failing the insert.
  private final EntityInsertionAdapter<CampusNews> __insertionAdapterOfCampusNews;
  private final EntityDeletionOrUpdateAdapter<CampusNews> __deletionAdapterOfCampusNews;
  // A compiled whole-table DELETE that empty() borrows and hands back on each call.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public CampusNewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampusNews = new EntityInsertionAdapter<CampusNews>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CampusNews` (`id`,`date`,`title`,`body`,`isActive`,`urlImg`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CampusNews value) {
        // Parameters follow the INSERT column order: 1 id, 2 date, 3 title, 4 body, 5 isActive, 6
        // urlImg.
        stmt.bindLong(1, value.getId());
        // date is bound with bindString and no null check, unlike title, body and urlImg. The
        // converter likewise reads date with no isNull test.
        stmt.bindString(2, value.getDate());
        // A null title is written as SQL NULL, and the converter maps NULL back to null, so a null
        // survives a round trip.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The converter
        // reverses this with != 0.
        stmt.bindLong(5, value.isActive() ? 1 : 0);
        if (value.getUrlImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlImg());
        }
      }
    };
    this.__deletionAdapterOfCampusNews = new EntityDeletionOrUpdateAdapter<CampusNews>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CampusNews` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CampusNews value) {
        // Only the id is bound, so deletion matches on id alone.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CampusNews";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CampusNews... items) {
    // Keeps the insert blocking-only. The transaction commits every row together, or rolls them
    // all back when an insert throws before setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampusNews.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<CampusNews> items) {
    // Same as the varargs overload. An empty list commits a transaction that ran no INSERT.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampusNews.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CampusNews getFromId(final int id) {
    final String _sql = "SELECT * FROM CampusNews WHERE id = ?";
    // Borrowed from Room's query pool with one argument slot and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CampusNews _result;
      // The first matching row becomes the result. An id with no row returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterCampusNews(_cursor);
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
  public List<CampusNews> getAll() {
    final String _sql = "SELECT * FROM CampusNews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Preallocated to the row count. No rows gives an empty list rather than null.
      final List<CampusNews> _result = new ArrayList<CampusNews>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CampusNews _item;
        _item = __entityCursorConverterCampusNews(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CampusNews>> getAllLive() {
    final String _sql = "SELECT * FROM CampusNews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The callable reruns after each invalidation of the CampusNews table, outside a transaction
    // because of the false flag. The query stays bound for every rerun, so it is released in
    // finalize rather than after each call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CampusNews"}, false, new Callable<List<CampusNews>>() {
      @Override
      @Nullable
      public List<CampusNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CampusNews> _result = new ArrayList<CampusNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CampusNews _item;
            _item = __entityCursorConverterCampusNews(_cursor);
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
  public void delete(final CampusNews... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the id-only DELETE once per item inside this transaction. An item whose id has no
      // row leaves the table unchanged.
      __deletionAdapterOfCampusNews.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CampusNews> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCampusNews.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the shared slot even when the delete throws.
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
    final String _sql = "SELECT COUNT(*) FROM CampusNews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row, for example 3 for three stored items. The else branch applies
      // only when the cursor has no row.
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
  public void replaceAllWith(final List<CampusNews> items) {
    // Wraps the interface's default replaceAllWith in one transaction, so all the calls it makes
    // on this DAO commit together or roll back together.
    __db.beginTransaction();
    try {
      CampusNewsDao.DefaultImpls.replaceAllWith(CampusNewsDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private CampusNews __entityCursorConverterCampusNews(final Cursor _cursor) {
    final CampusNews _entity;
    // Column indexes are looked up by name, so column order in the result does not matter. A
    // missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final String _tmpTitle;
    // title, body and urlImg are checked for NULL first, so a stored NULL reaches the entity as
    // null.
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpBody;
    if (_cursor.isNull(_cursorIndexOfBody)) {
      _tmpBody = null;
    } else {
      _tmpBody = _cursor.getString(_cursorIndexOfBody);
    }
    final boolean _tmpIsActive;
    // Any non-zero value reads as true. A stored 1 gives true and 0 gives false, matching what the
    // insert adapter writes.
    _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final String _tmpUrlImg;
    if (_cursor.isNull(_cursorIndexOfUrlImg)) {
      _tmpUrlImg = null;
    } else {
      _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    }
    _entity = new CampusNews(_tmpId,_tmpDate,_tmpTitle,_tmpBody,_tmpIsActive,_tmpUrlImg);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

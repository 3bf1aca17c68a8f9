/*
 * Keeps Sponsor rows in a Room database for the SponsorDao interface. It follows the same
 * structure as the social network DAO: three statements prepared in the constructor
 * (insert-or-replace, delete by id, delete all) are run by the write methods inside transactions
 * on the shared RoomDatabase. Reads use pooled RoomSQLiteQuery objects and one private mapper from
 * cursor row to Sponsor. getAllLive re-queries through the invalidation tracker whenever the
 * Sponsor table changes. replaceAllWith wraps the interface's default body in one transaction.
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

import com.alletia.clubin.model.Sponsor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SponsorDao_Impl implements SponsorDao {
  // Shared by every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // Reused for each inserted item. Because the SQL is INSERT OR REPLACE, an existing id is
  // overwritten instead of failing.
  private final EntityInsertionAdapter<Sponsor> __insertionAdapterOfSponsor;
  private final EntityDeletionOrUpdateAdapter<Sponsor> __deletionAdapterOfSponsor;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public SponsorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSponsor = new EntityInsertionAdapter<Sponsor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here must match bind indices 1 to 5.
        return "INSERT OR REPLACE INTO `Sponsor` (`id`,`name`,`url`,`urlImg`,`clubId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Sponsor value) {
        stmt.bindLong(1, value.getId());
        // The three strings are bound with bindString directly, with no null branch as the other
        // entity has.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getUrlImg());
        stmt.bindLong(5, value.getClubId());
      }
    };
    this.__deletionAdapterOfSponsor = new EntityDeletionOrUpdateAdapter<Sponsor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone; other fields of the passed Sponsor are not compared.
        return "DELETE FROM `Sponsor` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Sponsor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Sponsor";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Sponsor... items) {
    // Throws when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so a failure on any item rolls back the ones before it.
      __insertionAdapterOfSponsor.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Sponsor> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSponsor.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Sponsor... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item; a missing id removes nothing and is not an error.
      __deletionAdapterOfSponsor.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Sponsor> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSponsor.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, whether or not the delete
    // succeeds.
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
  public List<Sponsor> getAll() {
    final String _sql = "SELECT * FROM Sponsor";
    // A pooled zero-argument query, released in the finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table gives an empty list.
      final List<Sponsor> _result = new ArrayList<Sponsor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Sponsor _item;
        _item = __entityCursorConverterSponsor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Sponsor>> getAllLive() {
    final String _sql = "SELECT * FROM Sponsor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Observers get a new list each time the Sponsor table is written, because the tracker re-runs
    // call() after every invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Sponsor"}, false, new Callable<List<Sponsor>>() {
      @Override
      @Nullable
      public List<Sponsor> call() throws Exception {
        // The statement stays bound for later re-runs and is only closed with the cursor, not
        // released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Sponsor> _result = new ArrayList<Sponsor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sponsor _item;
            _item = __entityCursorConverterSponsor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Sponsor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces a row; 0 is the fallback for an empty cursor.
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
  public Sponsor getFromId(final int id) {
    final String _sql = "SELECT * FROM Sponsor WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Sponsor _result;
      // Returns null when no sponsor has this id.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterSponsor(_cursor);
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
  public void replaceAllWith(final List<Sponsor> items) {
    __db.beginTransaction();
    try {
      // The default body's calls back into this DAO nest in this transaction, so its writes land
      // together or not at all.
      SponsorDao.DefaultImpls.replaceAllWith(SponsorDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up each column by name for every row; a missing column throws IllegalArgumentException.
  private Sponsor __entityCursorConverterSponsor(final Cursor _cursor) {
    final Sponsor _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpUrl;
    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    // Arguments follow the constructor's order: id, name, url, urlImg, clubId.
    _entity = new Sponsor(_tmpId,_tmpName,_tmpUrl,_tmpUrlImg,_tmpClubId);
    return _entity;
  }

  // No type converters are needed, since every field is an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads BaseTeamSponsor rows through Room, with the same structure as the player DAO.
 * The constructor builds an insert-or-replace adapter, a delete-by-id adapter and a shared
 * delete-all statement on one RoomDatabase. The insert, delete and empty methods run inside a
 * begin, mark-successful, end transaction, so a failed batch is rolled back. getFromId and
 * getAllLive return LiveData that re-queries when the table changes, while getAll and getCount
 * query on the calling thread. Every row read is mapped by one private converter, and
 * replaceAllWith runs the interface's default body inside one transaction.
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

import com.alletia.clubin.model.BaseTeamSponsor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseTeamSponsorDao_Impl implements BaseTeamSponsorDao {
  private final RoomDatabase __db;

  // Writes all five columns and is shared by both insert overloads.
  private final EntityInsertionAdapter<BaseTeamSponsor> __insertionAdapterOfBaseTeamSponsor;
  private final EntityDeletionOrUpdateAdapter<BaseTeamSponsor> __deletionAdapterOfBaseTeamSponsor;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BaseTeamSponsorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseTeamSponsor = new EntityInsertionAdapter<BaseTeamSponsor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes on a unique key is overwritten rather than rejected, so inserting a
        // sponsor with a known id updates it in place.
        return "INSERT OR REPLACE INTO `BaseTeamSponsor` (`id`,`name`,`url`,`urlImg`,`clubId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BaseTeamSponsor value) {
        stmt.bindLong(1, value.getId());
        // All three String fields go through bindString with no null branch, so name, url and
        // urlImg must be non-null for the insert to succeed.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getUrlImg());
        stmt.bindLong(5, value.getClubId());
      }
    };
    this.__deletionAdapterOfBaseTeamSponsor = new EntityDeletionOrUpdateAdapter<BaseTeamSponsor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only id is bound; the sponsor's other fields do not affect which row is removed.
        return "DELETE FROM `BaseTeamSponsor` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BaseTeamSponsor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so it deletes the sponsors of every club.
        final String _query = "DELETE FROM BaseTeamSponsor";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BaseTeamSponsor... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole batch; an exception on any item rolls back the items
      // already written.
      __insertionAdapterOfBaseTeamSponsor.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<BaseTeamSponsor> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseTeamSponsor.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BaseTeamSponsor>> getFromId(final int id) {
    // Rows are matched on clubId, not id, so this returns every sponsor of the club whose id is
    // passed, in no set order.
    final String _sql = "SELECT * FROM BaseTeamSponsor WHERE clubId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The bound statement is kept for the life of the LiveData and rerun each time the tracker
    // reports a change to BaseTeamSponsor; finalize releases it, not each query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BaseTeamSponsor"}, false, new Callable<List<BaseTeamSponsor>>() {
      @Override
      @Nullable
      public List<BaseTeamSponsor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BaseTeamSponsor> _result = new ArrayList<BaseTeamSponsor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseTeamSponsor _item;
            _item = __entityCursorConverterBaseTeamSponsor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the next refresh reuses the statement.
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
  public List<BaseTeamSponsor> getAll() {
    final String _sql = "SELECT * FROM BaseTeamSponsor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count up front; an empty table gives an empty list.
      final List<BaseTeamSponsor> _result = new ArrayList<BaseTeamSponsor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseTeamSponsor _item;
        _item = __entityCursorConverterBaseTeamSponsor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BaseTeamSponsor>> getAllLive() {
    final String _sql = "SELECT * FROM BaseTeamSponsor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"BaseTeamSponsor"}, false, new Callable<List<BaseTeamSponsor>>() {
      @Override
      @Nullable
      public List<BaseTeamSponsor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BaseTeamSponsor> _result = new ArrayList<BaseTeamSponsor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseTeamSponsor _item;
            _item = __entityCursorConverterBaseTeamSponsor(_cursor);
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
  public void delete(final BaseTeamSponsor... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by its id; a sponsor that is already gone affects zero rows and
      // raises no error.
      __deletionAdapterOfBaseTeamSponsor.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BaseTeamSponsor> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseTeamSponsor.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Borrowed outside the transaction and returned in the outer finally, so it goes back to the
    // shared pool even when the delete or the commit throws.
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
    final String _sql = "SELECT COUNT(*) FROM BaseTeamSponsor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, so the 0 fallback covers only an empty cursor.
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
  public void replaceAllWith(final List<BaseTeamSponsor> items) {
    __db.beginTransaction();
    try {
      // The surrounding transaction makes any writes the default body does through this DAO commit
      // together or roll back together.
      BaseTeamSponsorDao.DefaultImpls.replaceAllWith(BaseTeamSponsorDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the row the cursor is on. Columns are found by name on each call, and a missing one
  // throws IllegalArgumentException.
  private BaseTeamSponsor __entityCursorConverterBaseTeamSponsor(final Cursor _cursor) {
    final BaseTeamSponsor _entity;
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
    // Argument order must be id, name, url, urlImg, clubId; the three middle arguments are all
    // Strings, so a swap would compile but mix up the fields.
    _entity = new BaseTeamSponsor(_tmpId,_tmpName,_tmpUrl,_tmpUrlImg,_tmpClubId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and loads Info rows (infoId, title, htmlDesc, clubId) in the app's SQLite database
 * through Room. The constructor builds the write adapters and the shared delete statement once,
 * and every call reuses them. Each write runs in its own transaction, so a call with many items
 * commits or rolls back as a whole. Reads run a query, walk the cursor and turn each row into an
 * Info through one private converter. The live read re-runs that same query whenever the Info
 * table changes.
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

import com.alletia.clubin.model.Info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoDao_Impl implements InfoDao {
  // Every adapter, shared statement and query in this class runs against this database, and every
  // transaction begins and ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Info> __insertionAdapterOfInfo;
  private final EntityDeletionOrUpdateAdapter<Info> __deletionAdapterOfInfo;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public InfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfo = new EntityInsertionAdapter<Info>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes this an upsert. Inserting an Info whose infoId already exists, say 5,
        // replaces row 5 with the new title, htmlDesc and clubId instead of failing.
        return "INSERT OR REPLACE INTO `Info` (`infoId`,`title`,`htmlDesc`,`clubId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Info value) {
        // Values are bound by position, so the order must match the column list above: 1 infoId, 2
        // title, 3 htmlDesc, 4 clubId.
        stmt.bindLong(1, value.getInfoId());
        // Title and htmlDesc are bound with bindString and have no null branch, so callers are
        // expected to pass non-null strings.
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getHtmlDesc());
        stmt.bindLong(4, value.getClubId());
      }
    };
    this.__deletionAdapterOfInfo = new EntityDeletionOrUpdateAdapter<Info>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched on infoId alone, so the other fields of the passed Info are ignored.
        // An id that has no row deletes nothing.
        return "DELETE FROM `Info` WHERE `infoId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Info value) {
        stmt.bindLong(1, value.getInfoId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Info";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Info... items) {
    // Checks that the caller is not inside a suspending transaction before this blocking write
    // runs on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go into one transaction. If any insert throws, endTransaction runs without
      // setTransactionSuccessful and the rows already written are rolled back.
      __insertionAdapterOfInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Info> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Info getFromId(final int id) {
    final String _sql = "SELECT * FROM Info WHERE infoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is widened to long for bindLong, and the single placeholder matches the argument
    // count of 1 given to acquire.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Info _result;
      // Returns null when no row has this infoId. Only the first matching row is read.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is released after the cursor closes, inside finally, so it is
      // returned even if the converter throws.
      _statement.release();
    }
  }

  @Override
  public List<Info> getAll() {
    final String _sql = "SELECT * FROM Info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count. The cursor starts before the first row, so
      // moveToNext visits every row, and an empty table gives an empty list, not null.
      final List<Info> _result = new ArrayList<Info>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Info _item;
        _item = __entityCursorConverterInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Info>> getAllLive() {
    final String _sql = "SELECT * FROM Info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The invalidation tracker re-runs this callable after each change to the Info table, and the
    // LiveData then delivers the new list. The false argument means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Info"}, false, new Callable<List<Info>>() {
      @Override
      @Nullable
      public List<Info> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Info> _result = new ArrayList<Info>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Info _item;
            _item = __entityCursorConverterInfo(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same query object is reused on every
          // re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is finalized, after nothing
        // references it any more.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Info... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item, all within the surrounding transaction.
      __deletionAdapterOfInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Info> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed from the shared holder. Releasing it in the outer finally
    // returns it even if the delete or the transaction fails.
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
    final String _sql = "SELECT COUNT(*) FROM Info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) yields one row, read as an int from column 0. The 0 fallback covers a cursor
        // that comes back with no rows.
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
  public void replaceAllWith(final List<Info> items) {
    // The interface's default replaceAllWith runs inside this outer transaction. Transactions
    // begun by the calls it makes are nested in this one, so a failure part way through rolls back
    // the whole replacement.
    __db.beginTransaction();
    try {
      InfoDao.DefaultImpls.replaceAllWith(InfoDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Info __entityCursorConverterInfo(final Cursor _cursor) {
    final Info _entity;
    // Column indexes are looked up by name for each row. This keeps the mapping correct whatever
    // column order SELECT * returns, and a missing column throws rather than being read from the
    // wrong slot.
    final int _cursorIndexOfInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "infoId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfHtmlDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDesc");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _tmpInfoId;
    _tmpInfoId = _cursor.getInt(_cursorIndexOfInfoId);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpHtmlDesc;
    _tmpHtmlDesc = _cursor.getString(_cursorIndexOfHtmlDesc);
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    _entity = new Info(_tmpInfoId,_tmpTitle,_tmpHtmlDesc,_tmpClubId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps straight to an int or a String.
    return Collections.emptyList();
  }
}

/*
 * Stores, reads and removes SeasonTicket rows through a RoomDatabase, mapping each result row to a
 * SeasonTicket with one private converter. The constructor prepares a fifteen-column
 * insert-or-replace adapter, a delete-by-id adapter and a shared statement that clears the whole
 * table. Inserts, deletes, empty and replaceAllWith each run inside a transaction that commits
 * only when setTransactionSuccessful is reached and otherwise rolls back in endTransaction. The
 * blocking reads release their cursor and statement in finally. getAllLive instead keeps one
 * statement, which the invalidation tracker re-runs whenever the SeasonTicket table changes.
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

import com.alletia.clubin.model.SeasonTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeasonTicketDao_Impl implements SeasonTicketDao {
  // The database shared by all adapters, statements and queries of this class.
  private final RoomDatabase __db;

  // Writes each ticket into all fifteen columns, replacing any row that conflicts, such as one
  // with the same id.
  private final EntityInsertionAdapter<SeasonTicket> __insertionAdapterOfSeasonTicket;
  // Used only for deletion; it identifies rows by id.
  private final EntityDeletionOrUpdateAdapter<SeasonTicket> __deletionAdapterOfSeasonTicket;
  // Statement that deletes every SeasonTicket row; it is borrowed from and returned to a pool on
  // each empty() call.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public SeasonTicketDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonTicket = new EntityInsertionAdapter<SeasonTicket>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The fifteen placeholders match the fifteen columns listed, and bind() fills them in that
        // same order.
        return "INSERT OR REPLACE INTO `SeasonTicket` (`id`,`season`,`name`,`surname`,`memberNo`,`barcode`,`area`,`zone`,`seat`,`type`,`strExpirationDate`,`isUsed`,`idBookingMember`,`gender`,`seasonType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SeasonTicket value) {
        // season, name, surname, memberNo and barcode are bound without null checks, so these
        // getters are expected to return values.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSeason());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSurname());
        stmt.bindString(5, value.getMemberNo());
        stmt.bindString(6, value.getBarcode());
        // Seven fields may be null: area, zone, seat, type, idBookingMember, gender and
        // seasonType; each is written as SQL NULL when absent.
        if (value.getArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArea());
        }
        if (value.getZone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZone());
        }
        if (value.getSeat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSeat());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        // strExpirationDate is stored as text without a null check, so it is expected to be
        // present.
        stmt.bindString(11, value.getStrExpirationDate());
        // isUsed is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(12, value.isUsed() ? 1 : 0);
        // idBookingMember is a nullable Integer; when present it is widened to long for binding,
        // so 42 is stored as 42.
        if (value.getIdBookingMember() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getIdBookingMember());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getSeasonType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeasonType());
        }
      }
    };
    this.__deletionAdapterOfSeasonTicket = new EntityDeletionOrUpdateAdapter<SeasonTicket>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion ignores every field except id.
        return "DELETE FROM `SeasonTicket` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SeasonTicket value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SeasonTicket";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SeasonTicket... items) {
    // Checks that the database is not in a suspending transaction, since this write blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any item skips setTransactionSuccessful, so endTransaction discards the whole
      // batch, including items written before the failure.
      __insertionAdapterOfSeasonTicket.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SeasonTicket> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeasonTicket.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeasonTicket... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each ticket is matched by id; tickets with no stored row are skipped without an error.
      __deletionAdapterOfSeasonTicket.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SeasonTicket> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeasonTicket.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is returned in the outer finally, so it is released even when the
    // transaction cannot start.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement; LiveData from getAllLive is invalidated and
        // re-queries afterwards.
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
  public List<SeasonTicket> getAll() {
    final String _sql = "SELECT * FROM SeasonTicket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized with the cursor's row count; with no rows the result is an empty list, not null.
      final List<SeasonTicket> _result = new ArrayList<SeasonTicket>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeasonTicket _item;
        _item = __entityCursorConverterSeasonTicket(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SeasonTicket>> getAllLive() {
    final String _sql = "SELECT * FROM SeasonTicket";
    // Acquired once and kept, because the callable below runs again on each invalidation of
    // SeasonTicket.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The false argument makes each re-query run outside a transaction; results are delivered
    // through the returned LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SeasonTicket"}, false, new Callable<List<SeasonTicket>>() {
      @Override
      @Nullable
      public List<SeasonTicket> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SeasonTicket> _result = new ArrayList<SeasonTicket>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeasonTicket _item;
            _item = __entityCursorConverterSeasonTicket(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; closing the statement would break later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM SeasonTicket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) returns exactly one row, so the 0 branch only covers an unexpectedly empty
        // cursor.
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
  public SeasonTicket getFromId(final int id) {
    // Returns the first row with this id, or null when there is none.
    final String _sql = "SELECT * FROM SeasonTicket WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is widened to long for binding.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SeasonTicket _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterSeasonTicket(_cursor);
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
  public void replaceAllWith(final List<SeasonTicket> items) {
    // Wraps the interface's default replaceAllWith in one transaction, so its steps either all
    // persist or all roll back.
    __db.beginTransaction();
    try {
      // The default implementation receives this instance, so the DAO calls it makes run on this
      // same database inside the transaction opened above.
      SeasonTicketDao.DefaultImpls.replaceAllWith(SeasonTicketDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private SeasonTicket __entityCursorConverterSeasonTicket(final Cursor _cursor) {
    final SeasonTicket _entity;
    // Column indices are resolved by name for every row read; a column missing from the result
    // throws instead of yielding a default.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
    final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNo");
    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
    final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
    final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
    final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfStrExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strExpirationDate");
    final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
    final int _cursorIndexOfIdBookingMember = CursorUtil.getColumnIndexOrThrow(_cursor, "idBookingMember");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpSeason;
    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpSurname;
    _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
    final String _tmpMemberNo;
    _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
    final String _tmpBarcode;
    _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
    final String _tmpArea;
    // Nullable text columns are checked with isNull first, so a missing area becomes null rather
    // than whatever getString returns for a NULL.
    if (_cursor.isNull(_cursorIndexOfArea)) {
      _tmpArea = null;
    } else {
      _tmpArea = _cursor.getString(_cursorIndexOfArea);
    }
    final String _tmpZone;
    if (_cursor.isNull(_cursorIndexOfZone)) {
      _tmpZone = null;
    } else {
      _tmpZone = _cursor.getString(_cursorIndexOfZone);
    }
    final String _tmpSeat;
    if (_cursor.isNull(_cursorIndexOfSeat)) {
      _tmpSeat = null;
    } else {
      _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
    }
    final String _tmpType;
    if (_cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final String _tmpStrExpirationDate;
    _tmpStrExpirationDate = _cursor.getString(_cursorIndexOfStrExpirationDate);
    final boolean _tmpIsUsed;
    // Any non-zero stored value, such as 1, becomes true; 0 becomes false.
    _tmpIsUsed = _cursor.getInt(_cursorIndexOfIsUsed) != 0;
    final Integer _tmpIdBookingMember;
    // Checking isNull keeps an absent booking member as null; without it, getInt would give a
    // primitive value, typically 0, in place of NULL.
    if (_cursor.isNull(_cursorIndexOfIdBookingMember)) {
      _tmpIdBookingMember = null;
    } else {
      _tmpIdBookingMember = _cursor.getInt(_cursorIndexOfIdBookingMember);
    }
    final String _tmpGender;
    if (_cursor.isNull(_cursorIndexOfGender)) {
      _tmpGender = null;
    } else {
      _tmpGender = _cursor.getString(_cursorIndexOfGender);
    }
    final String _tmpSeasonType;
    if (_cursor.isNull(_cursorIndexOfSeasonType)) {
      _tmpSeasonType = null;
    } else {
      _tmpSeasonType = _cursor.getString(_cursorIndexOfSeasonType);
    }
    // Constructor arguments follow the same fifteen-column order as the insert statement.
    _entity = new SeasonTicket(_tmpId,_tmpSeason,_tmpName,_tmpSurname,_tmpMemberNo,_tmpBarcode,_tmpArea,_tmpZone,_tmpSeat,_tmpType,_tmpStrExpirationDate,_tmpIsUsed,_tmpIdBookingMember,_tmpGender,_tmpSeasonType);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this entity needs no type converters for its columns.
    return Collections.emptyList();
  }
}

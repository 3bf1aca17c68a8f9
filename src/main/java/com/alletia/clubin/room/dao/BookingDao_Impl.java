/*
 * Stores Booking objects in a Room-managed SQLite table and reads them back, implementing the
 * BookingDao interface. The constructor builds three reusable statements: an insert-or-replace, a
 * delete by id, and a delete of every row. Each write method runs inside a database transaction
 * that is committed only when no exception escapes. Reads look up each column index by name and
 * pass every row through the same twelve-argument Booking constructor. The blocking reads return
 * their results directly, while the LiveData reads register with the invalidation tracker for the
 * Booking table so their query runs again after that table changes.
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

import com.alletia.clubin.model.Booking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All methods share the single __db instance and the three statement builders created in the
 * constructor, so every read and write goes to the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl implements BookingDao {
  // The database that every query, statement and transaction in this class runs against; it is
  // supplied once at construction and never replaced.
  private final RoomDatabase __db;

  // Writes whole Booking rows. Because the statement is INSERT OR REPLACE, inserting a Booking
  // whose id already exists replaces the stored row instead of failing.
  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  // Deletes rows by primary key only; every field of the passed Booking except its id is ignored.
  private final EntityDeletionOrUpdateAdapter<Booking> __deletionAdapterOfBooking;

  // Pooled statement that removes every row; empty() must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      protected String createQuery() {
        // The column list order defines the placeholder positions 1 to 12 that bind() fills, so
        // adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `Booking` (`id`,`strDate`,`homeTeam`,`homeTeamUrlThumb`,`awayTeam`,`awayTeamUrlThumb`,`bookings`,`maxBookings`,`maxAttendants`,`strDateStartBooking`,`strDateEndBooking`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Booking value) {
        // The object's id is always written as given, so the stored key is whatever the caller set
        // rather than one chosen by the database.
        stmt.bindLong(1, value.getId());
        // Only the two thumbnail URLs are checked for null. The other text fields are bound
        // directly and must be non-null, because bindString rejects null.
        stmt.bindString(2, value.getStrDate());
        stmt.bindString(3, value.getHomeTeam());
        // A missing thumbnail is stored as SQL NULL, and the read methods turn it back into a Java
        // null.
        if (value.getHomeTeamUrlThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHomeTeamUrlThumb());
        }
        stmt.bindString(5, value.getAwayTeam());
        if (value.getAwayTeamUrlThumb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAwayTeamUrlThumb());
        }
        stmt.bindLong(7, value.getBookings());
        stmt.bindLong(8, value.getMaxBookings());
        stmt.bindLong(9, value.getMaxAttendants());
        stmt.bindString(10, value.getStrDateStartBooking());
        stmt.bindString(11, value.getStrDateEndBooking());
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0; the read methods
        // treat any nonzero value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      protected String createQuery() {
        // A Booking whose id has no matching row deletes nothing and raises no error.
        return "DELETE FROM `Booking` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Booking value) {
        // Binds the key alone, matching the single placeholder in the DELETE statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM Booking";
        return _query;
      }
    };
  }

  @Override
  public void insert(Booking... Booking) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // begin, work, setTransactionSuccessful, then endTransaction in finally. If the batch throws
    // part way, the success mark is skipped and endTransaction rolls back. For example, if three
    // bookings are inserted and the second fails, none of them is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBooking.insert(Booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Booking> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs overload, but fed from a List; an empty list
      // commits a transaction that changes nothing.
      __insertionAdapterOfBooking.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Booking... Booking) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each booking inside this single transaction, so
      // either all of the deletions persist or none do.
      __deletionAdapterOfBooking.handleMultiple(Booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Booking> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBooking.handleMultiple(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(List<Booking> bookings) {
    // One outer transaction is opened here with no write of its own. Any writes the default body
    // makes through this DAO's transactional methods nest inside it, and Android's nested
    // transactions commit only when the outer one succeeds. As a result, the whole replacement
    // commits together or rolls back together.
    __db.beginTransaction();
    try {
      // Passes this instance so that the interface's default body calls back into the methods of
      // this class.
      BookingDao.DefaultImpls.replaceAllWith(BookingDao_Impl.this, bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction opens. It is handed
    // back in the outer finally, so it is returned even if executing or committing fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of removed rows, which is discarded here; an already empty table
        // simply deletes zero rows.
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
  public List<Booking> getAll() {
    final String _sql = "SELECT * FROM Booking";
    // Zero bind arguments; the statement is taken from a pool and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // a column is absent, so a schema mismatch fails before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
      final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
      final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
      final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
      final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
      final int _cursorIndexOfMaxBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBookings");
      final int _cursorIndexOfMaxAttendants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendants");
      final int _cursorIndexOfStrDateStartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateStartBooking");
      final int _cursorIndexOfStrDateEndBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEndBooking");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      // The list is presized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Booking _item;
        final int _tmpId;
        // The id is read back as an int although bind() writes it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStrDate;
        _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        final String _tmpHomeTeam;
        _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
        final String _tmpHomeTeamUrlThumb;
        // The isNull check maps SQL NULL to a Java null instead of whatever getString would return
        // for it.
        if (_cursor.isNull(_cursorIndexOfHomeTeamUrlThumb)) {
          _tmpHomeTeamUrlThumb = null;
        } else {
          _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
        }
        final String _tmpAwayTeam;
        _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
        final String _tmpAwayTeamUrlThumb;
        if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
          _tmpAwayTeamUrlThumb = null;
        } else {
          _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        }
        final int _tmpBookings;
        _tmpBookings = _cursor.getInt(_cursorIndexOfBookings);
        final int _tmpMaxBookings;
        _tmpMaxBookings = _cursor.getInt(_cursorIndexOfMaxBookings);
        final int _tmpMaxAttendants;
        _tmpMaxAttendants = _cursor.getInt(_cursorIndexOfMaxAttendants);
        final String _tmpStrDateStartBooking;
        _tmpStrDateStartBooking = _cursor.getString(_cursorIndexOfStrDateStartBooking);
        final String _tmpStrDateEndBooking;
        _tmpStrDateEndBooking = _cursor.getString(_cursorIndexOfStrDateEndBooking);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero stored value becomes true; for example, 1 gives true and 0 gives false.
        _tmpIsActive = _tmp != 0;
        // Arguments are positional and several of them are Strings, so reordering the Booking
        // constructor's parameters would swap fields here without a compile error.
        _item = new Booking(_tmpId,_tmpStrDate,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpBookings,_tmpMaxBookings,_tmpMaxAttendants,_tmpStrDateStartBooking,_tmpStrDateEndBooking,_tmpIsActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Booking>> getAllLive() {
    final String _sql = "SELECT * FROM Booking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table the tracker watches, and false means the callable is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Booking"}, false, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() throws Exception {
        // The same statement serves every rerun, so this finally closes only the cursor and leaves
        // the statement bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
          final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
          final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
          final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
          final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
          final int _cursorIndexOfMaxBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBookings");
          final int _cursorIndexOfMaxAttendants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendants");
          final int _cursorIndexOfStrDateStartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateStartBooking");
          final int _cursorIndexOfStrDateEndBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEndBooking");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          // Each run builds a fresh list, so observers receive a new list object after every
          // change to the table.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Booking _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrDate;
            _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            final String _tmpHomeTeam;
            _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
            final String _tmpHomeTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfHomeTeamUrlThumb)) {
              _tmpHomeTeamUrlThumb = null;
            } else {
              _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
            }
            final String _tmpAwayTeam;
            _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
            final String _tmpAwayTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
              _tmpAwayTeamUrlThumb = null;
            } else {
              _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            }
            final int _tmpBookings;
            _tmpBookings = _cursor.getInt(_cursorIndexOfBookings);
            final int _tmpMaxBookings;
            _tmpMaxBookings = _cursor.getInt(_cursorIndexOfMaxBookings);
            final int _tmpMaxAttendants;
            _tmpMaxAttendants = _cursor.getInt(_cursorIndexOfMaxAttendants);
            final String _tmpStrDateStartBooking;
            _tmpStrDateStartBooking = _cursor.getString(_cursorIndexOfStrDateStartBooking);
            final String _tmpStrDateEndBooking;
            _tmpStrDateEndBooking = _cursor.getString(_cursorIndexOfStrDateEndBooking);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item = new Booking(_tmpId,_tmpStrDate,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpBookings,_tmpMaxBookings,_tmpMaxAttendants,_tmpStrDateStartBooking,_tmpStrDateEndBooking,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement when the callable is garbage-collected, because the LiveData
      // may rerun the query any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) counts the rows whose id is not null.
    final String _sql = "SELECT COUNT(id) FROM Booking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate COUNT yields one row even on an empty table, with a value of 0; the else
      // branch also returns 0 if no row is present.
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
  public LiveData<Booking> getLiveBooking() {
    // There is no ORDER BY, so the query itself does not fix which row is returned when several
    // exist.
    final String _sql = "SELECT * FROM Booking LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Booking"}, false, new Callable<Booking>() {
      @Override
      public Booking call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
          final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
          final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
          final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
          final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
          final int _cursorIndexOfMaxBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBookings");
          final int _cursorIndexOfMaxAttendants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendants");
          final int _cursorIndexOfStrDateStartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateStartBooking");
          final int _cursorIndexOfStrDateEndBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEndBooking");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final Booking _result;
          // On an empty table the branch below yields null, and that null is what the LiveData
          // emits.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrDate;
            _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            final String _tmpHomeTeam;
            _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
            final String _tmpHomeTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfHomeTeamUrlThumb)) {
              _tmpHomeTeamUrlThumb = null;
            } else {
              _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
            }
            final String _tmpAwayTeam;
            _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
            final String _tmpAwayTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
              _tmpAwayTeamUrlThumb = null;
            } else {
              _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            }
            final int _tmpBookings;
            _tmpBookings = _cursor.getInt(_cursorIndexOfBookings);
            final int _tmpMaxBookings;
            _tmpMaxBookings = _cursor.getInt(_cursorIndexOfMaxBookings);
            final int _tmpMaxAttendants;
            _tmpMaxAttendants = _cursor.getInt(_cursorIndexOfMaxAttendants);
            final String _tmpStrDateStartBooking;
            _tmpStrDateStartBooking = _cursor.getString(_cursorIndexOfStrDateStartBooking);
            final String _tmpStrDateEndBooking;
            _tmpStrDateEndBooking = _cursor.getString(_cursorIndexOfStrDateEndBooking);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _result = new Booking(_tmpId,_tmpStrDate,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpBookings,_tmpMaxBookings,_tmpMaxAttendants,_tmpStrDateStartBooking,_tmpStrDateEndBooking,_tmpIsActive);
          } else {
            _result = null;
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
  public LiveData<Booking> getLive(final int id) {
    final String _sql = "SELECT * FROM Booking WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Booking"}, false, new Callable<Booking>() {
      @Override
      public Booking call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
          final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
          final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
          final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
          final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
          final int _cursorIndexOfMaxBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBookings");
          final int _cursorIndexOfMaxAttendants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendants");
          final int _cursorIndexOfStrDateStartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateStartBooking");
          final int _cursorIndexOfStrDateEndBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEndBooking");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final Booking _result;
          // At most one row is expected for a key lookup, and only the first row is mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrDate;
            _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            final String _tmpHomeTeam;
            _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
            final String _tmpHomeTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfHomeTeamUrlThumb)) {
              _tmpHomeTeamUrlThumb = null;
            } else {
              _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
            }
            final String _tmpAwayTeam;
            _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
            final String _tmpAwayTeamUrlThumb;
            if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
              _tmpAwayTeamUrlThumb = null;
            } else {
              _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            }
            final int _tmpBookings;
            _tmpBookings = _cursor.getInt(_cursorIndexOfBookings);
            final int _tmpMaxBookings;
            _tmpMaxBookings = _cursor.getInt(_cursorIndexOfMaxBookings);
            final int _tmpMaxAttendants;
            _tmpMaxAttendants = _cursor.getInt(_cursorIndexOfMaxAttendants);
            final String _tmpStrDateStartBooking;
            _tmpStrDateStartBooking = _cursor.getString(_cursorIndexOfStrDateStartBooking);
            final String _tmpStrDateEndBooking;
            _tmpStrDateEndBooking = _cursor.getString(_cursorIndexOfStrDateEndBooking);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _result = new Booking(_tmpId,_tmpStrDate,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpBookings,_tmpMaxBookings,_tmpMaxAttendants,_tmpStrDateStartBooking,_tmpStrDateEndBooking,_tmpIsActive);
          } else {
            // Emits null when no booking with this id exists, including after it has been deleted.
            _result = null;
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
  public Booking getFromId(final int id) {
    final String _sql = "SELECT * FROM Booking WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
      final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
      final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
      final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
      final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
      final int _cursorIndexOfMaxBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBookings");
      final int _cursorIndexOfMaxAttendants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendants");
      final int _cursorIndexOfStrDateStartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateStartBooking");
      final int _cursorIndexOfStrDateEndBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEndBooking");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final Booking _result;
      // moveToFirst returns false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStrDate;
        _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        final String _tmpHomeTeam;
        _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
        final String _tmpHomeTeamUrlThumb;
        if (_cursor.isNull(_cursorIndexOfHomeTeamUrlThumb)) {
          _tmpHomeTeamUrlThumb = null;
        } else {
          _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
        }
        final String _tmpAwayTeam;
        _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
        final String _tmpAwayTeamUrlThumb;
        if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
          _tmpAwayTeamUrlThumb = null;
        } else {
          _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        }
        final int _tmpBookings;
        _tmpBookings = _cursor.getInt(_cursorIndexOfBookings);
        final int _tmpMaxBookings;
        _tmpMaxBookings = _cursor.getInt(_cursorIndexOfMaxBookings);
        final int _tmpMaxAttendants;
        _tmpMaxAttendants = _cursor.getInt(_cursorIndexOfMaxAttendants);
        final String _tmpStrDateStartBooking;
        _tmpStrDateStartBooking = _cursor.getString(_cursorIndexOfStrDateStartBooking);
        final String _tmpStrDateEndBooking;
        _tmpStrDateEndBooking = _cursor.getString(_cursorIndexOfStrDateEndBooking);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _result = new Booking(_tmpId,_tmpStrDate,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpBookings,_tmpMaxBookings,_tmpMaxAttendants,_tmpStrDateStartBooking,_tmpStrDateEndBooking,_tmpIsActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData readers, this method owns its statement for one call only, so it
      // releases it together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every Booking field is read and written directly as an int, a
  // String or a 0/1 integer, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

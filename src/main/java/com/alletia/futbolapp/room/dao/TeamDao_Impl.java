/*
 * Stores Team rows in a Room-managed SQLite table and reads them back as Team objects. The
 * constructor builds three reusable statements: an insert-or-replace writer for all thirteen
 * columns, a delete keyed on idTeam, and a delete-everything statement. Each write method wraps
 * its statement in its own transaction, so a batch commits or rolls back as a whole. The read
 * methods map cursor columns by name into the Team constructor. getAllLive re-runs its query
 * whenever the Team table is written to.
 */
package com.alletia.futbolapp.room.dao;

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

import com.alletia.clubin.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TeamDao_Impl implements TeamDao {
  /**
   * Single database handle used by every adapter and query below; each method opens and closes its
   * own transaction on it rather than sharing one across calls.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column of a Team; the bind positions in its bind method must stay in step with
   * the column list in its SQL.
   */
  private final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  /**
   * Deletes by idTeam alone, so every other field of the Team passed in is ignored when choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter<Team> __deletionAdapterOfTeam;

  /**
   * Pooled statement behind empty(); every acquire must be paired with a release or the pooled
   * statement is not returned.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides on a unique constraint is deleted and the new one
        // inserted instead of the insert failing, so re-inserting a refreshed table simply
        // overwrites it.
        return "INSERT OR REPLACE INTO `Team` (`drawn`,`idTeam`,`lost`,`played`,`pf`,`pa`,`pos`,`posColor`,`strName`,`strNameShort`,`strUrlThumb`,`won`,`intPos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Team value) {
        // Placeholders are 1-based and follow the column list exactly: for example, position 7 is
        // pos, a string, and 13 is intPos, a number; reordering either side silently stores values
        // in the wrong columns.
        stmt.bindLong(1, value.getDrawn());
        stmt.bindLong(2, value.getIdTeam());
        stmt.bindLong(3, value.getLost());
        stmt.bindLong(4, value.getPlayed());
        stmt.bindLong(5, value.getPf());
        stmt.bindLong(6, value.getPa());
        stmt.bindString(7, value.getPos());
        stmt.bindString(8, value.getPosColor());
        stmt.bindString(9, value.getStrName());
        stmt.bindString(10, value.getStrNameShort());
        stmt.bindString(11, value.getStrUrlThumb());
        stmt.bindLong(12, value.getWon());
        stmt.bindLong(13, value.getIntPos());
      }
    };
    this.__deletionAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Team` WHERE `idTeam` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Team value) {
        // The only placeholder is the key, matching the single ? in the delete SQL.
        stmt.bindLong(1, value.getIdTeam());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it removes every row of the table.
        final String _query = "DELETE FROM Team";
        return _query;
      }
    };
  }

  @Override
  public void insert(Team... value) {
    // Room's guard that refuses this blocking call while a suspending transaction is open on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any element fails to insert, setTransactionSuccessful is skipped and endTransaction rolls
    // back the whole batch, so callers never see a partial insert.
    try {
      __insertionAdapterOfTeam.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Team> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the varargs overload, for a List; an empty list commits a
      // transaction that changes nothing.
      __insertionAdapterOfTeam.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Team... value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per element; a Team whose idTeam matches no row
      // simply affects nothing.
      __deletionAdapterOfTeam.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Team> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeam.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(List<Team> teams) {
    // The interface's default body runs inside this outer transaction, so whatever DAO calls it
    // makes commit or roll back together instead of leaving the table half replaced.
    __db.beginTransaction();
    try {
      TeamDao.DefaultImpls.replaceAllWith(this, teams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // goes back to the pool even when the delete or the commit throws.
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
  public List<Team> getAll() {
    // Rows come back sorted by intPos ascending; rows sharing an intPos have no guaranteed order
    // among themselves.
    final String _sql = "SELECT * FROM Team ORDER BY intPos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop, so each row's reads are
      // positional; a missing column throws immediately rather than returning wrong data.
      final int _cursorIndexOfDrawn = CursorUtil.getColumnIndexOrThrow(_cursor, "drawn");
      final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
      final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
      final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
      final int _cursorIndexOfPf = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
      final int _cursorIndexOfPa = CursorUtil.getColumnIndexOrThrow(_cursor, "pa");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfPosColor = CursorUtil.getColumnIndexOrThrow(_cursor, "posColor");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "strNameShort");
      final int _cursorIndexOfStrUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlThumb");
      final int _cursorIndexOfWon = CursorUtil.getColumnIndexOrThrow(_cursor, "won");
      final int _cursorIndexOfIntPos = CursorUtil.getColumnIndexOrThrow(_cursor, "intPos");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Team _item;
        final int _tmpDrawn;
        _tmpDrawn = _cursor.getInt(_cursorIndexOfDrawn);
        final int _tmpIdTeam;
        _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
        final int _tmpLost;
        _tmpLost = _cursor.getInt(_cursorIndexOfLost);
        final int _tmpPlayed;
        _tmpPlayed = _cursor.getInt(_cursorIndexOfPlayed);
        final int _tmpPf;
        _tmpPf = _cursor.getInt(_cursorIndexOfPf);
        final int _tmpPa;
        _tmpPa = _cursor.getInt(_cursorIndexOfPa);
        final String _tmpPos;
        _tmpPos = _cursor.getString(_cursorIndexOfPos);
        final String _tmpPosColor;
        _tmpPosColor = _cursor.getString(_cursorIndexOfPosColor);
        final String _tmpStrName;
        _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        final String _tmpStrNameShort;
        _tmpStrNameShort = _cursor.getString(_cursorIndexOfStrNameShort);
        final String _tmpStrUrlThumb;
        _tmpStrUrlThumb = _cursor.getString(_cursorIndexOfStrUrlThumb);
        final int _tmpWon;
        _tmpWon = _cursor.getInt(_cursorIndexOfWon);
        final int _tmpIntPos;
        _tmpIntPos = _cursor.getInt(_cursorIndexOfIntPos);
        // Constructor arguments follow the same thirteen-column order used when inserting, keeping
        // write and read symmetric.
        _item = new Team(_tmpDrawn,_tmpIdTeam,_tmpLost,_tmpPlayed,_tmpPf,_tmpPa,_tmpPos,_tmpPosColor,_tmpStrName,_tmpStrNameShort,_tmpStrUrlThumb,_tmpWon,_tmpIntPos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Team>> getAllLive() {
    final String _sql = "SELECT * FROM Team ORDER BY intPos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the Team table and re-invokes the callable after each committed
    // write to it; the false flag means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Team"}, false, new Callable<List<Team>>() {
      @Override
      public List<Team> call() throws Exception {
        // The callable may run many times, so it opens and closes a fresh cursor on each run while
        // reusing the same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrawn = CursorUtil.getColumnIndexOrThrow(_cursor, "drawn");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
          final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
          final int _cursorIndexOfPf = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
          final int _cursorIndexOfPa = CursorUtil.getColumnIndexOrThrow(_cursor, "pa");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfPosColor = CursorUtil.getColumnIndexOrThrow(_cursor, "posColor");
          final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
          final int _cursorIndexOfStrNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "strNameShort");
          final int _cursorIndexOfStrUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlThumb");
          final int _cursorIndexOfWon = CursorUtil.getColumnIndexOrThrow(_cursor, "won");
          final int _cursorIndexOfIntPos = CursorUtil.getColumnIndexOrThrow(_cursor, "intPos");
          // Each run builds a new list, so observers receive a fresh snapshot rather than a
          // mutated earlier one.
          final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Team _item;
            final int _tmpDrawn;
            _tmpDrawn = _cursor.getInt(_cursorIndexOfDrawn);
            final int _tmpIdTeam;
            _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
            final int _tmpLost;
            _tmpLost = _cursor.getInt(_cursorIndexOfLost);
            final int _tmpPlayed;
            _tmpPlayed = _cursor.getInt(_cursorIndexOfPlayed);
            final int _tmpPf;
            _tmpPf = _cursor.getInt(_cursorIndexOfPf);
            final int _tmpPa;
            _tmpPa = _cursor.getInt(_cursorIndexOfPa);
            final String _tmpPos;
            _tmpPos = _cursor.getString(_cursorIndexOfPos);
            final String _tmpPosColor;
            _tmpPosColor = _cursor.getString(_cursorIndexOfPosColor);
            final String _tmpStrName;
            _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
            final String _tmpStrNameShort;
            _tmpStrNameShort = _cursor.getString(_cursorIndexOfStrNameShort);
            final String _tmpStrUrlThumb;
            _tmpStrUrlThumb = _cursor.getString(_cursorIndexOfStrUrlThumb);
            final int _tmpWon;
            _tmpWon = _cursor.getInt(_cursorIndexOfWon);
            final int _tmpIntPos;
            _tmpIntPos = _cursor.getInt(_cursorIndexOfIntPos);
            _item = new Team(_tmpDrawn,_tmpIdTeam,_tmpLost,_tmpPlayed,_tmpPf,_tmpPa,_tmpPos,_tmpPosColor,_tmpStrName,_tmpStrNameShort,_tmpStrUrlThumb,_tmpWon,_tmpIntPos);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives individual runs and is only released when the callable object is
      // finalized, since every re-query needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(idTeam) counts rows whose idTeam is not null; for a table of 20 teams with keys set it
    // returns 20.
    final String _sql = "SELECT COUNT(idTeam) FROM Team";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate always yields one row, so the else branch only matters if the cursor is
      // unexpectedly empty, giving 0.
      if(_cursor.moveToFirst()) {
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
  public Team getFromId(int id) {
    final String _sql = "SELECT * FROM Team WHERE idTeam = ?";
    // One argument slot; the id is bound at index 1 to the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrawn = CursorUtil.getColumnIndexOrThrow(_cursor, "drawn");
      final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
      final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
      final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
      final int _cursorIndexOfPf = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
      final int _cursorIndexOfPa = CursorUtil.getColumnIndexOrThrow(_cursor, "pa");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfPosColor = CursorUtil.getColumnIndexOrThrow(_cursor, "posColor");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "strNameShort");
      final int _cursorIndexOfStrUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlThumb");
      final int _cursorIndexOfWon = CursorUtil.getColumnIndexOrThrow(_cursor, "won");
      final int _cursorIndexOfIntPos = CursorUtil.getColumnIndexOrThrow(_cursor, "intPos");
      final Team _result;
      // Only the first row is mapped; when no team has this id the method returns null, so callers
      // must handle a missing team.
      if(_cursor.moveToFirst()) {
        final int _tmpDrawn;
        _tmpDrawn = _cursor.getInt(_cursorIndexOfDrawn);
        final int _tmpIdTeam;
        _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
        final int _tmpLost;
        _tmpLost = _cursor.getInt(_cursorIndexOfLost);
        final int _tmpPlayed;
        _tmpPlayed = _cursor.getInt(_cursorIndexOfPlayed);
        final int _tmpPf;
        _tmpPf = _cursor.getInt(_cursorIndexOfPf);
        final int _tmpPa;
        _tmpPa = _cursor.getInt(_cursorIndexOfPa);
        final String _tmpPos;
        _tmpPos = _cursor.getString(_cursorIndexOfPos);
        final String _tmpPosColor;
        _tmpPosColor = _cursor.getString(_cursorIndexOfPosColor);
        final String _tmpStrName;
        _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        final String _tmpStrNameShort;
        _tmpStrNameShort = _cursor.getString(_cursorIndexOfStrNameShort);
        final String _tmpStrUrlThumb;
        _tmpStrUrlThumb = _cursor.getString(_cursorIndexOfStrUrlThumb);
        final int _tmpWon;
        _tmpWon = _cursor.getInt(_cursorIndexOfWon);
        final int _tmpIntPos;
        _tmpIntPos = _cursor.getInt(_cursorIndexOfIntPos);
        _result = new Team(_tmpDrawn,_tmpIdTeam,_tmpLost,_tmpPlayed,_tmpPf,_tmpPa,_tmpPos,_tmpPosColor,_tmpStrName,_tmpStrNameShort,_tmpStrUrlThumb,_tmpWon,_tmpIntPos);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every Team field is stored as an int or a string, so no type converters are registered.
    return Collections.emptyList();
  }
}

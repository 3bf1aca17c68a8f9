/*
 * Stores and reads WeekMatch rows in an SQLite table through Room, implementing WeekMatchDao
 * against one RoomDatabase. The constructor prepares three reusable statements: an
 * insert-or-replace adapter, a delete-by-id adapter and a delete-all statement. The write methods
 * run these statements inside a transaction that commits only if no exception escapes. Reads map
 * each cursor row column by column into a WeekMatch, turning stored 0/1 integers back into
 * booleans and SQL NULL into null strings. getAllLive wraps the same mapping in a LiveData that
 * re-runs the query whenever the WeekMatch table is reported as changed.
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

import com.alletia.clubin.model.WeekMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeekMatchDao_Impl implements WeekMatchDao {
  // Every statement, transaction and query in this class runs on this one database.
  private final RoomDatabase __db;

  // Writes rows with INSERT OR REPLACE, so a row whose idWeekMatch already exists is overwritten
  // rather than raising a conflict error.
  private final EntityInsertionAdapter<WeekMatch> __insertionAdapterOfWeekMatch;

  // Deletes by idWeekMatch only; the other fields of the passed object play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<WeekMatch> __deletionAdapterOfWeekMatch;

  // A single DELETE with no WHERE clause. It is acquired and released around each empty() call so
  // the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  // No SQL runs here; the adapters only hold their query text and bind logic until a write method
  // uses them.
  public WeekMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeekMatch = new EntityInsertionAdapter<WeekMatch>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, which lets an integer primary key pick
        // its own value. A nonzero id is written as given, and OR REPLACE then overwrites any row
        // already holding it. For example, id 0 receives a new key, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `WeekMatch` (`idWeekMatch`,`date`,`matchName`,`place`,`pointsHome`,`pointsAway`,`homeTeam`,`homeTeamUrlThumb`,`awayTeam`,`awayTeamUrlThumb`,`status`,`isLiveMatch`,`homeQuarters`,`awayQuarters`,`timer`,`urlImgCompetition`,`isLastMatch`,`isNextMatch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WeekMatch value) {
        // Placeholders are 1-based and follow the column list in createQuery. Reordering one side
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getIdWeekMatch());
        // Columns 2 to 11 are bound with bindString and no null check; Android's bindString throws
        // on null, so these getters must return non-null strings.
        stmt.bindString(2, value.getDate());
        stmt.bindString(3, value.getMatchName());
        stmt.bindString(4, value.getPlace());
        stmt.bindLong(5, value.getPointsHome());
        stmt.bindLong(6, value.getPointsAway());
        stmt.bindString(7, value.getHomeTeam());
        stmt.bindString(8, value.getHomeTeamUrlThumb());
        stmt.bindString(9, value.getAwayTeam());
        stmt.bindString(10, value.getAwayTeamUrlThumb());
        stmt.bindString(11, value.getStatus());
        // Booleans are stored as 1 or 0. The read paths below decode them with != 0.
        final int _tmp = value.isLiveMatch() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // Columns 13 to 16 are the nullable ones: a null value is bound as SQL NULL and comes back
        // as null from getAll and getAllLive.
        if (value.getHomeQuarters() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHomeQuarters());
        }
        if (value.getAwayQuarters() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAwayQuarters());
        }
        if (value.getTimer() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimer());
        }
        if (value.getUrlImgCompetition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrlImgCompetition());
        }
        final int _tmp_1 = value.isLastMatch() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isNextMatch() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
      }
    };
    this.__deletionAdapterOfWeekMatch = new EntityDeletionOrUpdateAdapter<WeekMatch>(__db) {
      @Override
      protected String createQuery() {
        // The single placeholder is filled with the entity's id in bind below.
        return "DELETE FROM `WeekMatch` WHERE `idWeekMatch` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WeekMatch value) {
        // Only the key is bound, so a WeekMatch whose id has no matching row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getIdWeekMatch());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement; the table and its schema stay in place.
        final String _query = "DELETE FROM WeekMatch";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WeekMatch... weekMatches) {
    // Fails fast if called on a thread that holds a suspending transaction, instead of mixing
    // blocking and suspending access.
    __db.assertNotSuspendingTransaction();
    // The transaction makes a multi-entity insert all-or-nothing. If any element throws while
    // binding or inserting, setTransactionSuccessful is skipped and endTransaction rolls back the
    // earlier rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeekMatch.insert(weekMatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<WeekMatch> weekMatches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeekMatch.insert(weekMatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WeekMatch... weekMatches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element with the shared statement. Because it sits
      // inside this transaction, a failure part-way undoes the earlier deletes.
      __deletionAdapterOfWeekMatch.handleMultiple(weekMatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<WeekMatch> weekMatches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWeekMatch.handleMultiple(weekMatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<WeekMatch> weekMatches) {
    // Runs the interface's default implementation inside a single transaction
    __db.beginTransaction();
    try {
      // Any DAO methods that the default body calls on this object open nested transactions on the
      // same database. These join the outer one, so a reader never sees the table half replaced,
      // and a throw anywhere rolls back every step.
      WeekMatchDao.DefaultImpls.replaceAllWith(this, weekMatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool before the transaction opens. It is returned in
    // the outer finally, so it goes back even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but the value is not used.
        // Emptying an already empty table is not an error.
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
  public List<WeekMatch> getAll() {
    final String _sql = "SELECT * FROM WeekMatch";
    // Takes a pooled query object with zero bind arguments; the finally block below must release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so the order of SELECT * columns does
      // not matter. A renamed or missing column throws here, before any row is read.
      final int _cursorIndexOfIdWeekMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idWeekMatch");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "matchName");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfPointsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsHome");
      final int _cursorIndexOfPointsAway = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAway");
      final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
      final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
      final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
      final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
      final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
      final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
      final int _cursorIndexOfLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
      final int _cursorIndexOfNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<WeekMatch> _result = new ArrayList<WeekMatch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeekMatch _item;
        final int _tmpIdWeekMatch;
        _tmpIdWeekMatch = _cursor.getInt(_cursorIndexOfIdWeekMatch);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpMatchName;
        _tmpMatchName = _cursor.getString(_cursorIndexOfMatchName);
        final String _tmpPlace;
        _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        final int _tmpPointsHome;
        _tmpPointsHome = _cursor.getInt(_cursorIndexOfPointsHome);
        final int _tmpPointsAway;
        _tmpPointsAway = _cursor.getInt(_cursorIndexOfPointsAway);
        final String _tmpHomeTeam;
        _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
        final String _tmpHomeTeamUrlThumb;
        _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
        final String _tmpAwayTeam;
        _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
        final String _tmpAwayTeamUrlThumb;
        _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final boolean _tmpLiveMatch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLiveMatch);
        // Any nonzero stored value reads as true: both 1 and 2 give true, and only 0 gives false.
        _tmpLiveMatch = _tmp != 0;
        final String _tmpHomeQuarters;
        // Nullable columns are tested with isNull first, so a stored NULL becomes a Java null
        // rather than a read of a missing value.
        if (_cursor.isNull(_cursorIndexOfHomeQuarters)) {
          _tmpHomeQuarters = null;
        } else {
          _tmpHomeQuarters = _cursor.getString(_cursorIndexOfHomeQuarters);
        }
        final String _tmpAwayQuarters;
        if (_cursor.isNull(_cursorIndexOfAwayQuarters)) {
          _tmpAwayQuarters = null;
        } else {
          _tmpAwayQuarters = _cursor.getString(_cursorIndexOfAwayQuarters);
        }
        final String _tmpTimer;
        if (_cursor.isNull(_cursorIndexOfTimer)) {
          _tmpTimer = null;
        } else {
          _tmpTimer = _cursor.getString(_cursorIndexOfTimer);
        }
        final String _tmpUrlImgCompetition;
        if (_cursor.isNull(_cursorIndexOfUrlImgCompetition)) {
          _tmpUrlImgCompetition = null;
        } else {
          _tmpUrlImgCompetition = _cursor.getString(_cursorIndexOfUrlImgCompetition);
        }
        final boolean _tmpLastMatch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLastMatch);
        _tmpLastMatch = _tmp_1 != 0;
        final boolean _tmpNextMatch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNextMatch);
        _tmpNextMatch = _tmp_2 != 0;
        // Arguments follow the table's column order. Reordering WeekMatch's constructor parameters
        // requires changing this call and the matching one in getAllLive.
        _item = new WeekMatch(_tmpIdWeekMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpLastMatch,_tmpNextMatch);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WeekMatch>> getAllLive() {
    final String _sql = "SELECT * FROM WeekMatch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the WeekMatch table. Each change reported by the invalidation tracker
    // re-runs call() while observers are active, and false runs the query without a wrapping
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeekMatch"}, false, new Callable<List<WeekMatch>>() {
      @Override
      public List<WeekMatch> call() throws Exception {
        // call() may run many times over the LiveData's life, so it reuses the one statement
        // acquired above and does not release it per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdWeekMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idWeekMatch");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "matchName");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfPointsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsHome");
          final int _cursorIndexOfPointsAway = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAway");
          final int _cursorIndexOfHomeTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeam");
          final int _cursorIndexOfHomeTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTeamUrlThumb");
          final int _cursorIndexOfAwayTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeam");
          final int _cursorIndexOfAwayTeamUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "awayTeamUrlThumb");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
          final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
          final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
          final int _cursorIndexOfLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
          final int _cursorIndexOfNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
          // The same column-by-column mapping as getAll. A change to WeekMatch's fields has to be
          // made in both copies.
          final List<WeekMatch> _result = new ArrayList<WeekMatch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeekMatch _item;
            final int _tmpIdWeekMatch;
            _tmpIdWeekMatch = _cursor.getInt(_cursorIndexOfIdWeekMatch);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpMatchName;
            _tmpMatchName = _cursor.getString(_cursorIndexOfMatchName);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final int _tmpPointsHome;
            _tmpPointsHome = _cursor.getInt(_cursorIndexOfPointsHome);
            final int _tmpPointsAway;
            _tmpPointsAway = _cursor.getInt(_cursorIndexOfPointsAway);
            final String _tmpHomeTeam;
            _tmpHomeTeam = _cursor.getString(_cursorIndexOfHomeTeam);
            final String _tmpHomeTeamUrlThumb;
            _tmpHomeTeamUrlThumb = _cursor.getString(_cursorIndexOfHomeTeamUrlThumb);
            final String _tmpAwayTeam;
            _tmpAwayTeam = _cursor.getString(_cursorIndexOfAwayTeam);
            final String _tmpAwayTeamUrlThumb;
            _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpLiveMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiveMatch);
            _tmpLiveMatch = _tmp != 0;
            final String _tmpHomeQuarters;
            if (_cursor.isNull(_cursorIndexOfHomeQuarters)) {
              _tmpHomeQuarters = null;
            } else {
              _tmpHomeQuarters = _cursor.getString(_cursorIndexOfHomeQuarters);
            }
            final String _tmpAwayQuarters;
            if (_cursor.isNull(_cursorIndexOfAwayQuarters)) {
              _tmpAwayQuarters = null;
            } else {
              _tmpAwayQuarters = _cursor.getString(_cursorIndexOfAwayQuarters);
            }
            final String _tmpTimer;
            if (_cursor.isNull(_cursorIndexOfTimer)) {
              _tmpTimer = null;
            } else {
              _tmpTimer = _cursor.getString(_cursorIndexOfTimer);
            }
            final String _tmpUrlImgCompetition;
            if (_cursor.isNull(_cursorIndexOfUrlImgCompetition)) {
              _tmpUrlImgCompetition = null;
            } else {
              _tmpUrlImgCompetition = _cursor.getString(_cursorIndexOfUrlImgCompetition);
            }
            final boolean _tmpLastMatch;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLastMatch);
            _tmpLastMatch = _tmp_1 != 0;
            final boolean _tmpNextMatch;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNextMatch);
            _tmpNextMatch = _tmp_2 != 0;
            _item = new WeekMatch(_tmpIdWeekMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpLastMatch,_tmpNextMatch);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for later re-queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned when this callable is garbage-collected, since no
        // single run owns it.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(idWeekMatch) counts the rows whose id is not NULL.
    final String _sql = "SELECT COUNT(idWeekMatch) FROM WeekMatch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query yields one row even on an empty table, where that row holds 0. The else
      // branch covers only a cursor with no rows at all.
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

  public static List<Class<?>> getRequiredConverters() {
    // An empty list means no type converters are registered: every column maps directly to an int,
    // a String or a boolean.
    return Collections.emptyList();
  }
}

/*
 * Stores and reads Match rows in the SQLite table Matches through Room. On write, each Match
 * becomes 24 bound columns; on read, each row becomes a Match again. Writes go through an
 * insertion adapter, a deletion adapter keyed on idMatch, and three shared statements that clear a
 * flag column or empty the table, and each write method runs inside a transaction. Reads either
 * run at once on the calling thread and return a list, a count or a single Match, or return
 * LiveData that re-runs its query whenever the Matches table is invalidated. Booleans are stored
 * as 1 or 0, and on every path that builds a Match, shouldShowMonth is applied through a setter
 * after the constructor.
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

import com.alletia.clubin.model.Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MatchDao against a single RoomDatabase. Every adapter and statement holder is built
 * once in the constructor and shared by all later calls, so the SQL text of each write is fixed
 * for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchDao_Impl implements MatchDao {
  // Database that every query, transaction and invalidation-backed LiveData in this class goes
  // through; the constructor also hands it to every adapter and statement holder.
  private final RoomDatabase __db;

  // Writes a whole Match row with INSERT OR REPLACE, using the bind order defined below; both
  // insert overloads share it.
  private final EntityInsertionAdapter<Match> __insertionAdapterOfMatch;

  // Deletes by idMatch alone, so a passed Match only needs the right id; its other fields are
  // never read.
  private final EntityDeletionOrUpdateAdapter<Match> __deletionAdapterOfMatch;

  // Holder for the statement that clears isLastMatch on all rows; resetLast acquires it and then
  // releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfResetLast;

  // Holder for the statement that clears isNextMatch on all rows, used the same way by resetNext.
  private final SharedSQLiteStatement __preparedStmtOfResetNext;

  // Holder for the statement that deletes every row of Matches, used by empty.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  // Only builds the adapters and statement holders; no SQL runs until one of the DAO methods is
  // called.
  public MatchDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatch = new EntityInsertionAdapter<Match>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for idMatch, so a Match whose id is 0 is never
        // stored with the value 0. Any other id, say 57, is written as given. Under OR REPLACE, a
        // row that clashes with the new one on a unique constraint is removed first, so inserting
        // the same match twice leaves one row.
        return "INSERT OR REPLACE INTO `Matches` (`idMatch`,`date`,`matchName`,`place`,`pointsHome`,`pointsAway`,`homeTeam`,`homeTeamUrlThumb`,`awayTeam`,`awayTeamUrlThumb`,`status`,`statusCode`,`isLiveMatch`,`homeQuarters`,`awayQuarters`,`timer`,`urlImgCompetition`,`isLastMatch`,`isNextMatch`,`strUrlTicketing`,`strTextTicketButton`,`isHomeMatch`,`urlTickets`,`shouldShowMonth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Match value) {
        stmt.bindLong(1, value.getIdMatch());
        // Columns 2 to 9 are bound without a null check. The Match getters must return non-null
        // here, because the framework implementation of bindString throws IllegalArgumentException
        // on a null value.
        stmt.bindString(2, value.getDate());
        stmt.bindString(3, value.getMatchName());
        stmt.bindString(4, value.getPlace());
        stmt.bindLong(5, value.getPointsHome());
        stmt.bindLong(6, value.getPointsAway());
        stmt.bindString(7, value.getHomeTeam());
        stmt.bindString(8, value.getHomeTeamUrlThumb());
        stmt.bindString(9, value.getAwayTeam());
        // Nullable text columns bind SQL NULL when the getter returns null, so the read paths
        // below can hand null back unchanged.
        if (value.getAwayTeamUrlThumb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwayTeamUrlThumb());
        }
        stmt.bindString(11, value.getStatus());
        // statusCode may be null even though status at position 11 is always bound as a string.
        if (value.getStatusCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatusCode());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any nonzero
        // value as true.
        _tmp = value.isLiveMatch() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getHomeQuarters() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHomeQuarters());
        }
        if (value.getAwayQuarters() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAwayQuarters());
        }
        if (value.getTimer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTimer());
        }
        if (value.getUrlImgCompetition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrlImgCompetition());
        }
        final int _tmp_1;
        _tmp_1 = value.isLastMatch() ? 1 : 0;
        // isLastMatch and isNextMatch are the flags that resetLast, resetNext, getLast and getNext
        // work with.
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNextMatch() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getStrUrlTicketing() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStrUrlTicketing());
        }
        if (value.getStrTextTicketButton() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStrTextTicketButton());
        }
        final Integer _tmp_3;
        // isHomeMatch is a nullable Boolean, so it has three stored states: NULL when unknown, 1
        // for true and 0 for false. The getter is checked for null before being unboxed, because
        // unboxing a null Boolean would throw NullPointerException.
        _tmp_3 = value.isHomeMatch() == null ? null : (value.isHomeMatch() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_3);
        }
        if (value.getUrlTickets() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUrlTickets());
        }
        final int _tmp_4;
        // shouldShowMonth is stored like the other flags even though the Match constructor never
        // takes it; the readers restore it through setShouldShowMonth.
        _tmp_4 = value.getShouldShowMonth() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
      }
    };
    this.__deletionAdapterOfMatch = new EntityDeletionOrUpdateAdapter<Match>(__db) {
      @Override
      protected String createQuery() {
        // Removes only the row whose idMatch equals the bound id; a Match with an id that is not
        // in the table deletes nothing and raises no error.
        return "DELETE FROM `Matches` WHERE `idMatch` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Match value) {
        // The id is the single bound value; nothing else of the Match is used.
        stmt.bindLong(1, value.getIdMatch());
      }
    };
    this.__preparedStmtOfResetLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row's isLastMatch becomes 0, including rows where it already
        // was 0.
        final String _query = "UPDATE Matches SET isLastMatch = 0";
        return _query;
      }
    };
    this.__preparedStmtOfResetNext = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the statement above, this clears isNextMatch on every row at once.
        final String _query = "UPDATE Matches SET isNextMatch = 0";
        return _query;
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows but keeps the table and its schema.
        final String _query = "DELETE FROM Matches";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Match... obj) {
    // Room throws here if this blocking call is made while a suspending transaction is active
    // without the calling thread being in a transaction; the same guard opens every write and the
    // blocking reads.
    __db.assertNotSuspendingTransaction();
    // All given rows are written in one transaction. If the third of three inserts throws,
    // setTransactionSuccessful is never reached, endTransaction rolls back, and none of the three
    // rows is kept. An empty vararg commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatch.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Match> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatch.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Match... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once for each element, all inside this transaction,
      // so either every matching row is removed or none is.
      __deletionAdapterOfMatch.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Match> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMatch.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNextMatch(final Match match) {
    // Unlike insert and delete, this method does not call assertNotSuspendingTransaction. It opens
    // a transaction around the body from MatchDao, so the statements that body runs commit or roll
    // back as one unit.
    __db.beginTransaction();
    try {
      // Passing this means any DAO calls inside the default body reach this class's methods. Their
      // own begin and end calls nest inside the outer transaction, so they commit only when the
      // outer endTransaction runs after setTransactionSuccessful.
      MatchDao.DefaultImpls.insertNextMatch(this, match);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Match> matches) {
    // Wraps the replaceAllWith body from MatchDao in one transaction, so an exception part-way
    // leaves the table as it was before the call.
    __db.beginTransaction();
    try {
      // As with insertNextMatch, the body runs against this instance, so any nested DAO writes
      // join this transaction instead of committing on their own.
      MatchDao.DefaultImpls.replaceAllWith(this, matches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetLast() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back to its holder even when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetLast.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of changed rows that executeUpdateDelete returns is discarded, so callers
        // cannot tell how many rows had the flag set.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetLast.release(_stmt);
    }
  }

  @Override
  public void resetNext() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as resetLast, applied to the isNextMatch flag.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetNext.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetNext.release(_stmt);
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern, applied to the statement that deletes every
    // row.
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
  public List<Match> getAll() {
    final String _sql = "SELECT * FROM Matches";
    // acquire takes a pooled query object with zero arguments; the finally block below returns it
    // to the pool with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. Because lookup is by name,
      // the physical column order does not matter, but a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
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
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfIsLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
      final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
      final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
      final int _cursorIndexOfIsLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
      final int _cursorIndexOfIsNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
      final int _cursorIndexOfStrUrlTicketing = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTicketing");
      final int _cursorIndexOfStrTextTicketButton = CursorUtil.getColumnIndexOrThrow(_cursor, "strTextTicketButton");
      final int _cursorIndexOfIsHomeMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeMatch");
      final int _cursorIndexOfUrlTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTickets");
      final int _cursorIndexOfShouldShowMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowMonth");
      // The list is sized from the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<Match> _result = new ArrayList<Match>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Match _item;
        final int _tmpIdMatch;
        // idMatch, the points and the first text columns are read directly with no isNull check,
        // matching the way they are bound without one.
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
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
        // Each nullable column is tested with isNull first, so a stored NULL becomes a Java null
        // instead of whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
          _tmpAwayTeamUrlThumb = null;
        } else {
          _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final boolean _tmpIsLiveMatch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiveMatch);
        // Any nonzero value counts as true, so a stored 1 gives true, 0 gives false, and even a
        // stray 2 gives true.
        _tmpIsLiveMatch = _tmp != 0;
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
        final boolean _tmpIsLastMatch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastMatch);
        _tmpIsLastMatch = _tmp_1 != 0;
        final boolean _tmpIsNextMatch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNextMatch);
        _tmpIsNextMatch = _tmp_2 != 0;
        final String _tmpStrUrlTicketing;
        if (_cursor.isNull(_cursorIndexOfStrUrlTicketing)) {
          _tmpStrUrlTicketing = null;
        } else {
          _tmpStrUrlTicketing = _cursor.getString(_cursorIndexOfStrUrlTicketing);
        }
        final String _tmpStrTextTicketButton;
        if (_cursor.isNull(_cursorIndexOfStrTextTicketButton)) {
          _tmpStrTextTicketButton = null;
        } else {
          _tmpStrTextTicketButton = _cursor.getString(_cursorIndexOfStrTextTicketButton);
        }
        final Boolean _tmpIsHomeMatch;
        final Integer _tmp_3;
        // The three stored states of isHomeMatch are restored: NULL gives null, 0 gives false and
        // any other integer gives true. The intermediate Integer keeps null separate from 0.
        if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
        }
        if (_tmp_3 == null) {
          _tmpIsHomeMatch = null;
        } else {
          _tmpIsHomeMatch = _tmp_3 != 0;
        }
        final String _tmpUrlTickets;
        if (_cursor.isNull(_cursorIndexOfUrlTickets)) {
          _tmpUrlTickets = null;
        } else {
          _tmpUrlTickets = _cursor.getString(_cursorIndexOfUrlTickets);
        }
        // The constructor takes 23 values in this exact order, which differs from the table only
        // by leaving out shouldShowMonth. Passing them in the wrong order would compile wherever
        // the neighbouring types match.
        _item = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
        final boolean _tmpShouldShowMonth;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
        _tmpShouldShowMonth = _tmp_4 != 0;
        // shouldShowMonth is applied after construction because the constructor has no parameter
        // for it; leaving this out would give every Match read back the default value from its
        // constructor.
        _item.setShouldShowMonth(_tmpShouldShowMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Match>> getAllLive() {
    final String _sql = "SELECT * FROM Matches";
    // The query is acquired once here and reused by every run of the callable below, so it cannot
    // be released at the end of a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LiveData built on the invalidation tracker for the Matches table. While it has active
    // observers, any write to Matches marks it invalid and call() runs again, delivering a fresh
    // list. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Matches"}, false, new Callable<List<Match>>() {
      @Override
      public List<Match> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, since the callable runs on Room's query
        // executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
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
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfIsLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
          final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
          final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
          final int _cursorIndexOfIsLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
          final int _cursorIndexOfIsNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
          final int _cursorIndexOfStrUrlTicketing = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTicketing");
          final int _cursorIndexOfStrTextTicketButton = CursorUtil.getColumnIndexOrThrow(_cursor, "strTextTicketButton");
          final int _cursorIndexOfIsHomeMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeMatch");
          final int _cursorIndexOfUrlTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTickets");
          final int _cursorIndexOfShouldShowMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowMonth");
          // As in getAll, an empty table emits an empty list, so observers never receive null from
          // this LiveData.
          final List<Match> _result = new ArrayList<Match>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Match _item;
            final int _tmpIdMatch;
            _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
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
            if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
              _tmpAwayTeamUrlThumb = null;
            } else {
              _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            final boolean _tmpIsLiveMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveMatch);
            _tmpIsLiveMatch = _tmp != 0;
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
            final boolean _tmpIsLastMatch;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastMatch);
            _tmpIsLastMatch = _tmp_1 != 0;
            final boolean _tmpIsNextMatch;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNextMatch);
            _tmpIsNextMatch = _tmp_2 != 0;
            final String _tmpStrUrlTicketing;
            if (_cursor.isNull(_cursorIndexOfStrUrlTicketing)) {
              _tmpStrUrlTicketing = null;
            } else {
              _tmpStrUrlTicketing = _cursor.getString(_cursorIndexOfStrUrlTicketing);
            }
            final String _tmpStrTextTicketButton;
            if (_cursor.isNull(_cursorIndexOfStrTextTicketButton)) {
              _tmpStrTextTicketButton = null;
            } else {
              _tmpStrTextTicketButton = _cursor.getString(_cursorIndexOfStrTextTicketButton);
            }
            final Boolean _tmpIsHomeMatch;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
            }
            if (_tmp_3 == null) {
              _tmpIsHomeMatch = null;
            } else {
              _tmpIsHomeMatch = _tmp_3 != 0;
            }
            final String _tmpUrlTickets;
            if (_cursor.isNull(_cursorIndexOfUrlTickets)) {
              _tmpUrlTickets = null;
            } else {
              _tmpUrlTickets = _cursor.getString(_cursorIndexOfUrlTickets);
            }
            _item = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
            final boolean _tmpShouldShowMonth;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
            _tmpShouldShowMonth = _tmp_4 != 0;
            // Same after-construction step for shouldShowMonth as in getAll, so both list readers
            // give identical Match objects for the same row.
            _item.setShouldShowMonth(_tmpShouldShowMonth);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays acquired for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to the pool only when this callable is finalized, after the
        // LiveData and its callable are no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(idMatch) counts only rows with a non-null idMatch, so five rows where one id is NULL
    // give 4.
    final String _sql = "SELECT COUNT(idMatch) FROM Matches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even on an empty table, which gives 0 here; the else
      // branch is a fallback that also yields 0.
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
  public Match getFromId(final int idMatch) {
    final String _sql = "SELECT * FROM Matches WHERE idMatch = ?";
    // One argument slot is reserved for the id placeholder, bound just below at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, so any int value is accepted as it is.
    _statement.bindLong(_argIndex, idMatch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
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
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfIsLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
      final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
      final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
      final int _cursorIndexOfIsLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
      final int _cursorIndexOfIsNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
      final int _cursorIndexOfStrUrlTicketing = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTicketing");
      final int _cursorIndexOfStrTextTicketButton = CursorUtil.getColumnIndexOrThrow(_cursor, "strTextTicketButton");
      final int _cursorIndexOfIsHomeMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeMatch");
      final int _cursorIndexOfUrlTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTickets");
      final int _cursorIndexOfShouldShowMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowMonth");
      final Match _result;
      // Only the first row is turned into a Match. When no row has this id, the method returns
      // null, so callers must handle a missing match.
      if(_cursor.moveToFirst()) {
        final int _tmpIdMatch;
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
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
        if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
          _tmpAwayTeamUrlThumb = null;
        } else {
          _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final boolean _tmpIsLiveMatch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiveMatch);
        _tmpIsLiveMatch = _tmp != 0;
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
        final boolean _tmpIsLastMatch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastMatch);
        _tmpIsLastMatch = _tmp_1 != 0;
        final boolean _tmpIsNextMatch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNextMatch);
        _tmpIsNextMatch = _tmp_2 != 0;
        final String _tmpStrUrlTicketing;
        if (_cursor.isNull(_cursorIndexOfStrUrlTicketing)) {
          _tmpStrUrlTicketing = null;
        } else {
          _tmpStrUrlTicketing = _cursor.getString(_cursorIndexOfStrUrlTicketing);
        }
        final String _tmpStrTextTicketButton;
        if (_cursor.isNull(_cursorIndexOfStrTextTicketButton)) {
          _tmpStrTextTicketButton = null;
        } else {
          _tmpStrTextTicketButton = _cursor.getString(_cursorIndexOfStrTextTicketButton);
        }
        final Boolean _tmpIsHomeMatch;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
        }
        if (_tmp_3 == null) {
          _tmpIsHomeMatch = null;
        } else {
          _tmpIsHomeMatch = _tmp_3 != 0;
        }
        final String _tmpUrlTickets;
        if (_cursor.isNull(_cursorIndexOfUrlTickets)) {
          _tmpUrlTickets = null;
        } else {
          _tmpUrlTickets = _cursor.getString(_cursorIndexOfUrlTickets);
        }
        _result = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
        final boolean _tmpShouldShowMonth;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
        _tmpShouldShowMonth = _tmp_4 != 0;
        // Unlike the list readers, this sets shouldShowMonth on the single result, and only inside
        // the branch where a row was found.
        _result.setShouldShowMonth(_tmpShouldShowMonth);
      } else {
        // No matching row: the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Match> getLast() {
    // Selects rows whose isLastMatch flag is 1. resetLast clears that flag on every row, so the
    // caller decides which row carries it afterwards.
    final String _sql = "SELECT * FROM Matches WHERE isLastMatch = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the Matches table, so any insert, delete or flag reset re-runs this query and
    // pushes the new result to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Matches"}, false, new Callable<Match>() {
      @Override
      public Match call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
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
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfIsLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
          final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
          final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
          final int _cursorIndexOfIsLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
          final int _cursorIndexOfIsNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
          final int _cursorIndexOfStrUrlTicketing = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTicketing");
          final int _cursorIndexOfStrTextTicketButton = CursorUtil.getColumnIndexOrThrow(_cursor, "strTextTicketButton");
          final int _cursorIndexOfIsHomeMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeMatch");
          final int _cursorIndexOfUrlTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTickets");
          final int _cursorIndexOfShouldShowMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowMonth");
          final Match _result;
          // If several rows are flagged, the cursor's first row is used. Without ORDER BY, SQLite
          // does not fix which row that is. When no row is flagged, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpIdMatch;
            _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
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
            if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
              _tmpAwayTeamUrlThumb = null;
            } else {
              _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            final boolean _tmpIsLiveMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveMatch);
            _tmpIsLiveMatch = _tmp != 0;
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
            final boolean _tmpIsLastMatch;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastMatch);
            _tmpIsLastMatch = _tmp_1 != 0;
            final boolean _tmpIsNextMatch;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNextMatch);
            _tmpIsNextMatch = _tmp_2 != 0;
            final String _tmpStrUrlTicketing;
            if (_cursor.isNull(_cursorIndexOfStrUrlTicketing)) {
              _tmpStrUrlTicketing = null;
            } else {
              _tmpStrUrlTicketing = _cursor.getString(_cursorIndexOfStrUrlTicketing);
            }
            final String _tmpStrTextTicketButton;
            if (_cursor.isNull(_cursorIndexOfStrTextTicketButton)) {
              _tmpStrTextTicketButton = null;
            } else {
              _tmpStrTextTicketButton = _cursor.getString(_cursorIndexOfStrTextTicketButton);
            }
            final Boolean _tmpIsHomeMatch;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
            }
            if (_tmp_3 == null) {
              _tmpIsHomeMatch = null;
            } else {
              _tmpIsHomeMatch = _tmp_3 != 0;
            }
            final String _tmpUrlTickets;
            if (_cursor.isNull(_cursorIndexOfUrlTickets)) {
              _tmpUrlTickets = null;
            } else {
              _tmpUrlTickets = _cursor.getString(_cursorIndexOfUrlTickets);
            }
            _result = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
            final boolean _tmpShouldShowMonth;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
            _tmpShouldShowMonth = _tmp_4 != 0;
            // shouldShowMonth is set only on the found Match; the null branch below skips this
            // step.
            _result.setShouldShowMonth(_tmpShouldShowMonth);
          } else {
            // Observers must accept null, which appears whenever no row currently has isLastMatch
            // set to 1, for instance right after resetLast or empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getAllLive: the query stays acquired for re-runs until the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Match getNext() {
    // Unlike getLast, this reads isNextMatch synchronously on the caller's thread and returns a
    // plain Match, so it blocks until the query finishes.
    final String _sql = "SELECT * FROM Matches WHERE isNextMatch = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The suspending-transaction guard runs before the query, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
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
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfIsLiveMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveMatch");
      final int _cursorIndexOfHomeQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "homeQuarters");
      final int _cursorIndexOfAwayQuarters = CursorUtil.getColumnIndexOrThrow(_cursor, "awayQuarters");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUrlImgCompetition = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgCompetition");
      final int _cursorIndexOfIsLastMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastMatch");
      final int _cursorIndexOfIsNextMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextMatch");
      final int _cursorIndexOfStrUrlTicketing = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlTicketing");
      final int _cursorIndexOfStrTextTicketButton = CursorUtil.getColumnIndexOrThrow(_cursor, "strTextTicketButton");
      final int _cursorIndexOfIsHomeMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeMatch");
      final int _cursorIndexOfUrlTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTickets");
      final int _cursorIndexOfShouldShowMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowMonth");
      final Match _result;
      // As with getLast, only the first flagged row is used, and which row comes first is not
      // fixed when more than one row has isNextMatch set to 1.
      if(_cursor.moveToFirst()) {
        final int _tmpIdMatch;
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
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
        if (_cursor.isNull(_cursorIndexOfAwayTeamUrlThumb)) {
          _tmpAwayTeamUrlThumb = null;
        } else {
          _tmpAwayTeamUrlThumb = _cursor.getString(_cursorIndexOfAwayTeamUrlThumb);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final boolean _tmpIsLiveMatch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiveMatch);
        _tmpIsLiveMatch = _tmp != 0;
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
        final boolean _tmpIsLastMatch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastMatch);
        _tmpIsLastMatch = _tmp_1 != 0;
        final boolean _tmpIsNextMatch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNextMatch);
        _tmpIsNextMatch = _tmp_2 != 0;
        final String _tmpStrUrlTicketing;
        if (_cursor.isNull(_cursorIndexOfStrUrlTicketing)) {
          _tmpStrUrlTicketing = null;
        } else {
          _tmpStrUrlTicketing = _cursor.getString(_cursorIndexOfStrUrlTicketing);
        }
        final String _tmpStrTextTicketButton;
        if (_cursor.isNull(_cursorIndexOfStrTextTicketButton)) {
          _tmpStrTextTicketButton = null;
        } else {
          _tmpStrTextTicketButton = _cursor.getString(_cursorIndexOfStrTextTicketButton);
        }
        final Boolean _tmpIsHomeMatch;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
        }
        if (_tmp_3 == null) {
          _tmpIsHomeMatch = null;
        } else {
          _tmpIsHomeMatch = _tmp_3 != 0;
        }
        final String _tmpUrlTickets;
        if (_cursor.isNull(_cursorIndexOfUrlTickets)) {
          _tmpUrlTickets = null;
        } else {
          _tmpUrlTickets = _cursor.getString(_cursorIndexOfUrlTickets);
        }
        _result = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
        final boolean _tmpShouldShowMonth;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
        _tmpShouldShowMonth = _tmp_4 != 0;
        // shouldShowMonth is restored from its stored 1 or 0 here, the same way as in the other
        // single-row readers.
        _result.setShouldShowMonth(_tmpShouldShowMonth);
      } else {
        // Returns null when no row is flagged, for example after resetNext has run and nothing has
        // set the flag again.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released here, since nothing re-runs this query
      // later.
      _statement.release();
    }
  }

  // Returns an empty list: every column maps straight to an int, a String or a boolean stored as 1
  // or 0, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

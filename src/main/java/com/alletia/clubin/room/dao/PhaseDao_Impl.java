/*
 * Persists Phase rows, and Match rows in a separate Matches table, through the RoomDatabase passed
 * to the constructor. The constructor prepares reusable statements: an insert-or-replace for each
 * entity, plus a delete keyed on idPhase and a delete-all for Phase. Each write runs inside its
 * own transaction, so a batch commits or rolls back as a whole. Reads take a pooled query, map
 * rows through one Phase mapper and release resources in finally blocks. Matches are only written
 * here; every read, delete and the live query target the Phase table alone.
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

import com.alletia.clubin.model.Match;
import com.alletia.clubin.model.Phase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhaseDao_Impl implements PhaseDao {
  // The single database that all statements, queries and transactions here run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Phase> __insertionAdapterOfPhase;
  // Used only by insertMatches; no method in this class reads or deletes Matches rows.
  private final EntityInsertionAdapter<Match> __insertionAdapterOfMatch;
  private final EntityDeletionOrUpdateAdapter<Phase> __deletionAdapterOfPhase;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public PhaseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatch = new EntityInsertionAdapter<Match>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a Match with an existing idMatch overwrite that row. The twenty-seven
        // placeholders must stay in step with the bind indexes below, so adding or moving a column
        // means changing both.
        return "INSERT OR REPLACE INTO `Matches` (`idMatch`,`date`,`matchName`,`place`,`pointsHome`,`pointsAway`,`homeTeam`,`homeTeamUrlThumb`,`awayTeam`,`awayTeamUrlThumb`,`status`,`statusCode`,`isLiveMatch`,`homeQuarters`,`awayQuarters`,`timer`,`urlImgCompetition`,`isLastMatch`,`isNextMatch`,`strUrlTicketing`,`strTextTicketButton`,`isHomeMatch`,`urlTickets`,`urlVipTickets`,`genderName`,`genderColor`,`shouldShowMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Match value) {
        // Text columns bound without a null check (date, matchName, place, homeTeam,
        // homeTeamUrlThumb, awayTeam, status) must be non-null. Each nullable text field is
        // written as SQL NULL when absent.
        stmt.bindLong(1, value.getIdMatch());
        stmt.bindString(2, value.getDate());
        stmt.bindString(3, value.getMatchName());
        stmt.bindString(4, value.getPlace());
        stmt.bindLong(5, value.getPointsHome());
        stmt.bindLong(6, value.getPointsAway());
        stmt.bindString(7, value.getHomeTeam());
        stmt.bindString(8, value.getHomeTeamUrlThumb());
        stmt.bindString(9, value.getAwayTeam());
        if (value.getAwayTeamUrlThumb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwayTeamUrlThumb());
        }
        stmt.bindString(11, value.getStatus());
        if (value.getStatusCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatusCode());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; for example, a live match
        // writes 1 into isLiveMatch.
        stmt.bindLong(13, value.isLiveMatch() ? 1 : 0);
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
        stmt.bindLong(18, value.isLastMatch() ? 1 : 0);
        stmt.bindLong(19, value.isNextMatch() ? 1 : 0);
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
        // isHomeMatch is a nullable Boolean, so it has three stored states: NULL when absent,
        // otherwise 1 or 0. The second call unboxes it only after the null test.
        if (value.isHomeMatch() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.isHomeMatch() ? 1 : 0);
        }
        if (value.getUrlTickets() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUrlTickets());
        }
        if (value.getUrlVipTickets() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUrlVipTickets());
        }
        if (value.getGenderName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGenderName());
        }
        if (value.getGenderColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGenderColor());
        }
        // shouldShowMonth is a plain boolean, so this column always gets 0 or 1 and never NULL.
        stmt.bindLong(27, value.getShouldShowMonth() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfPhase = new EntityInsertionAdapter<Phase>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A Phase with an existing idPhase overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Phase` (`idPhase`,`namePhase`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Phase value) {
        stmt.bindLong(1, value.getIdPhase());
        // namePhase is bound without a null check, so it must be non-null.
        stmt.bindString(2, value.getNamePhase());
      }
    };
    this.__deletionAdapterOfPhase = new EntityDeletionOrUpdateAdapter<Phase>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on idPhase only. Deleting a Phase here leaves every Matches row in place.
        return "DELETE FROM `Phase` WHERE `idPhase` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Phase value) {
        stmt.bindLong(1, value.getIdPhase());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every Phase row but leaves the Matches table untouched.
        final String _query = "DELETE FROM Phase";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Phase... items) {
    // Room check that stops this blocking call from running inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one item fails partway, the phases inserted before it are rolled back with the rest of
      // the batch.
      __insertionAdapterOfPhase.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. If setTransactionSuccessful was not reached, the batch is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Phase> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhase.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMatches(final List<Match> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same all-or-nothing transaction as insert. An empty list commits with no change.
      __insertionAdapterOfMatch.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Phase getFromId(final int id) {
    // Null is returned when no Phase has that idPhase.
    final String _sql = "SELECT * FROM Phase WHERE idPhase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Phase _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterPhase(_cursor);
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
  public List<Phase> getAll() {
    // With no ORDER BY, rows come back in whatever order SQLite returns, and callers should not
    // rely on it.
    final String _sql = "SELECT * FROM Phase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Never null; an empty table gives an empty list.
      final List<Phase> _result = new ArrayList<Phase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Phase _item;
        _item = __entityCursorConverterPhase(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Phase>> getAllLive() {
    final String _sql = "SELECT * FROM Phase";
    // Acquired once and shared by every run of the callable. It must outlive all of them, so it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Only the Phase table is watched, so insertMatches never triggers a new query. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Phase"}, false, new Callable<List<Phase>>() {
      @Override
      @Nullable
      public List<Phase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Phase> _result = new ArrayList<Phase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Phase _item;
            _item = __entityCursorConverterPhase(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the shared query is kept open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query once the LiveData's callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Phase... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE by idPhase for each item inside the transaction. An idPhase with no
      // stored row changes nothing.
      __deletionAdapterOfPhase.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Phase> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhase.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared delete-all statement is acquired outside the transaction and released in the
    // outer finally, so it is returned even when the delete or the transaction throws.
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
    final String _sql = "SELECT COUNT(*) FROM Phase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 branch only guards an empty cursor.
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
  public void replaceAllWith(final List<Phase> items) {
    // The interface's default replaceAllWith runs inside one transaction, so its steps commit or
    // roll back together. Transactions opened by this class's methods that it calls nest inside
    // this one.
    __db.beginTransaction();
    try {
      PhaseDao.DefaultImpls.replaceAllWith(PhaseDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the current cursor row into a Phase, looking up column indexes by name on each call. A
  // missing column throws instead of being read from the wrong position.
  private Phase __entityCursorConverterPhase(final Cursor _cursor) {
    final Phase _entity;
    final int _cursorIndexOfIdPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhase");
    final int _cursorIndexOfNamePhase = CursorUtil.getColumnIndexOrThrow(_cursor, "namePhase");
    final int _tmpIdPhase;
    _tmpIdPhase = _cursor.getInt(_cursorIndexOfIdPhase);
    final String _tmpNamePhase;
    _tmpNamePhase = _cursor.getString(_cursorIndexOfNamePhase);
    // The argument order follows the Phase constructor: idPhase, then namePhase.
    _entity = new Phase(_tmpIdPhase,_tmpNamePhase);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because both Phase columns are plain integer and text.
    return Collections.emptyList();
  }
}

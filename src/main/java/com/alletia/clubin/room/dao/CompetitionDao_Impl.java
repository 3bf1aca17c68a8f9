/*
 * Stores competitions, matches and the CompetitionMatch links between them in three SQLite tables
 * through a RoomDatabase, and reads them back as FullCompetition objects. The single-table writes
 * each run in their own transaction. They use insertion and deletion adapters, or shared DELETE
 * statements, built once in the constructor. Reads first scan the Competition rows to collect
 * their ids, then fill every competition's match list with one query that joins CompetitionMatch
 * to Matches. Each read runs inside a transaction so both queries see the same data, and
 * getAllLive reruns it whenever any of the three tables changes. replaceAllWith and insertRelation
 * hand their work to default methods of the CompetitionDao interface.
 */
package com.alletia.clubin.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.clubin.model.Competition;
import com.alletia.clubin.model.CompetitionMatch;
import com.alletia.clubin.model.FullCompetition;
import com.alletia.clubin.model.Match;
import com.alletia.clubin.model.WSCompetition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompetitionDao_Impl implements CompetitionDao {
  // Database every adapter, shared statement and query in this class runs against; also the source
  // of transactions and the invalidation tracker used by getAllLive.
  private final RoomDatabase __db;

  // Adapters hold their SQL and bind logic so each insert call only binds values; they are created
  // once and reused by every call.
  private final EntityInsertionAdapter<Competition> __insertionAdapterOfCompetition;

  private final EntityInsertionAdapter<CompetitionMatch> __insertionAdapterOfCompetitionMatch;

  private final EntityInsertionAdapter<Match> __insertionAdapterOfMatch;

  // Deletes Competition rows matched by idCompetition alone; other fields of the passed objects
  // are ignored.
  private final EntityDeletionOrUpdateAdapter<Competition> __deletionAdapterOfCompetition;

  // Shared statements are acquired and released around each use, so repeated calls reuse one
  // compiled DELETE instead of preparing it again.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  private final SharedSQLiteStatement __preparedStmtOfEmptyLinks;

  private final SharedSQLiteStatement __preparedStmtOfEmptyMatches;

  // Builds every adapter and shared statement up front; none of them touches the database until a
  // DAO method uses it.
  public CompetitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompetition = new EntityInsertionAdapter<Competition>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes inserting a competition whose idCompetition already exists overwrite
        // that row instead of failing; within one batch the last duplicate wins.
        return "INSERT OR REPLACE INTO `Competition` (`idCompetition`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Competition value) {
        statement.bindLong(1, value.getIdCompetition());
        // name is bound with bindString and no null branch, unlike the nullable text columns of
        // Match.
        statement.bindString(2, value.getName());
      }
    };
    this.__insertionAdapterOfCompetitionMatch = new EntityInsertionAdapter<CompetitionMatch>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a link object that was never given an id can be
        // inserted as a new row rather than overwriting row 0.
        return "INSERT OR REPLACE INTO `CompetitionMatch` (`id`,`idCompetition`,`idMatch`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompetitionMatch value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getIdCompetition());
        statement.bindLong(3, value.getIdMatch());
      }
    };
    this.__insertionAdapterOfMatch = new EntityInsertionAdapter<Match>(__db) {
      @Override
      protected String createQuery() {
        // The 24 column names, and the 24 placeholders after the first, must stay in the same
        // order as the bind indices 1 to 24 used below.
        return "INSERT OR REPLACE INTO `Matches` (`idMatch`,`date`,`matchName`,`place`,`pointsHome`,`pointsAway`,`homeTeam`,`homeTeamUrlThumb`,`awayTeam`,`awayTeamUrlThumb`,`status`,`statusCode`,`isLiveMatch`,`homeQuarters`,`awayQuarters`,`timer`,`urlImgCompetition`,`isLastMatch`,`isNextMatch`,`strUrlTicketing`,`strTextTicketButton`,`isHomeMatch`,`urlTickets`,`shouldShowMonth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Match value) {
        // Bound into nullif(?, 0), so an idMatch of 0 is written as NULL instead of 0.
        statement.bindLong(1, value.getIdMatch());
        statement.bindString(2, value.getDate());
        statement.bindString(3, value.getMatchName());
        statement.bindString(4, value.getPlace());
        statement.bindLong(5, value.getPointsHome());
        statement.bindLong(6, value.getPointsAway());
        statement.bindString(7, value.getHomeTeam());
        statement.bindString(8, value.getHomeTeamUrlThumb());
        statement.bindString(9, value.getAwayTeam());
        // Nullable text fields bind SQL NULL explicitly; the non-null ones above go straight to
        // bindString.
        if (value.getAwayTeamUrlThumb() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAwayTeamUrlThumb());
        }
        statement.bindString(11, value.getStatus());
        if (value.getStatusCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getStatusCode());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the read side treats any
        // non-zero value as true.
        _tmp = value.isLiveMatch() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (value.getHomeQuarters() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getHomeQuarters());
        }
        if (value.getAwayQuarters() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getAwayQuarters());
        }
        if (value.getTimer() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getTimer());
        }
        if (value.getUrlImgCompetition() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getUrlImgCompetition());
        }
        final int _tmp_1;
        _tmp_1 = value.isLastMatch() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNextMatch() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        if (value.getStrUrlTicketing() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getStrUrlTicketing());
        }
        if (value.getStrTextTicketButton() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getStrTextTicketButton());
        }
        // isHomeMatch is a nullable Boolean, so it has three stored states: NULL, 1 or 0. A null
        // Boolean becomes NULL rather than 0, keeping "unknown" distinct from false.
        final Integer _tmp_3;
        if (value.isHomeMatch() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isHomeMatch() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_3);
        }
        if (value.getUrlTickets() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getUrlTickets());
        }
        final int _tmp_4;
        // shouldShowMonth is persisted here even though the Match constructor on the read side
        // does not take it; it is restored through its setter.
        _tmp_4 = value.getShouldShowMonth() ? 1 : 0;
        statement.bindLong(24, _tmp_4);
      }
    };
    this.__deletionAdapterOfCompetition = new EntityDeletionOrUpdateAdapter<Competition>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Competition` WHERE `idCompetition` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Competition value) {
        statement.bindLong(1, value.getIdCompetition());
      }
    };
    // Removes every competition row; the links and matches have their own separate statements.
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Competition";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompetitionMatch";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyMatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Matches";
        return _query;
      }
    };
  }

  // Inserts all given competitions in one transaction, so either every row is written or, if one
  // insert throws, none is.
  @Override
  public void insert(final Competition... competitions) {
    // Room raises an error here if this blocking call is made while a suspending (coroutine)
    // transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetition.insert(competitions);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Competition> competitions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetition.insert(competitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes CompetitionMatch links; links with id 0 get a new row through the nullif in the insert
  // SQL, others replace the row with the same id.
  @Override
  public void insertLinks(final List<CompetitionMatch> links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetitionMatch.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes Match rows with INSERT OR REPLACE, so a match already stored under the same idMatch is
  // overwritten with the new values.
  @Override
  public void insertMatches(final List<Match> matches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatch.insert(matches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the keyed DELETE once per competition; an id with no stored row simply
  // deletes nothing.
  @Override
  public void delete(final Competition... competitions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompetition.handleMultiple(competitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Competition> competitions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompetition.handleMultiple(competitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the interface's default replaceAllWith in one transaction, so all the steps it performs
  // commit or roll back together.
  @Override
  public void replaceAllWith(final List<WSCompetition> competitions, final String strAllCompetition) {
    __db.beginTransaction();
    try {
      CompetitionDao.DefaultImpls.replaceAllWith(CompetitionDao_Impl.this, competitions, strAllCompetition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally so it is returned even if beginning or
    // running the transaction throws.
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
  public void emptyLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyLinks.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyLinks.release(_stmt);
    }
  }

  @Override
  public void emptyMatches() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyMatches.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyMatches.release(_stmt);
    }
  }

  // Returns every competition with its matches. The result is an empty list when the table is
  // empty, and each competition without links gets an empty match list rather than null.
  @Override
  public List<FullCompetition> getAll() {
    final String _sql = "SELECT * FROM Competition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The relation query below runs inside the same transaction opened above, so the parent rows
      // and their matches come from one consistent state.
      final Cursor _cursorIndexDao = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdCompetition = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "idCompetition");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "name");
        // First pass: record each distinct competition id with an empty list. For example, rows
        // with ids 3, 7 and 3 give a map with two keys, 3 and 7.
        final LongSparseArray<ArrayList<Match>> _collectionMatches = new LongSparseArray<ArrayList<Match>>();
        while (_cursorIndexDao.moveToNext()) {
          final long _tmpKey = _cursorIndexDao.getLong(_cursorIndexOfIdCompetition);
          if (!_collectionMatches.containsKey(_tmpKey)) {
            _collectionMatches.put(_tmpKey, new ArrayList<Match>());
          }
        }
        // Rewinds to before the first row so the second loop below walks all rows again from the
        // start.
        _cursorIndexDao.moveToPosition(-1);
        // Fills every list in the map with one joined query instead of one query per competition.
        __fetchRelationshipMatchesAscomAlletiaClubinModelMatch(_collectionMatches);
        final List<FullCompetition> _result = new ArrayList<FullCompetition>(_cursorIndexDao.getCount());
        while (_cursorIndexDao.moveToNext()) {
          final Competition _tmpCompetition;
          Competition _item;
          _item = new Competition();
          final int _tmpIdCompetition;
          // The id is read as int for the Competition object but as long for the map lookup below;
          // both read the same column.
          _tmpIdCompetition = _cursorIndexDao.getInt(_cursorIndexOfIdCompetition);
          _item.setIdCompetition(_tmpIdCompetition);
          final String _tmpName;
          _tmpName = _cursorIndexDao.getString(_cursorIndexOfName);
          _item.setName(_tmpName);
          _tmpCompetition = _item;
          // The lookup always finds a list, because the first pass put one in for every id this
          // cursor returns.
          final ArrayList<Match> _tmpMatchesCollection = _collectionMatches.get(_cursorIndexDao.getLong(_cursorIndexOfIdCompetition));
          final FullCompetition _item_1;
          _item_1 = new FullCompetition();
          _item_1.competition = _tmpCompetition;
          _item_1.matches = _tmpMatchesCollection;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursorIndexDao.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FullCompetition getFromId(final int competitionId) {
    // At most one competition is returned, taken from the first row; the matches are loaded the
    // same way as in getAll.
    final String _sql = "SELECT * FROM Competition WHERE idCompetition = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, competitionId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursorIndexDao = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdCompetition = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "idCompetition");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "name");
        final LongSparseArray<ArrayList<Match>> _collectionMatches = new LongSparseArray<ArrayList<Match>>();
        while (_cursorIndexDao.moveToNext()) {
          final long _tmpKey = _cursorIndexDao.getLong(_cursorIndexOfIdCompetition);
          if (!_collectionMatches.containsKey(_tmpKey)) {
            _collectionMatches.put(_tmpKey, new ArrayList<Match>());
          }
        }
        _cursorIndexDao.moveToPosition(-1);
        __fetchRelationshipMatchesAscomAlletiaClubinModelMatch(_collectionMatches);
        final FullCompetition _result;
        // An empty result means no competition has this id, and the method then returns null
        // instead of an object.
        if(_cursorIndexDao.moveToFirst()) {
          final Competition _tmpCompetition;
          Competition _item;
          _item = new Competition();
          final int _tmpIdCompetition;
          _tmpIdCompetition = _cursorIndexDao.getInt(_cursorIndexOfIdCompetition);
          _item.setIdCompetition(_tmpIdCompetition);
          final String _tmpName;
          _tmpName = _cursorIndexDao.getString(_cursorIndexOfName);
          _item.setName(_tmpName);
          _tmpCompetition = _item;
          final ArrayList<Match> _tmpMatchesCollection = _collectionMatches.get(_cursorIndexDao.getLong(_cursorIndexOfIdCompetition));
          final FullCompetition _item_1;
          _item_1 = new FullCompetition();
          _item_1.competition = _tmpCompetition;
          _item_1.matches = _tmpMatchesCollection;
          _result = _item_1;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursorIndexDao.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FullCompetition>> getAllLive() {
    final String _sql = "SELECT * FROM Competition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to CompetitionMatch, Matches or Competition invalidates the LiveData and reruns
    // the callable below; the true flag runs that callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CompetitionMatch","Matches","Competition"}, true, new Callable<List<FullCompetition>>() {
      @Override
      public List<FullCompetition> call() throws Exception {
        // Runs on the LiveData's background refresh, not the caller's thread, and follows the same
        // two-pass load as getAll.
        __db.beginTransaction();
        try {
          final Cursor _cursorIndexDao = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfIdCompetition = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "idCompetition");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursorIndexDao, "name");
            final LongSparseArray<ArrayList<Match>> _collectionMatches = new LongSparseArray<ArrayList<Match>>();
            while (_cursorIndexDao.moveToNext()) {
              final long _tmpKey = _cursorIndexDao.getLong(_cursorIndexOfIdCompetition);
              if (!_collectionMatches.containsKey(_tmpKey)) {
                _collectionMatches.put(_tmpKey, new ArrayList<Match>());
              }
            }
            _cursorIndexDao.moveToPosition(-1);
            __fetchRelationshipMatchesAscomAlletiaClubinModelMatch(_collectionMatches);
            final List<FullCompetition> _result = new ArrayList<FullCompetition>(_cursorIndexDao.getCount());
            while (_cursorIndexDao.moveToNext()) {
              final Competition _tmpCompetition;
              Competition _item;
              _item = new Competition();
              final int _tmpIdCompetition;
              _tmpIdCompetition = _cursorIndexDao.getInt(_cursorIndexOfIdCompetition);
              _item.setIdCompetition(_tmpIdCompetition);
              final String _tmpName;
              _tmpName = _cursorIndexDao.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              _tmpCompetition = _item;
              final ArrayList<Match> _tmpMatchesCollection = _collectionMatches.get(_cursorIndexDao.getLong(_cursorIndexOfIdCompetition));
              final FullCompetition _item_1;
              _item_1 = new FullCompetition();
              _item_1.competition = _tmpCompetition;
              _item_1.matches = _tmpMatchesCollection;
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursorIndexDao.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is reused by every rerun of the callable, so it is only released once the
      // callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT skips rows whose idCompetition is NULL, so this counts competitions that have an id.
    final String _sql = "SELECT COUNT(idCompetition) FROM Competition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row; the 0 branch only covers a cursor that returns nothing.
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

  // Delegates to the interface's default insertRelation with no transaction opened here; atomicity
  // depends on that default method.
  @Override
  public void insertRelation(final WSCompetition competition) {
    CompetitionDao.DefaultImpls.insertRelation(CompetitionDao_Impl.this, competition);
  }

  // No type converters are needed because every column maps to a string, integer or boolean
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the matches linked to its competition id through
  // CompetitionMatch. Keys with no links keep their empty list.
  private void __fetchRelationshipMatchesAscomAlletiaClubinModelMatch(
      final LongSparseArray<ArrayList<Match>> _map) {
    // No parent rows means nothing to fetch, and skips building an empty IN () clause.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than SQLite allows as bind parameters: RelationUtil splits the map into smaller
    // chunks and calls this method again on each chunk, adding the results into the same lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipMatchesAscomAlletiaClubinModelMatch(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 24 Match columns in a fixed order, then the link's idCompetition as the 25th
    // column so each row can be routed to its competition.
    _stringBuilder.append("SELECT `Matches`.`idMatch` AS `idMatch`,`Matches`.`date` AS `date`,`Matches`.`matchName` AS `matchName`,`Matches`.`place` AS `place`,`Matches`.`pointsHome` AS `pointsHome`,`Matches`.`pointsAway` AS `pointsAway`,`Matches`.`homeTeam` AS `homeTeam`,`Matches`.`homeTeamUrlThumb` AS `homeTeamUrlThumb`,`Matches`.`awayTeam` AS `awayTeam`,`Matches`.`awayTeamUrlThumb` AS `awayTeamUrlThumb`,`Matches`.`status` AS `status`,`Matches`.`statusCode` AS `statusCode`,`Matches`.`isLiveMatch` AS `isLiveMatch`,`Matches`.`homeQuarters` AS `homeQuarters`,`Matches`.`awayQuarters` AS `awayQuarters`,`Matches`.`timer` AS `timer`,`Matches`.`urlImgCompetition` AS `urlImgCompetition`,`Matches`.`isLastMatch` AS `isLastMatch`,`Matches`.`isNextMatch` AS `isNextMatch`,`Matches`.`strUrlTicketing` AS `strUrlTicketing`,`Matches`.`strTextTicketButton` AS `strTextTicketButton`,`Matches`.`isHomeMatch` AS `isHomeMatch`,`Matches`.`urlTickets` AS `urlTickets`,`Matches`.`shouldShowMonth` AS `shouldShowMonth`,_junction.`idCompetition` FROM `CompetitionMatch` AS _junction INNER JOIN `Matches` ON (_junction.`idMatch` = `Matches`.`idMatch`) WHERE _junction.`idCompetition` IN (");
    final int _inputSize = _map.size();
    // One ? placeholder per key. For the keys 3 and 7 the query ends with IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order, filling the placeholders 1 to n.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Positions are hard-coded to the SELECT order above: 0 to 23 are Match fields and 24 is
      // _junction.idCompetition. Reordering the SELECT breaks these.
      final int _itemKeyIndex = 24;
      final int _cursorIndexOfIdMatch = 0;
      final int _cursorIndexOfDate = 1;
      final int _cursorIndexOfMatchName = 2;
      final int _cursorIndexOfPlace = 3;
      final int _cursorIndexOfPointsHome = 4;
      final int _cursorIndexOfPointsAway = 5;
      final int _cursorIndexOfHomeTeam = 6;
      final int _cursorIndexOfHomeTeamUrlThumb = 7;
      final int _cursorIndexOfAwayTeam = 8;
      final int _cursorIndexOfAwayTeamUrlThumb = 9;
      final int _cursorIndexOfStatus = 10;
      final int _cursorIndexOfStatusCode = 11;
      final int _cursorIndexOfIsLiveMatch = 12;
      final int _cursorIndexOfHomeQuarters = 13;
      final int _cursorIndexOfAwayQuarters = 14;
      final int _cursorIndexOfTimer = 15;
      final int _cursorIndexOfUrlImgCompetition = 16;
      final int _cursorIndexOfIsLastMatch = 17;
      final int _cursorIndexOfIsNextMatch = 18;
      final int _cursorIndexOfStrUrlTicketing = 19;
      final int _cursorIndexOfStrTextTicketButton = 20;
      final int _cursorIndexOfIsHomeMatch = 21;
      final int _cursorIndexOfUrlTickets = 22;
      final int _cursorIndexOfShouldShowMonth = 23;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row goes to the list of the competition it is linked to. A match linked to two
        // requested competitions shows up in both lists as separate objects.
        final ArrayList<Match> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key is not in the map are skipped; this can occur when a chunk from the split
        // path above holds only part of the keys.
        if (_tmpRelation != null) {
          final Match _item_1;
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
          // A NULL column gives a null Boolean, while 0 and any other value give false and true,
          // mirroring the three states written by the insert adapter.
          if (_cursor.isNull(_cursorIndexOfIsHomeMatch)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeMatch);
          }
          if(_tmp_3 == null) {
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
          // The constructor takes every column except shouldShowMonth, which is set through its
          // setter right after.
          _item_1 = new Match(_tmpIdMatch,_tmpDate,_tmpMatchName,_tmpPlace,_tmpPointsHome,_tmpPointsAway,_tmpHomeTeam,_tmpHomeTeamUrlThumb,_tmpAwayTeam,_tmpAwayTeamUrlThumb,_tmpStatus,_tmpStatusCode,_tmpIsLiveMatch,_tmpHomeQuarters,_tmpAwayQuarters,_tmpTimer,_tmpUrlImgCompetition,_tmpIsLastMatch,_tmpIsNextMatch,_tmpStrUrlTicketing,_tmpStrTextTicketButton,_tmpIsHomeMatch,_tmpUrlTickets);
          final boolean _tmpShouldShowMonth;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShouldShowMonth);
          _tmpShouldShowMonth = _tmp_4 != 0;
          _item_1.setShouldShowMonth(_tmpShouldShowMonth);
          // The match is appended in cursor order; the SQL has no ORDER BY, so list order is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

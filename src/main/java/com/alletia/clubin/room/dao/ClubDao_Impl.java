/*
 * Stores Club rows and reads a club together with its Player, Info, SocialNetwork and Sponsor
 * rows, all linked through a clubId column equal to the club's idClub. The constructor builds the
 * insert and delete adapters and a shared whole-table DELETE once. Each write method runs in its
 * own transaction. getFromId returns a LiveData that reloads the whole FullClub whenever any of
 * the five tables changes. It reads the club row and then runs one child query per related table,
 * all inside a single transaction. The other reads are plain cursor walks over the Club table that
 * reuse the Club converter.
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

import com.alletia.clubin.model.Club;
import com.alletia.clubin.model.FullClub;
import com.alletia.clubin.model.Info;
import com.alletia.clubin.model.Player;
import com.alletia.clubin.model.SocialNetwork;
import com.alletia.clubin.model.Sponsor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubDao_Impl implements ClubDao {
  // Shared by all methods for transactions, queries and the invalidation tracker.
  private final RoomDatabase __db;

  // INSERT OR REPLACE, so inserting a club whose idClub matches an existing row replaces that row.
  // Only the three Club columns are written. Related Player, Info, SocialNetwork and Sponsor rows
  // are not touched by this adapter.
  private final EntityInsertionAdapter<Club> __insertionAdapterOfClub;
  // Deletes by idClub alone. No DELETE is issued here for Player, Info, SocialNetwork or Sponsor
  // rows.
  private final EntityDeletionOrUpdateAdapter<Club> __deletionAdapterOfClub;
  // A compiled DELETE of the whole Club table, acquired and released around each empty() call.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public ClubDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClub = new EntityInsertionAdapter<Club>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Club` (`idClub`,`urlImgClub`,`urlClub`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Club value) {
        // Parameters follow the INSERT column order: 1 idClub, 2 urlImgClub, 3 urlClub. Both URLs
        // may be null and are then stored as SQL NULL.
        stmt.bindLong(1, value.getIdClub());
        if (value.getUrlImgClub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlImgClub());
        }
        if (value.getUrlClub() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlClub());
        }
      }
    };
    this.__deletionAdapterOfClub = new EntityDeletionOrUpdateAdapter<Club>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Club` WHERE `idClub` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Club value) {
        stmt.bindLong(1, value.getIdClub());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Club";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Club... items) {
    // The transaction makes the batch all-or-nothing. If any insert throws, endTransaction runs
    // without setTransactionSuccessful and the whole call rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClub.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Club> items) {
    // Same as the varargs overload. An empty list runs no INSERT.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClub.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<FullClub> getFromId(final int id) {
    final String _sql = "SELECT * FROM Club WHERE idClub = ?";
    // A pooled query with one argument slot. It stays bound to the id for the life of the LiveData
    // and is released in finalize, because each rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Observes the child tables as well as Club, so adding or changing a player, for example, also
    // reloads the FullClub. The true flag asks the tracker to run the callable in a transaction;
    // call() also opens one itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Player", "Info", "SocialNetwork", "Sponsor", "Club"}, true, new Callable<FullClub>() {
      @Override
      @Nullable
      public FullClub call() throws Exception {
        // The club row and its four child lists are read inside one transaction, so a write can't
        // land between the queries and leave a FullClub with mismatched parts.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final FullClub _result;
            // Only the first Club row is used. An id with no club yields a null FullClub, and none
            // of the child queries run.
            if (_cursor.moveToFirst()) {
              _result = new FullClub();
              final Club _club = __entityCursorConverterClub(_cursor);
              _result.setClub(_club);
              // Each child list comes from a separate query keyed by the club's idClub. For club
              // 7, for example, four queries run with 7 bound, and a club with no players gets an
              // empty list, not null.
              _result.setPlayers(__fetchRelationshipPlayer(_club.getIdClub()));
              _result.setInfo(__fetchRelationshipInfo(_club.getIdClub()));
              _result.setSocial(__fetchRelationshipSocialNetwork(_club.getIdClub()));
              _result.setSponsors(__fetchRelationshipSponsor(_club.getIdClub()));
            } else {
              _result = null;
            }
            // Marked successful before returning. This read-only transaction has nothing to
            // commit; marking it just lets endTransaction finish without a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every Player whose clubId equals the key, in whatever order the query returns them. It
  // runs on the caller's transaction and does not open its own.
  private List<Player> __fetchRelationshipPlayer(final long _key) {
    final String _sql = "SELECT * FROM `Player` WHERE `clubId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _key);
    // The query runs in the transaction opened by getFromId's callable, so it sees the same state
    // as the club row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterPlayer(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all Info rows for the club, using the same query-and-convert steps as the Player
  // fetch.
  private List<Info> __fetchRelationshipInfo(final long _key) {
    final String _sql = "SELECT * FROM `Info` WHERE `clubId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Info> _result = new ArrayList<Info>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all SocialNetwork rows for the club. The converter reads the order column, but the
  // query applies no ORDER BY.
  private List<SocialNetwork> __fetchRelationshipSocialNetwork(final long _key) {
    final String _sql = "SELECT * FROM `SocialNetwork` WHERE `clubId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SocialNetwork> _result = new ArrayList<SocialNetwork>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSocialNetwork(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all Sponsor rows for the club. No rows gives an empty list.
  private List<Sponsor> __fetchRelationshipSponsor(final long _key) {
    final String _sql = "SELECT * FROM `Sponsor` WHERE `clubId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Sponsor> _result = new ArrayList<Sponsor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSponsor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Club> getAll() {
    final String _sql = "SELECT * FROM Club";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Blocking read of every club. Only Club columns are loaded, with no related rows, unlike
    // getFromId.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Preallocated to the row count. An empty table returns an empty list.
      final List<Club> _result = new ArrayList<Club>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Club _item;
        _item = __entityCursorConverterClub(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Club>> getAllLive() {
    final String _sql = "SELECT * FROM Club";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Watches only the Club table, so changes to Player or other child tables do not rerun this
    // query. The false flag runs it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Club"}, false, new Callable<List<Club>>() {
      @Override
      @Nullable
      public List<Club> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Club> _result = new ArrayList<Club>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Club _item;
            _item = __entityCursorConverterClub(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every rerun of the callable, so it is returned to the pool only
      // here, after the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Club... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the idClub-only DELETE once per item within this transaction. An unknown idClub
      // deletes nothing.
      __deletionAdapterOfClub.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Club> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClub.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back even if the delete or the commit throws.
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
    final String _sql = "SELECT COUNT(*) FROM Club";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, 0 for an empty table, so the else branch only guards
      // against a cursor with no row.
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
  public void replaceAllWith(final List<Club> items) {
    // Calls the interface's default replaceAllWith inside one transaction, so all the calls it
    // makes on this DAO commit or roll back as one unit.
    __db.beginTransaction();
    try {
      ClubDao.DefaultImpls.replaceAllWith(ClubDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Club __entityCursorConverterClub(final Cursor _cursor) {
    final Club _entity;
    // Columns are located by name, so the converter accepts any row set containing these columns.
    // A missing column throws rather than returning a half-filled Club.
    final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
    final int _cursorIndexOfUrlImgClub = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImgClub");
    final int _cursorIndexOfUrlClub = CursorUtil.getColumnIndexOrThrow(_cursor, "urlClub");
    final int _tmpIdClub;
    // The int idClub is widened to long when passed to the relationship fetches, so any id read
    // here binds unchanged.
    _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
    final String _tmpUrlImgClub;
    if (_cursor.isNull(_cursorIndexOfUrlImgClub)) {
      _tmpUrlImgClub = null;
    } else {
      _tmpUrlImgClub = _cursor.getString(_cursorIndexOfUrlImgClub);
    }
    final String _tmpUrlClub;
    if (_cursor.isNull(_cursorIndexOfUrlClub)) {
      _tmpUrlClub = null;
    } else {
      _tmpUrlClub = _cursor.getString(_cursorIndexOfUrlClub);
    }
    _entity = new Club(_tmpIdClub,_tmpUrlImgClub,_tmpUrlClub);
    return _entity;
  }

  private Info __entityCursorConverterInfo(final Cursor _cursor) {
    final Info _entity;
    // The Info column is infoId, not id. title and htmlDesc are read without an isNull test.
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

  private Player __entityCursorConverterPlayer(final Cursor _cursor) {
    final Player _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
    final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
    final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    // The column is named order. This converter looks it up by name; the SELECT uses * and never
    // names it.
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpNumber;
    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpSurname;
    _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    final int _tmpWeight;
    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
    final int _tmpHeight;
    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
    final String _tmpBirthdate;
    // birthdate, twitter, instagram and gender are the only Player text fields checked for NULL.
    // The other text fields are read with a plain getString.
    if (_cursor.isNull(_cursorIndexOfBirthdate)) {
      _tmpBirthdate = null;
    } else {
      _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
    }
    final String _tmpPosition;
    _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
    final String _tmpNickname;
    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
    final String _tmpTwitter;
    if (_cursor.isNull(_cursorIndexOfTwitter)) {
      _tmpTwitter = null;
    } else {
      _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
    }
    final String _tmpInstagram;
    if (_cursor.isNull(_cursorIndexOfInstagram)) {
      _tmpInstagram = null;
    } else {
      _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
    }
    final String _tmpGender;
    if (_cursor.isNull(_cursorIndexOfGender)) {
      _tmpGender = null;
    } else {
      _tmpGender = _cursor.getString(_cursorIndexOfGender);
    }
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    // The constructor's argument order must match Player's constructor exactly. Swapping two
    // adjacent String columns, for example name and surname, would compile and silently mix up the
    // fields.
    _entity = new Player(_tmpId,_tmpNumber,_tmpName,_tmpSurname,_tmpUrlImg,_tmpWeight,_tmpHeight,_tmpBirthdate,_tmpPosition,_tmpNickname,_tmpTwitter,_tmpInstagram,_tmpGender,_tmpOrder,_tmpClubId);
    return _entity;
  }

  private SocialNetwork __entityCursorConverterSocialNetwork(final Cursor _cursor) {
    final SocialNetwork _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpTitle;
    // title, url and urlImg are nullable here, so a NULL column becomes null instead of going
    // through getString.
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpUrl;
    if (_cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpUrlImg;
    if (_cursor.isNull(_cursorIndexOfUrlImg)) {
      _tmpUrlImg = null;
    } else {
      _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    }
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    _entity = new SocialNetwork(_tmpId,_tmpTitle,_tmpUrl,_tmpUrlImg,_tmpClubId,_tmpOrder);
    return _entity;
  }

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
    // Every Sponsor text column is read with a plain getString and no isNull test.
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpUrl;
    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    _entity = new Sponsor(_tmpId,_tmpName,_tmpUrl,_tmpUrlImg,_tmpClubId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

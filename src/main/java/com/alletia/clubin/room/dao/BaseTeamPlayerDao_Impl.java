/*
 * Stores and reads BaseTeamPlayer rows in the BaseTeamPlayer table through Room. The constructor
 * prepares three reusable pieces on one RoomDatabase: an insert-or-replace adapter, a delete-by-id
 * adapter and a shared delete-all statement. The insert, delete and empty methods wrap these in a
 * begin, mark-successful, end transaction, so a failure rolls back the whole batch. getFromId,
 * getAll and getCount query on the calling thread. getFromClubId and getAllLive return LiveData
 * that the invalidation tracker re-queries when the table changes, and every row read is mapped by
 * one private converter. save and replaceAllWith run the interface's default bodies inside one
 * transaction.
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

import com.alletia.clubin.datamanager.TeamPlayersResponse;
import com.alletia.clubin.model.BaseTeamPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseTeamPlayerDao_Impl implements BaseTeamPlayerDao {
  // Database that every statement, cursor and transaction here goes through; the three adapters
  // below are built on it as well.
  private final RoomDatabase __db;

  // Writes one full row per player and is shared by both insert overloads.
  private final EntityInsertionAdapter<BaseTeamPlayer> __insertionAdapterOfBaseTeamPlayer;
  // Removes rows matched only by id, so the other fields of a passed player play no part in which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<BaseTeamPlayer> __deletionAdapterOfBaseTeamPlayer;
  // Compiled once and lent out through acquire and release, so empty() does not prepare its SQL
  // again on each call.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BaseTeamPlayerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseTeamPlayer = new EntityInsertionAdapter<BaseTeamPlayer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique key instead of failing the insert,
        // so inserting a player whose id already exists updates that row. The column order here
        // must match bind indexes 1 to 16 below.
        return "INSERT OR REPLACE INTO `BaseTeamPlayer` (`id`,`nickname`,`weight`,`height`,`order`,`number`,`name`,`surname`,`urlImg`,`birthdate`,`position`,`type`,`gender`,`twitter`,`instagram`,`clubId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BaseTeamPlayer value) {
        // Indexes are 1-based and follow the column list. Each bindString target must be non-null,
        // since bindString rejects null; only urlImg, twitter and instagram have a bindNull
        // branch.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getNickname());
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, value.getHeight());
        stmt.bindLong(5, value.getOrder());
        stmt.bindString(6, value.getNumber());
        stmt.bindString(7, value.getName());
        stmt.bindString(8, value.getSurname());
        // A null image URL is stored as SQL NULL, and the converter's isNull check turns it back
        // into null.
        if (value.getUrlImg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrlImg());
        }
        stmt.bindString(10, value.getBirthdate());
        stmt.bindString(11, value.getPosition());
        stmt.bindString(12, value.getType());
        stmt.bindString(13, value.getGender());
        if (value.getTwitter() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTwitter());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInstagram());
        }
        stmt.bindLong(16, value.getClubId());
      }
    };
    this.__deletionAdapterOfBaseTeamPlayer = new EntityDeletionOrUpdateAdapter<BaseTeamPlayer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A player whose id is not in the table deletes nothing and raises no error.
        return "DELETE FROM `BaseTeamPlayer` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BaseTeamPlayer value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so it clears the players of every club.
        final String _query = "DELETE FROM BaseTeamPlayer";
        return _query;
      }
    };
  }

  @Override
  public void save(final TeamPlayersResponse teamPlayersResponse) {
    // Opened before the default body runs, so any writes it makes through this DAO commit or roll
    // back as one unit. endTransaction rolls back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      BaseTeamPlayerDao.DefaultImpls.save(BaseTeamPlayerDao_Impl.this, teamPlayersResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BaseTeamPlayer... items) {
    // Refuses to run while a suspending Room transaction is active, because this method opens its
    // own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is bound and executed in turn inside the one transaction, so an exception part
      // way through leaves none of the batch written.
      __insertionAdapterOfBaseTeamPlayer.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<BaseTeamPlayer> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs overload; an empty list just opens and commits an empty transaction.
      __insertionAdapterOfBaseTeamPlayer.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BaseTeamPlayer getFromId(final int id) {
    final String _sql = "SELECT * FROM BaseTeamPlayer WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BaseTeamPlayer _result;
      // With no matching row this returns null rather than throwing; if several rows matched, only
      // the first would be mapped.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterBaseTeamPlayer(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is handed back to Room's pool even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BaseTeamPlayer> getAll() {
    final String _sql = "SELECT * FROM BaseTeamPlayer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<BaseTeamPlayer> _result = new ArrayList<BaseTeamPlayer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseTeamPlayer _item;
        _item = __entityCursorConverterBaseTeamPlayer(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BaseTeamPlayer>> getFromClubId(final int id) {
    // Players of one club, sorted by number. Number is bound as a string, so if the column holds
    // text the order is textual: "10" sorts before "2".
    final String _sql = "SELECT * FROM BaseTeamPlayer WHERE clubId = ? ORDER BY number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The statement is acquired once and reused on every re-query; the tracker reruns call() when
    // BaseTeamPlayer is invalidated, and false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BaseTeamPlayer"}, false, new Callable<List<BaseTeamPlayer>>() {
      @Override
      @Nullable
      public List<BaseTeamPlayer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BaseTeamPlayer> _result = new ArrayList<BaseTeamPlayer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseTeamPlayer _item;
            _item = __entityCursorConverterBaseTeamPlayer(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because later refreshes reuse the same statement.
          _cursor.close();
        }
      }

      // The shared statement is released only when the garbage collector finalizes this callable,
      // not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BaseTeamPlayer>> getAllLive() {
    final String _sql = "SELECT * FROM BaseTeamPlayer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Same observable pattern as getFromClubId but with no filter and no ORDER BY, so rows come in
    // whatever order SQLite returns.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BaseTeamPlayer"}, false, new Callable<List<BaseTeamPlayer>>() {
      @Override
      @Nullable
      public List<BaseTeamPlayer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BaseTeamPlayer> _result = new ArrayList<BaseTeamPlayer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseTeamPlayer _item;
            _item = __entityCursorConverterBaseTeamPlayer(_cursor);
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
  public void delete(final BaseTeamPlayer... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and adds up the rows affected; that count is
      // dropped here.
      __deletionAdapterOfBaseTeamPlayer.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BaseTeamPlayer> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseTeamPlayer.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and returned in the outer finally, so the shared statement
    // comes back even when begin, execute or commit throws.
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
    final String _sql = "SELECT COUNT(*) FROM BaseTeamPlayer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row; the zero branch only covers an empty
      // cursor.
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
  public void replaceAllWith(final List<BaseTeamPlayer> items) {
    __db.beginTransaction();
    try {
      // Runs the interface's default replaceAllWith inside this transaction, so a failure part way
      // through leaves the old rows in place instead of a half-replaced table.
      BaseTeamPlayerDao.DefaultImpls.replaceAllWith(BaseTeamPlayerDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the row the cursor currently points at, so callers must position it first. Column indexes
  // are looked up by name on every call, and a missing column throws IllegalArgumentException
  // instead of reading the wrong field.
  private BaseTeamPlayer __entityCursorConverterBaseTeamPlayer(final Cursor _cursor) {
    final BaseTeamPlayer _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
    final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
    final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpNickname;
    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
    final int _tmpWeight;
    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
    final int _tmpHeight;
    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    final String _tmpNumber;
    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpSurname;
    _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
    final String _tmpUrlImg;
    // Only the three optional columns are null-checked, matching the bindNull branches in the
    // insert adapter.
    if (_cursor.isNull(_cursorIndexOfUrlImg)) {
      _tmpUrlImg = null;
    } else {
      _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    }
    final String _tmpBirthdate;
    _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
    final String _tmpPosition;
    _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
    final String _tmpType;
    _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpGender;
    _tmpGender = _cursor.getString(_cursorIndexOfGender);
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
    final int _tmpClubId;
    _tmpClubId = _cursor.getInt(_cursorIndexOfClubId);
    // Arguments follow the table's column order. Swapping two String arguments, such as name and
    // surname, would still compile but mix up the fields.
    _entity = new BaseTeamPlayer(_tmpId,_tmpNickname,_tmpWeight,_tmpHeight,_tmpOrder,_tmpNumber,_tmpName,_tmpSurname,_tmpUrlImg,_tmpBirthdate,_tmpPosition,_tmpType,_tmpGender,_tmpTwitter,_tmpInstagram,_tmpClubId);
    return _entity;
  }

  // Lists the type converters this DAO depends on: none, since every field maps straight to an int
  // or String column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

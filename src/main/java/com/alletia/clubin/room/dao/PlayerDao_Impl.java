/*
 * Stores and reads Player rows through the RoomDatabase passed to the constructor. The constructor
 * prepares an insert-or-replace, a delete keyed on id and a delete-all statement once, for reuse.
 * Each write runs inside its own transaction, so a batch commits or rolls back whole. Reads map
 * each cursor row through a single Player mapper, then close the cursor and release the pooled
 * query in finally blocks. getAllLive queries again whenever the Player table is written, and
 * replaceAllWith runs the interface's default logic inside one transaction.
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

import com.alletia.clubin.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  // The single database that all statements, queries and transactions here share.
  private final RoomDatabase __db;

  // Built once and reused by both insert overloads.
  private final EntityInsertionAdapter<Player> __insertionAdapterOfPlayer;
  private final EntityDeletionOrUpdateAdapter<Player> __deletionAdapterOfPlayer;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public PlayerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Player>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `order` must stay in backticks because ORDER is an SQL keyword, and unquoted it would
        // break the statement. OR REPLACE makes a Player with an existing id overwrite that row.
        // The fifteen placeholders are bound in the same order below.
        return "INSERT OR REPLACE INTO `Player` (`id`,`number`,`name`,`surname`,`urlImg`,`weight`,`height`,`birthdate`,`position`,`nickname`,`twitter`,`instagram`,`gender`,`order`,`clubId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Player value) {
        stmt.bindLong(1, value.getId());
        // number is stored as text rather than an integer, so a value keeps its exact characters;
        // "07", for example, keeps its leading zero.
        stmt.bindString(2, value.getNumber());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSurname());
        stmt.bindString(5, value.getUrlImg());
        // weight and height are integers, bound with bindLong here and read back with getInt by
        // the mapper.
        stmt.bindLong(6, value.getWeight());
        stmt.bindLong(7, value.getHeight());
        // birthdate, twitter, instagram and gender are the only fields checked for null and stored
        // as SQL NULL. Every other text getter is bound directly and must not return null.
        if (value.getBirthdate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBirthdate());
        }
        stmt.bindString(9, value.getPosition());
        stmt.bindString(10, value.getNickname());
        if (value.getTwitter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTwitter());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstagram());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        // order and clubId are primitive integers, so these columns are never NULL.
        stmt.bindLong(14, value.getOrder());
        stmt.bindLong(15, value.getClubId());
      }
    };
    this.__deletionAdapterOfPlayer = new EntityDeletionOrUpdateAdapter<Player>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone, whatever the other fields hold.
        return "DELETE FROM `Player` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Player value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this removes every Player row in one statement.
        final String _query = "DELETE FROM Player";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Player... items) {
    // Room check that stops this blocking call from running inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one player fails partway, the players inserted before it are rolled back too.
      __insertionAdapterOfPlayer.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. If setTransactionSuccessful was not reached, the batch is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Player> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayer.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Player getFromId(final int id) {
    // Null is returned when no Player has that id.
    final String _sql = "SELECT * FROM Player WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Player _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterPlayer(_cursor);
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
  public List<Player> getAll() {
    // There is no ORDER BY, so the order column is not applied: rows come in SQLite's order, and
    // any sorting falls to the caller.
    final String _sql = "SELECT * FROM Player";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Never null; an empty table gives an empty list.
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Player _item;
        _item = __entityCursorConverterPlayer(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Player>> getAllLive() {
    final String _sql = "SELECT * FROM Player";
    // Acquired once and reused by every run of the callable below; it is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Runs the callable again whenever the Player table is written through this database, for
    // example by insert, delete or empty. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Player"}, false, new Callable<List<Player>>() {
      @Override
      @Nullable
      public List<Player> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Player _item;
            _item = __entityCursorConverterPlayer(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, so the shared query survives for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query when the callable is garbage-collected, after the LiveData can
        // no longer run it.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Player... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE by id for each item inside the transaction. An id with no stored row
      // changes nothing.
      __deletionAdapterOfPlayer.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Player> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlayer.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even when the delete throws.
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
    final String _sql = "SELECT COUNT(*) FROM Player";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always yields one row, so the 0 branch only covers an empty cursor.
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
  public void replaceAllWith(final List<Player> items) {
    // The interface's default replaceAllWith runs as one transaction, so its steps commit or roll
    // back together. Any transactions opened by this class's methods that it calls nest inside.
    __db.beginTransaction();
    try {
      PlayerDao.DefaultImpls.replaceAllWith(PlayerDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the current cursor row into a Player, looking up each column index by name on every call;
  // a missing column throws. The lookup passes "order" as a plain name, so no quoting is needed
  // here.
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
    // Each nullable column is tested with isNull, so a stored NULL comes back as null, mirroring
    // the bindNull calls on insert.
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
    // The argument order must match the Player constructor exactly. Swapping two same-typed
    // values, such as name and surname or weight and height, would compile but store fields in the
    // wrong place.
    _entity = new Player(_tmpId,_tmpNumber,_tmpName,_tmpSurname,_tmpUrlImg,_tmpWeight,_tmpHeight,_tmpBirthdate,_tmpPosition,_tmpNickname,_tmpTwitter,_tmpInstagram,_tmpGender,_tmpOrder,_tmpClubId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every Player field maps to a plain integer or text
    // column.
    return Collections.emptyList();
  }
}

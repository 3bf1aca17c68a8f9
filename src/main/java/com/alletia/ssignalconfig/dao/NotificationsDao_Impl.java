/*
 * Runs the NotificationsDao queries on the notifications table. It binds AirlaunchNotification
 * fields to SQL parameters and turns cursor rows back into objects. The constructor prepares
 * entity adapters for insert, update and delete, plus one reusable statement for each fixed UPDATE
 * or DELETE query. Every write runs inside a database transaction. Reads come in three forms:
 * blocking calls, LiveData and Flow. The last two re-run their query each time the invalidation
 * tracker reports a write to notifications. Lists are ordered by id descending, and ids are
 * compared as text.
 */
package com.alletia.ssignalconfig.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.ssignalconfig.model.AirlaunchNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so saving an id that already exists overwrites
  // the stored row, including its isNew flag.
  private final EntityInsertionAdapter<AirlaunchNotification> __insertionAdapterOfAirlaunchNotification;
  // Matches rows by id alone; the other fields of the objects passed in play no part.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __deletionAdapterOfAirlaunchNotification;
  // Rewrites every column of the row whose id matches. An object with no stored row changes
  // nothing and is not inserted.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __updateAdapterOfAirlaunchNotification;
  // Each of these statements is acquired before one call and released after it, so later calls
  // reuse the compiled query.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldNotificacions;
  private final SharedSQLiteStatement __preparedStmtOfMarkAllNonWebViewAsRead;
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;
  private final SharedSQLiteStatement __preparedStmtOfMarkAsReadByNotificationId;

  public NotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirlaunchNotification = new EntityInsertionAdapter<AirlaunchNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `notifications` (`id`,`descripcio`,`title`,`date`,`code`,`value`,`urlImg`,`isNew`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AirlaunchNotification value) {
        // Parameters 1 to 8 follow the column list of the INSERT, one per field.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDescripcio());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getDate());
        stmt.bindString(5, value.getCode());
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, value.getUrlImg());
        // SQLite has no boolean type, so isNew is stored as 1 or 0. The cursor converter reads
        // back any value other than 0 as true.
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfAirlaunchNotification = new EntityDeletionOrUpdateAdapter<AirlaunchNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AirlaunchNotification value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfAirlaunchNotification = new EntityDeletionOrUpdateAdapter<AirlaunchNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `notifications` SET `id` = ?,`descripcio` = ?,`title` = ?,`date` = ?,`code` = ?,`value` = ?,`urlImg` = ?,`isNew` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AirlaunchNotification value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDescripcio());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getDate());
        stmt.bindString(5, value.getCode());
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, value.getUrlImg());
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The ninth parameter is the WHERE key. It is the same id bound to the first parameter, so
        // the row keeps its key.
        stmt.bindString(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteOldNotificacions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps the max rows that come first in id DESC order and deletes the rest. Ids are TEXT
        // and compare as text: with ids "9", "10", "11" and max 2, "9" and "11" stay and "10" is
        // deleted. A max of 0 empties the table, because NOT IN an empty list matches every row. A
        // negative max means no limit in SQLite, so nothing is deleted.
        final String _query = "DELETE FROM notifications WHERE id NOT IN (SELECT id FROM notifications ORDER BY id DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllNonWebViewAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose code is exactly 'openWv' keep their isNew value; every other row is marked
        // read.
        final String _query = "UPDATE notifications SET isNew = 0 WHERE code != 'openWv'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE notifications SET isNew = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsReadByNotificationId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id with no matching row updates nothing and raises no error.
        final String _query = "UPDATE notifications SET isNew = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteOldNotificacions(final int max) {
    // A blocking call: Room refuses it while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldNotificacions.acquire();
    int _argIndex = 1;
    // max fills the LIMIT of the subquery.
    _stmt.bindLong(_argIndex, max);
    try {
      // setTransactionSuccessful is reached only when the statement does not throw. endTransaction
      // in the finally block then commits, or rolls back after a failure.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even when the transaction throws, so the shared statement is always handed back for
      // reuse.
      __preparedStmtOfDeleteOldNotificacions.release(_stmt);
    }
  }

  @Override
  public void save(final List<AirlaunchNotification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any item also undoes the
      // items inserted before it. When the list holds the same id twice, the later entry is the
      // one stored.
      __insertionAdapterOfAirlaunchNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<AirlaunchNotification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per object, all within this transaction.
      __updateAdapterOfAirlaunchNotification.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AirlaunchNotification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each object's row by id within this transaction. Ids with no stored row are
      // skipped without error.
      __deletionAdapterOfAirlaunchNotification.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getCountLive() {
    // COUNT(*) always returns one row, so the count is 0 when no row is new.
    final String _sql = "SELECT COUNT(*) FROM notifications WHERE isNew = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // While the LiveData has an active observer, call re-runs after every write to notifications
    // that the tracker reports. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getInt(0); }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is kept for as long as this callable lives, because the LiveData may run
      // it again at any time. It is released only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getCountFlow() {
    final String _sql = "SELECT COUNT(*) FROM notifications WHERE isNew = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Emits a fresh count after each write to notifications, for as long as the Flow is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"notifications"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getInt(0); }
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
  public Flow<List<AirlaunchNotification>> getAllFlow() {
    // Newest first by id, with ids compared as text, as in deleteOldNotificacions.
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"notifications"}, new Callable<List<AirlaunchNotification>>() {
      @Override
      @Nullable
      public List<AirlaunchNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<AirlaunchNotification> _result = new ArrayList<AirlaunchNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterAirlaunchNotification(_cursor));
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
  public LiveData<List<AirlaunchNotification>> getAllLive() {
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<List<AirlaunchNotification>>() {
      @Override
      @Nullable
      public List<AirlaunchNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AirlaunchNotification> _result = new ArrayList<AirlaunchNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterAirlaunchNotification(_cursor));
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
  public List<AirlaunchNotification> getAll() {
    // A blocking read of every row. Unlike the observable versions, it releases its query object
    // in the finally block as soon as it returns.
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AirlaunchNotification> _result = new ArrayList<AirlaunchNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterAirlaunchNotification(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AirlaunchNotification get(final String id) {
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // id goes in as a bound parameter, so its characters are never read as SQL.
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AirlaunchNotification _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterAirlaunchNotification(_cursor);
      } else {
        // A missing id throws instead of returning null, so callers must know that the row exists
        // or catch the exception.
        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <" + "AirlaunchNotification" + ">.");
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AirlaunchNotification getLastNotificacio() {
    // The first row in descending text order of id, or null when the table is empty.
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AirlaunchNotification _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterAirlaunchNotification(_cursor);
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
  public void markAllNonWebViewAsRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllNonWebViewAsRead.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllNonWebViewAsRead.release(_stmt);
    }
  }

  @Override
  public void markAllAsRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllAsRead.release(_stmt);
    }
  }

  @Override
  public void markAsReadByNotificationId(final String notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsReadByNotificationId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, notificationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAsReadByNotificationId.release(_stmt);
    }
  }

  // Builds one AirlaunchNotification from the cursor's current row. Column positions are looked up
  // by name on every call, so the SELECT * column order does not matter, and a missing column
  // throws.
  private AirlaunchNotification __entityCursorConverterAirlaunchNotification(final Cursor _cursor) {
    final AirlaunchNotification _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
    final String _tmpId;
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpDescripcio;
    _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final String _tmpCode;
    _tmpCode = _cursor.getString(_cursorIndexOfCode);
    final String _tmpValue;
    _tmpValue = _cursor.getString(_cursorIndexOfValue);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    final boolean _tmpIsNew;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfIsNew);
    _tmpIsNew = _tmp != 0;
    // The constructor arguments follow the table's column order.
    _entity = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is text or an integer flag.
    // AirlaunchDB_Impl registers this empty list for NotificationsDao.
    return Collections.emptyList();
  }
}

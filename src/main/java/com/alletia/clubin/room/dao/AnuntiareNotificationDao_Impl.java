/*
 * Room DAO implementation for AnuntiareNotification rows, offering blocking, LiveData, Flow and
 * suspending versions of the same reads and writes. Reads return only notifications whose date is
 * not later than CURRENT_TIMESTAMP, newest first. The extra field travels as a string through
 * AnuntiareNotificationConverters in both directions. Inserts replace rows with the same id and
 * deletes match by id. empty and emptySuspend remove rows dated before the current timestamp
 * rather than the whole table. Suspending methods hand their work to CoroutinesRoom.execute,
 * writes inside a transaction, and Flow and LiveData queries re-run whenever the table is
 * invalidated.
 */
package com.alletia.clubin.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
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

import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification;
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotificationConverters;
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotificationExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnuntiareNotificationDao_Impl implements AnuntiareNotificationDao {
  // The database all queries, transactions and invalidation tracking use.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnuntiareNotification> __insertionAdapterOfAnuntiareNotification;
  private final EntityDeletionOrUpdateAdapter<AnuntiareNotification> __deletionAdapterOfAnuntiareNotification;
  // The blocking empty and emptySuspend each hold their own copy of the same DELETE, so each
  // reuses its own compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;
  private final SharedSQLiteStatement __preparedStmtOfEmptySuspend;
  // Converts the extra field to and from its stored string; each DAO creates its own instance.
  private final AnuntiareNotificationConverters __anuntiareNotificationConverters = new AnuntiareNotificationConverters();

  public AnuntiareNotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnuntiareNotification = new EntityInsertionAdapter<AnuntiareNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE: a notification whose id already exists overwrites the stored row, so
        // inserting the same list twice leaves one row per id.
        return "INSERT OR REPLACE INTO `AnuntiareNotification` (`id`,`title`,`description`,`image`,`url`,`date`,`extra`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AnuntiareNotification value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        // image is nullable and stored as SQL NULL when absent; the other text columns are bound
        // as strings directly.
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        stmt.bindString(5, value.getUrl());
        stmt.bindString(6, value.getDate());
        // The extras object becomes a string through the converter; a null result is stored as
        // NULL.
        final String _tmp7 = __anuntiareNotificationConverters.fromNotificationExtras(value.getExtra());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
      }
    };
    this.__deletionAdapterOfAnuntiareNotification = new EntityDeletionOrUpdateAdapter<AnuntiareNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AnuntiareNotification` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AnuntiareNotification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes rows whose date sorts before SQLite's CURRENT_TIMESTAMP, a UTC text in the form
        // YYYY-MM-DD HH:MM:SS. The comparison is between strings, so it follows chronological
        // order for dates stored in that same form.
        final String _query = "DELETE FROM AnuntiareNotification WHERE date < CURRENT_TIMESTAMP";
        return _query;
      }
    };
    this.__preparedStmtOfEmptySuspend = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same DELETE as the blocking version, kept as a separate statement for emptySuspend.
        final String _query = "DELETE FROM AnuntiareNotification WHERE date < CURRENT_TIMESTAMP";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<AnuntiareNotification>> getAllFlow() {
    // Rows dated after now are left out, newest first. A future-dated row shows up in a later
    // emission only once its time has passed and some change to the table re-runs the query.
    final String _sql = "SELECT * FROM AnuntiareNotification WHERE date <= CURRENT_TIMESTAMP ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Emits a fresh list each time the table is invalidated while the Flow is collected; false
    // means the query runs without a wrapping transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AnuntiareNotification"}, new Callable<List<AnuntiareNotification>>() {
      @Override
      @Nullable
      public List<AnuntiareNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnuntiareNotification> _result = new ArrayList<AnuntiareNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnuntiareNotification _item;
            _item = __entityCursorConverterAnuntiareNotification(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every emission of the Flow, so it is released only when the callable
      // is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<AnuntiareNotification>> $completion) {
    final String _sql = "SELECT * FROM AnuntiareNotification WHERE date <= CURRENT_TIMESTAMP ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Cancelling the calling coroutine cancels the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs the read off the caller's thread and resumes the caller with the
    // list; this one-shot read releases its statement right after use.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnuntiareNotification>>() {
      @Override
      @Nullable
      public List<AnuntiareNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnuntiareNotification> _result = new ArrayList<AnuntiareNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnuntiareNotification _item;
            _item = __entityCursorConverterAnuntiareNotification(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<AnuntiareNotification>> getAllLive() {
    final String _sql = "SELECT * FROM AnuntiareNotification WHERE date <= CURRENT_TIMESTAMP ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Same filter and order as getAllFlow, delivered as LiveData that refreshes on invalidation
    // while observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AnuntiareNotification"}, false, new Callable<List<AnuntiareNotification>>() {
      @Override
      @Nullable
      public List<AnuntiareNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnuntiareNotification> _result = new ArrayList<AnuntiareNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnuntiareNotification _item;
            _item = __entityCursorConverterAnuntiareNotification(_cursor);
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
  public void insert(final AnuntiareNotification... items) {
    // Blocking call; it throws if used inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item replaces any row with the same id, and all of them commit together or none do.
      __insertionAdapterOfAnuntiareNotification.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AnuntiareNotification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnuntiareNotification.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AnuntiareNotification... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are deleted by id; an id with no stored row deletes nothing.
      __deletionAdapterOfAnuntiareNotification.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AnuntiareNotification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAnuntiareNotification.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Deletes only rows dated before now; rows dated now or later remain.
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
  public Object getLatestId(final Continuation<? super Integer> $completion) {
    // Highest stored id regardless of date, so future-dated rows count too; null when the table is
    // empty.
    final String _sql = "SELECT id FROM AnuntiareNotification ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A NULL value and an empty result both give null.
            if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getInt(0); }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestDateTime(final Continuation<? super String> $completion) {
    // Latest date in text order with no CURRENT_TIMESTAMP filter, so a future-dated row can be
    // returned; null for an empty table.
    final String _sql = "SELECT date FROM AnuntiareNotification ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getString(0); }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object emptySuspend(final Continuation<? super Unit> $completion) {
    // true makes Room run the callable in a transaction on its transaction dispatcher; no
    // cancellation signal is passed for writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken and given back around each run, even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptySuspend.acquire();

        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfEmptySuspend.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final AnuntiareNotification[] items, final Continuation<? super Unit> $completion) {
    // Suspending form of insert with the same replace-by-id behaviour, run through CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnuntiareNotification.insert(items);
          __db.setTransactionSuccessful();
          // Returning inside try still lets finally call endTransaction, which commits because
          // success was marked just before.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final List<AnuntiareNotification> items, final Continuation<? super Unit> $completion) {
    // List form of insertSuspend; the whole list commits in one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnuntiareNotification.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSuspend(final AnuntiareNotification[] items, final Continuation<? super Unit> $completion) {
    // Suspending form of delete; rows are matched by id and removed in one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAnuntiareNotification.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSuspend(final List<AnuntiareNotification> items, final Continuation<? super Unit> $completion) {
    // List form of deleteSuspend with the same id matching.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAnuntiareNotification.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void replaceAllWith(final List<AnuntiareNotification> items) {
    // The default replaceAllWith runs inside one transaction, so a failure part way rolls back and
    // the previous rows stay.
    __db.beginTransaction();
    try {
      AnuntiareNotificationDao.DefaultImpls.replaceAllWith(AnuntiareNotificationDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Resolves each column index by name, throwing if one is missing, then builds an
  // AnuntiareNotification from the current row.
  private AnuntiareNotification __entityCursorConverterAnuntiareNotification(final Cursor _cursor) {
    final AnuntiareNotification _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
    final long _tmpId;
    // id is read as a long here, while getLatestId reads the same column as an int.
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    final String _tmpImage;
    // A NULL image becomes a null field; the other text columns are read directly.
    if (_cursor.isNull(_cursorIndexOfImage)) {
      _tmpImage = null;
    } else {
      _tmpImage = _cursor.getString(_cursorIndexOfImage);
    }
    final String _tmpUrl;
    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final AnuntiareNotificationExtras _tmpExtra;
    // A NULL extra column reaches toNotificationExtras as null, and its result is stored on the
    // entity as is.
    _tmpExtra = __anuntiareNotificationConverters.toNotificationExtras(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
    _entity = new AnuntiareNotification(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpUrl,_tmpDate,_tmpExtra);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None are listed here; this DAO creates its AnuntiareNotificationConverters instance
    // directly.
    return Collections.emptyList();
  }
}

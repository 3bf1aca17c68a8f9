/*
 * Stores and reads Day rows and their DayImage rows through a RoomDatabase, both as one-off lists
 * and as a LiveData list of FullDay values that pair each Day with the images whose dayId equals
 * its id. Each write runs in its own transaction, which commits only when setTransactionSuccessful
 * is reached, so an exception rolls the whole batch back. Reads borrow a pooled RoomSQLiteQuery
 * and return it in a finally block, except the LiveData query, which keeps its statement until its
 * callable is finalized. Two private converters turn cursor rows into objects by looking columns
 * up by name.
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

import com.alletia.clubin.model.Day;
import com.alletia.clubin.model.DayImage;
import com.alletia.clubin.model.WSDay;
import com.alletia.clubin.model.extra.FullDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DayDao_Impl implements DayDao {
  // Database that every adapter, statement and query below runs against; its invalidation tracker
  // drives the LiveData read.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DayImage> __insertionAdapterOfDayImage;
  private final EntityInsertionAdapter<Day> __insertionAdapterOfDay;
  private final EntityDeletionOrUpdateAdapter<Day> __deletionAdapterOfDay;
  // Reusable compiled statements for the two table-wide deletes; each is acquired for one call and
  // must be released afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;
  private final SharedSQLiteStatement __preparedStmtOfEmptyDayImage;

  public DayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDay = new EntityInsertionAdapter<Day>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key overwrite that row
        // instead of failing, so re-inserting the same Day updates its date.
        return "INSERT OR REPLACE INTO `Day` (`id`,`date`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Day value) {
        stmt.bindLong(1, value.getId());
        // getDate must not return null, since bindString rejects null; the urlImg bind below has
        // the same requirement.
        stmt.bindString(2, value.getDate());
      }
    };
    this.__insertionAdapterOfDayImage = new EntityInsertionAdapter<DayImage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DayImage` (`id`,`dayId`,`urlImg`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final DayImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDayId());
        stmt.bindString(3, value.getUrlImg());
      }
    };
    this.__deletionAdapterOfDay = new EntityDeletionOrUpdateAdapter<Day>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Day` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Day value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Day";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyDayImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DayImage";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Day... items) {
    // Checks that the caller is not inside a suspending transaction before a blocking one is
    // opened.
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: if any row fails, endTransaction runs without
    // setTransactionSuccessful and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDay.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Day> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDay.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDayImages(final List<DayImage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDayImage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Day getFromId(final int id) {
    final String _sql = "SELECT * FROM Day WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is widened to long for binding.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Day _result;
      // Only the first row is used; with no match the method returns null rather than throwing, so
      // callers must handle null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterDay(_cursor);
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
  public List<Day> getAll() {
    final String _sql = "SELECT * FROM Day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor count; an empty table yields an empty list, never null.
      final List<Day> _result = new ArrayList<Day>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Day _item;
        _item = __entityCursorConverterDay(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FullDay>> allLive() {
    final String _sql = "SELECT * FROM Day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change to either the Day or the DayImage table re-runs the callable, because each FullDay
    // combines rows from both.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DayImage", "Day"}, true, new Callable<List<FullDay>>() {
      @Override
      @Nullable
      public List<FullDay> call() throws Exception {
        // The outer transaction makes the Day scan and the per-day image queries read one
        // consistent state, so a write between them cannot pair a Day with stale images.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<FullDay> _result = new ArrayList<FullDay>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Day _day = __entityCursorConverterDay(_cursor);
              // One extra query per Day: for three days this runs one Day query plus three
              // DayImage queries, each matching dayId to that day's id.
              _result.add(new FullDay(_day, __fetchRelationshipDayImage(_day.getId())));
            }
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
        // The pooled statement is held for the LiveData's lifetime and returned only when the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Loads every DayImage whose dayId equals _key, giving an empty list when none match. It opens
  // no transaction itself and runs inside the one opened in allLive.
  private List<DayImage> __fetchRelationshipDayImage(final long _key) {
    final String _sql = "SELECT * FROM `DayImage` WHERE `dayId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DayImage> _result = new ArrayList<DayImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterDayImage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final Day... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes by id, one item at a time; an item whose id has no row deletes
      // nothing and raises no error.
      __deletionAdapterOfDay.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Day> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDay.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back to the pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Removes every Day row; DayImage rows are cleared separately by emptyDayImage.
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
  public void emptyDayImage() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDayImage.acquire();

    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyDayImage.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) yields one row, so the zero fallback only guards against an empty cursor.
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
  public void replaceAllWith(final List<WSDay> items) {
    // The interface's default replaceAllWith runs inside this single transaction, so its steps
    // commit together or roll back together.
    __db.beginTransaction();
    try {
      DayDao.DefaultImpls.replaceAllWith(DayDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Columns are found by name, so this works for any SELECT * on Day regardless of column order,
  // and it throws if id or date is absent.
  private Day __entityCursorConverterDay(final Cursor _cursor) {
    final Day _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    _entity = new Day(_tmpId,_tmpDate);
    return _entity;
  }

  private DayImage __entityCursorConverterDayImage(final Cursor _cursor) {
    final DayImage _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpDayId;
    _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
    final String _tmpUrlImg;
    _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    _entity = new DayImage(_tmpId,_tmpDayId,_tmpUrlImg);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to int, long or String.
    return Collections.emptyList();
  }
}

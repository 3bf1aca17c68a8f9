/*
 * Stores and loads Meal rows (id, menuId, order, description, date, type) in SQLite through Room.
 * Adapters and a shared delete statement are built once in the constructor and reused by every
 * call. Each write is wrapped in its own transaction. Reads map rows to Meal objects through one
 * private converter, and the live read re-runs whenever the Meal table changes. MenuDao_Impl
 * writes the same table with an identical upsert and its own delete, so rows written by either
 * class are visible to the other.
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

import com.alletia.clubin.model.Meal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MealDao_Impl implements MealDao {
  // Every adapter, statement and query here runs on this database, and each transaction begins and
  // ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Meal> __insertionAdapterOfMeal;
  private final EntityDeletionOrUpdateAdapter<Meal> __deletionAdapterOfMeal;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public MealDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeal = new EntityInsertionAdapter<Meal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order column is backtick-quoted because ORDER is an SQL keyword. OR REPLACE turns a
        // duplicate id into an overwrite: inserting meal 12 again replaces the stored meal 12 with
        // the new values.
        return "INSERT OR REPLACE INTO `Meal` (`id`,`menuId`,`order`,`description`,`date`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Meal value) {
        // Six positional parameters, in the order of the column list above. A change to one must
        // be mirrored in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMenuId());
        stmt.bindLong(3, value.getOrder());
        // Description, date and type have no null branch, so every Meal passed in is expected to
        // carry non-null strings for them.
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getDate());
        stmt.bindString(6, value.getType());
      }
    };
    this.__deletionAdapterOfMeal = new EntityDeletionOrUpdateAdapter<Meal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only. Fields other than id in the passed Meal have no effect, and an
        // unknown id removes nothing.
        return "DELETE FROM `Meal` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Meal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Meal";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Meal... items) {
    // Ensures the caller is not in a suspending transaction before blocking on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction. An exception from any item skips
      // setTransactionSuccessful, so endTransaction rolls back the items already inserted.
      __insertionAdapterOfMeal.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Meal> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeal.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Meal getFromId(final int id) {
    final String _sql = "SELECT * FROM Meal WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The one placeholder receives the int id as a long.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Meal _result;
      // Returns null when no row matches. Otherwise only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterMeal(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor before releasing the pooled query, both in finally, returns the query
      // even if mapping fails.
      _statement.release();
    }
  }

  @Override
  public List<Meal> getAll() {
    final String _sql = "SELECT * FROM Meal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. Starting before the first row, moveToNext reaches
      // each row once, and an empty table returns an empty list.
      final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Meal _item;
        _item = __entityCursorConverterMeal(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Meal>> getAllLive() {
    final String _sql = "SELECT * FROM Meal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Because the tracker watches the Meal table itself, writes through MenuDao_Impl, such as
    // insertMeals or emptyMeals, also make this LiveData re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Meal"}, false, new Callable<List<Meal>>() {
      @Override
      @Nullable
      public List<Meal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Meal _item;
            _item = __entityCursorConverterMeal(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object stays open because every later re-run of this callable uses it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is only released when the callable object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Meal... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per meal, all inside the transaction opened above.
      __deletionAdapterOfMeal.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Meal> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeal.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The precompiled statement is borrowed here and given back in the outer finally, even if the
    // delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Deletes every meal regardless of menuId, unlike MenuDao_Impl.emptyMeals, which only
        // removes meals whose menuId matches an existing menu.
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
    final String _sql = "SELECT COUNT(*) FROM Meal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) is read from column 0 of its single row, with 0 as the fallback when the cursor
        // is empty.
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
  public void replaceAllWith(final List<Meal> items) {
    // Runs the interface's default replaceAllWith inside one transaction, so the clear and insert
    // calls it makes on this DAO either all take effect or none do.
    __db.beginTransaction();
    try {
      MealDao.DefaultImpls.replaceAllWith(MealDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Meal __entityCursorConverterMeal(final Cursor _cursor) {
    final Meal _entity;
    // Indexes are found by column name, so SELECT * column order does not matter, and an absent
    // column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
    // The order column is read back as an int, matching how bindLong wrote it.
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpMenuId;
    _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final String _tmpType;
    _tmpType = _cursor.getString(_cursorIndexOfType);
    _entity = new Meal(_tmpId,_tmpMenuId,_tmpOrder,_tmpDescription,_tmpDate,_tmpType);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since all six columns are plain ints or Strings.
    return Collections.emptyList();
  }
}

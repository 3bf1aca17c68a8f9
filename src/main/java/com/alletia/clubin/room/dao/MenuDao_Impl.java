/*
 * Manages Menu rows and the Meal rows tied to them through menuId, all in one Room DAO. Alongside
 * the Menu adapters, the constructor builds a Meal insertion adapter and a scoped Meal delete, so
 * a menu and its meals can be written from here. getFromId reads a menu and then its meals inside
 * one transaction and returns both as a FullMenu. getAll and the live list return bare Menu
 * objects without meals. The Menu delete statements name only the Menu table, and emptyMeals finds
 * its rows through Menu, so it has to run while the menus still exist.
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
import com.alletia.clubin.model.Menu;
import com.alletia.clubin.model.MenuWithMeals;
import com.alletia.clubin.model.extra.FullMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Every adapter, shared statement and query in this class, for both tables, runs on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu;
  // Uses the same Meal upsert as MealDao_Impl, so a meal written through either class replaces the
  // other's row with the same id.
  private final EntityInsertionAdapter<Meal> __insertionAdapterOfMeal;
  private final EntityDeletionOrUpdateAdapter<Menu> __deletionAdapterOfMenu;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;
  // Backs emptyMeals, which deletes only the meals that belong to a stored menu.
  private final SharedSQLiteStatement __preparedStmtOfEmptyMeals;

  public MenuDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeal = new EntityInsertionAdapter<Meal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Meal` (`id`,`menuId`,`order`,`description`,`date`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Meal value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMenuId());
        stmt.bindLong(3, value.getOrder());
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getDate());
        stmt.bindString(6, value.getType());
      }
    };
    this.__insertionAdapterOfMenu = new EntityInsertionAdapter<Menu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE on id: inserting a Menu whose id is already stored overwrites its date, title
        // and description.
        return "INSERT OR REPLACE INTO `Menu` (`id`,`date`,`strTitle`,`strDescription`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Menu value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDate());
        // strTitle and strDescription may be null. A null is stored as SQL NULL instead of going
        // through bindString, and the Menu converter mirrors this with isNull checks.
        if (value.getStrTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrTitle());
        }
        if (value.getStrDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDescription());
        }
      }
    };
    this.__deletionAdapterOfMenu = new EntityDeletionOrUpdateAdapter<Menu>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only. This statement touches only the Menu table, so meals carrying that
        // menuId are not removed by it.
        return "DELETE FROM `Menu` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Menu value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Menu";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyMeals = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only meals whose menuId equals a current Menu id. With menus 1 and 2, and meals
        // under menuId 1, 2 and 7, the meals of 1 and 2 go and the meal under 7 stays. Once Menu
        // is empty the subquery returns nothing, so this must run before empty().
        final String _query = "DELETE FROM Meal WHERE menuId IN (SELECT id FROM Menu)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Menu... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Menu> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMeals(final List<Meal> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All meals in the list are written in one transaction, so a failure on any item rolls back
      // the whole list.
      __insertionAdapterOfMeal.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FullMenu getFromId(final int id) {
    final String _sql = "SELECT * FROM Menu WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // Both queries run in one transaction, so the menu row and its meals come from the same state
    // and a write cannot land between them.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final FullMenu _result;
        if (_cursor.moveToFirst()) {
          final Menu _menu = __entityCursorConverterMenu(_cursor);
          // The meals are loaded by a second query keyed on the menu's id. A menu with no meals
          // gets an empty list, and an unknown menu id makes the whole result null.
          _result = new FullMenu(_menu, __fetchRelationshipMeal(_menu.getId()));
        } else {
          _result = null;
        }
        // Marking the transaction successful before returning lets endTransaction in the outer
        // finally end this read-only transaction normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and pooled query are released in the inner finally, before the transaction
        // ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every meal with the given menuId. The query has no ORDER BY, so the list follows
  // SQLite's row order rather than the order column.
  private List<Meal> __fetchRelationshipMeal(final long _key) {
    final String _sql = "SELECT * FROM `Meal` WHERE `menuId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The key arrives as a long, because the int menu id is widened at the call in getFromId.
    _statement.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterMeal(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> getAll() {
    final String _sql = "SELECT * FROM Menu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Menu _item;
        _item = __entityCursorConverterMenu(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Menu>> allLive() {
    final String _sql = "SELECT * FROM Menu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Only the Menu table is watched, so meal changes do not trigger a re-run, and each emitted
    // list holds Menu objects without meals.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Menu"}, false, new Callable<List<Menu>>() {
      @Override
      @Nullable
      public List<Menu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Menu _item;
            _item = __entityCursorConverterMenu(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object is kept open because every later re-run of this callable uses it
          // again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object is released only once this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Menu... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per menu inside the transaction. Rows whose ids are not stored are skipped
      // without error.
      __deletionAdapterOfMenu.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Menu> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMenu.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and returned in the outer finally, even if the delete
    // or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Removes every menu. Meal rows are untouched by this statement, so call emptyMeals first
        // if the meals should go too.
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
  public void emptyMeals() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyMeals.acquire();

    try {
      __db.beginTransaction();
      try {
        // Runs the scoped Meal delete. Meals whose menuId has no matching Menu row are left in
        // place.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyMeals.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Menu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads the single COUNT(*) value from column 0, falling back to 0 if the cursor has no
        // row.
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
  public void replaceAllWith(final List<MenuWithMeals> items) {
    // Takes menus paired with their meals and runs the interface's default replaceAllWith in one
    // transaction. The menu and meal writes it makes on this DAO therefore commit or roll back
    // together.
    __db.beginTransaction();
    try {
      MenuDao.DefaultImpls.replaceAllWith(MenuDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same column mapping as MealDao_Impl's converter, kept here so getFromId can build meals from
  // this DAO.
  private Meal __entityCursorConverterMeal(final Cursor _cursor) {
    final Meal _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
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

  private Menu __entityCursorConverterMenu(final Cursor _cursor) {
    final Menu _entity;
    // Looks up columns by name for each row, so SELECT * column order does not matter, and a
    // missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
    final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpDate;
    _tmpDate = _cursor.getString(_cursorIndexOfDate);
    final String _tmpStrTitle;
    // A NULL strTitle comes back as null rather than going through getString, matching how bind
    // stored it.
    if (_cursor.isNull(_cursorIndexOfStrTitle)) {
      _tmpStrTitle = null;
    } else {
      _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
    }
    final String _tmpStrDescription;
    if (_cursor.isNull(_cursorIndexOfStrDescription)) {
      _tmpStrDescription = null;
    } else {
      _tmpStrDescription = _cursor.getString(_cursorIndexOfStrDescription);
    }
    _entity = new Menu(_tmpId,_tmpDate,_tmpStrTitle,_tmpStrDescription);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every Menu and Meal column is an int or a String.
    return Collections.emptyList();
  }
}

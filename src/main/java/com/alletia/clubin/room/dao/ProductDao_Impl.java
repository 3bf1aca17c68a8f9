/*
 * Stores, reads and removes Product rows through a RoomDatabase, turning every row a query returns
 * into a Product with one private cursor converter. The constructor builds three reusable
 * statements: an insert-or-replace adapter, a delete-by-id adapter and a shared delete-all
 * statement. Each write method runs one of them inside a database transaction that commits only if
 * setTransactionSuccessful is reached. Most read methods acquire a RoomSQLiteQuery, run it through
 * DBUtil and release both cursor and statement in finally. The LiveData query is the exception: it
 * keeps its statement for as long as its callable lives.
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

import com.alletia.clubin.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // The database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Adapter whose insert calls bind each Product into the eight-column INSERT OR REPLACE statement
  // below.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;
  // Adapter used only for deletion here; it matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;
  // Statement for deleting every row, acquired and released around each empty() call.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that breaks a unique constraint is removed and the new row is
        // written, so inserting a Product whose id already exists overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `Product` (`id`,`price`,`order`,`strName`,`priceDiscount`,`strUrl`,`strUrlImg`,`isActive`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Product value) {
        // Bind positions 1 to 8 must follow the column order in createQuery; adding a column means
        // changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getPrice());
        stmt.bindLong(3, value.getOrder());
        stmt.bindString(4, value.getStrName());
        stmt.bindDouble(5, value.getPriceDiscount());
        // Only strUrl and strUrlImg are checked for null here; strName is bound directly, so it is
        // expected to be non-null.
        if (value.getStrUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrUrl());
        }
        if (value.getStrUrlImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrUrlImg());
        }
        // The boolean is stored as 1 or 0; the converter reads any non-zero value back as true.
        stmt.bindLong(8, value.isActive() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed Product do not affect which row
        // is deleted.
        return "DELETE FROM `Product` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Product";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Product... items) {
    // Checks that the database is not in a suspending transaction before this blocking write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any item fails, setTransactionSuccessful is skipped and endTransaction rolls back, so
      // none of the items are kept.
      __insertionAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Product getFromId(final int id) {
    // Returns the first matching row, or null when no row has this id.
    final String _sql = "SELECT * FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // The false argument means the query is not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Product _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterProduct(_cursor);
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
  public List<Product> getAll() {
    final String _sql = "SELECT * FROM Product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count up front; an empty table gives an empty
      // list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Product _item;
        _item = __entityCursorConverterProduct(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Product>> getAllLive() {
    final String _sql = "SELECT * FROM Product";
    // The statement is acquired once here and reused every time the LiveData re-runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The callable re-runs whenever the Product table is invalidated, for example after insert,
    // delete or empty, and posts the fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Product"}, false, new Callable<List<Product>>() {
      @Override
      @Nullable
      public List<Product> call() throws Exception {
        // Only the cursor is closed after each run; the statement has to stay open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            _item = __entityCursorConverterProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Product... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by its id; an item with no matching row is skipped without an error.
      __deletionAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared pool, so it is released in the outer finally even if
    // beginning the transaction throws.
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
    final String _sql = "SELECT COUNT(*) FROM Product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only applies if the cursor is
      // unexpectedly empty.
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
  public void replaceAllWith(final List<Product> items) {
    // The interface's default replaceAllWith runs inside this one transaction, so all of its steps
    // commit or roll back together.
    __db.beginTransaction();
    try {
      ProductDao.DefaultImpls.replaceAllWith(ProductDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Product __entityCursorConverterProduct(final Cursor _cursor) {
    final Product _entity;
    // Column indices are looked up by name on every call, and the lookup throws if the query did
    // not return a column, for example after a column is renamed.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
    final int _cursorIndexOfPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDiscount");
    final int _cursorIndexOfStrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrl");
    final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final double _tmpPrice;
    _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    final String _tmpStrName;
    _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
    final double _tmpPriceDiscount;
    _tmpPriceDiscount = _cursor.getDouble(_cursorIndexOfPriceDiscount);
    final String _tmpStrUrl;
    if (_cursor.isNull(_cursorIndexOfStrUrl)) {
      _tmpStrUrl = null;
    } else {
      _tmpStrUrl = _cursor.getString(_cursorIndexOfStrUrl);
    }
    final String _tmpStrUrlImg;
    if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
      _tmpStrUrlImg = null;
    } else {
      _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
    }
    final boolean _tmpIsActive;
    // For example, a stored 1 gives true and 0 gives false.
    _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    _entity = new Product(_tmpId,_tmpPrice,_tmpOrder,_tmpStrName,_tmpPriceDiscount,_tmpStrUrl,_tmpStrUrlImg,_tmpIsActive);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because no type converters are needed to bind or read this entity.
    return Collections.emptyList();
  }
}

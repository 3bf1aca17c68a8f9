/*
 * Stores Banner objects in the Banners table of a RoomDatabase and reads them back, either once or
 * as LiveData that re-runs its query whenever that table changes. The constructor builds three
 * reusable write statements on the shared database: an insert-or-replace adapter, a delete-by-id
 * adapter and a shared statement that deletes every row. Each write method wraps its statement in
 * a transaction that is begun, marked successful and ended on that same database. Every read maps
 * cursor columns to the thirteen-argument Banner constructor in the same way. Stored 0/1 integers
 * become booleans, and SQL NULL becomes null for the boxed Boolean and Integer fields.
 * replaceAllWith runs BannerDao's own default logic inside one outer transaction.
 */
package com.alletia.clubin.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.clubin.model.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BannerDao_Impl implements BannerDao {
  /**
   * Shared by all three statement objects and every query below; all transactions begin and end on
   * this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Banner's thirteen fields in column order; the bound values must stay in step with the
   * column list in its INSERT text.
   */
  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

  private final EntityDeletionOrUpdateAdapter<Banner> __deletionAdapterOfBanner;

  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key be replaced instead of failing.
        // nullif(?, 0) sends an id of 0 to the table as NULL rather than 0, while a nonzero id
        // such as 7 is stored as given.
        return "INSERT OR REPLACE INTO `Banners` (`strTitle`,`strUrlImg`,`strUrlWeb`,`order`,`id`,`isOnlyMembers`,`isOnlyUsersReg`,`isUserId`,`isTop`,`isOnlyAffiliates`,`type`,`isNavigation`,`isPdf`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Banner value) {
        // Placeholders are 1-based and follow the column list above: title, image URL, web URL,
        // order, then id at 5.
        stmt.bindString(1, value.getStrTitle());
        stmt.bindString(2, value.getStrUrlImg());
        stmt.bindString(3, value.getStrUrlWeb());
        stmt.bindLong(4, value.getOrder());
        stmt.bindLong(5, value.getId());
        final int _tmp;
        // Primitive flags are stored as 1 or 0, so true becomes 1 and false becomes 0.
        _tmp = value.isOnlyMembers() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnlyUsersReg() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final Integer _tmp_2;
        // Tri-state flag: a null Boolean is bound as SQL NULL, so "unknown" survives a round trip
        // instead of collapsing to false.
        if (value.isUserId() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isUserId() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        // Same null/1/0 mapping as the previous flag, into placeholder 9.
        if (value.isTop() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isTop() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Integer _tmp_4;
        // Same null/1/0 mapping, into placeholder 10.
        if (value.isOnlyAffiliates() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isOnlyAffiliates() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        // type is a nullable Integer; null is kept as SQL NULL, and any other value is bound as a
        // long.
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getType());
        }
        // Back to primitive flags, always bound as 1 or 0, for the last two columns.
        final int _tmp_5;
        _tmp_5 = value.isNavigation() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPdf() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    // Matches rows by id alone; no other field of the passed Banner takes part in the delete.
    this.__deletionAdapterOfBanner = new EntityDeletionOrUpdateAdapter<Banner>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Banners` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One DELETE with no WHERE clause, reused by empty() through acquire and release instead of
    // being compiled on every call.
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Banners";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Banner... modelArray) {
    // Checks that the caller is not inside a suspending transaction before this blocking write
    // starts.
    __db.assertNotSuspendingTransaction();
    // All items go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBanner.insert(modelArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Banner> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-transaction insert as the array form, taking a List; an empty list commits
      // without changing anything.
      __insertionAdapterOfBanner.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Banner... modelArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per Banner using its id. A Banner whose id matches no row changes nothing
      // and does not fail the batch.
      __deletionAdapterOfBanner.handleMultiple(modelArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Banner> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array form; the number of rows removed is not returned to the caller.
      __deletionAdapterOfBanner.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Banner> items) {
    __db.beginTransaction();
    try {
      BannerDao.DefaultImpls.replaceAllWith(BannerDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins, and the outer finally always returns
    // it, even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; the count of deleted rows is discarded.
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
  public List<Banner> getAll() {
    // order is an SQL keyword, so it needs backticks to sort by that column. Rows with equal order
    // values come back in no guaranteed order.
    final String _sql = "SELECT * FROM Banners ORDER BY `order`";
    // Borrows a pooled query object with zero bind arguments; the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copied one, and the null argument
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws here, and the
      // position of columns in SELECT * does not matter.
      final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlWeb");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsOnlyMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyMembers");
      final int _cursorIndexOfIsOnlyUsersReg = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyUsersReg");
      final int _cursorIndexOfIsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserId");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsOnlyAffiliates = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyAffiliates");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "isNavigation");
      final int _cursorIndexOfIsPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdf");
      // Sized to the row count so the list does not grow while filling; an empty table yields an
      // empty list, not null.
      final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Banner _item;
        final String _tmpStrTitle;
        // String columns keep SQL NULL as a Java null.
        if (_cursor.isNull(_cursorIndexOfStrTitle)) {
          _tmpStrTitle = null;
        } else {
          _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrUrlWeb;
        if (_cursor.isNull(_cursorIndexOfStrUrlWeb)) {
          _tmpStrUrlWeb = null;
        } else {
          _tmpStrUrlWeb = _cursor.getString(_cursorIndexOfStrUrlWeb);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsOnlyMembers;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOnlyMembers);
        // Any nonzero stored value counts as true, so 2 reads as true and only 0 reads as false.
        _tmpIsOnlyMembers = _tmp != 0;
        final boolean _tmpIsOnlyUsersReg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnlyUsersReg);
        _tmpIsOnlyUsersReg = _tmp_1 != 0;
        final Boolean _tmpIsUserId;
        final Integer _tmp_2;
        // isNull is checked first because getInt cannot tell NULL apart from 0. That keeps the
        // three states distinct: NULL gives null, 0 gives false, 1 gives true.
        if (_cursor.isNull(_cursorIndexOfIsUserId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserId);
        }
        _tmpIsUserId = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpIsTop;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsTop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        }
        _tmpIsTop = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpIsOnlyAffiliates;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsOnlyAffiliates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOnlyAffiliates);
        }
        _tmpIsOnlyAffiliates = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpType;
        // A NULL type stays null; any stored number is boxed as an Integer.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final boolean _tmpIsNavigation;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNavigation);
        _tmpIsNavigation = _tmp_5 != 0;
        final boolean _tmpIsPdf;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPdf);
        _tmpIsPdf = _tmp_6 != 0;
        // Constructor arguments follow the same field order used by the insert binding, so a row
        // written and read back gives matching values.
        _item = new Banner(_tmpStrTitle,_tmpStrUrlImg,_tmpStrUrlWeb,_tmpOrder,_tmpId,_tmpIsOnlyMembers,_tmpIsOnlyUsersReg,_tmpIsUserId,_tmpIsTop,_tmpIsOnlyAffiliates,_tmpType,_tmpIsNavigation,_tmpIsPdf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is released, whether mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Banner>> getAllLive() {
    final String _sql = "SELECT * FROM Banners ORDER BY `order`";
    // Acquired once for the whole life of the LiveData. Every re-run of the callable reuses it, so
    // it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the Banners table, and false means the query is not wrapped in its own
    // transaction. Each write to that table invalidates the result and runs call() again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Banners"}, false, new Callable<List<Banner>>() {
      @Override
      public List<Banner> call() throws Exception {
        // Runs on every invalidation with the shared statement; the mapping below is the same as
        // in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
          final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
          final int _cursorIndexOfStrUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlWeb");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsOnlyMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyMembers");
          final int _cursorIndexOfIsOnlyUsersReg = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyUsersReg");
          final int _cursorIndexOfIsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserId");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsOnlyAffiliates = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyAffiliates");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "isNavigation");
          final int _cursorIndexOfIsPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdf");
          final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Banner _item;
            final String _tmpStrTitle;
            if (_cursor.isNull(_cursorIndexOfStrTitle)) {
              _tmpStrTitle = null;
            } else {
              _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            }
            final String _tmpStrUrlImg;
            if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
              _tmpStrUrlImg = null;
            } else {
              _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
            }
            final String _tmpStrUrlWeb;
            if (_cursor.isNull(_cursorIndexOfStrUrlWeb)) {
              _tmpStrUrlWeb = null;
            } else {
              _tmpStrUrlWeb = _cursor.getString(_cursorIndexOfStrUrlWeb);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsOnlyMembers;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnlyMembers);
            _tmpIsOnlyMembers = _tmp != 0;
            final boolean _tmpIsOnlyUsersReg;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnlyUsersReg);
            _tmpIsOnlyUsersReg = _tmp_1 != 0;
            final Boolean _tmpIsUserId;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserId);
            }
            _tmpIsUserId = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsTop;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsTop)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
            }
            _tmpIsTop = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsOnlyAffiliates;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsOnlyAffiliates)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOnlyAffiliates);
            }
            _tmpIsOnlyAffiliates = _tmp_4 == null ? null : _tmp_4 != 0;
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final boolean _tmpIsNavigation;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsNavigation);
            _tmpIsNavigation = _tmp_5 != 0;
            final boolean _tmpIsPdf;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPdf);
            _tmpIsPdf = _tmp_6 != 0;
            _item = new Banner(_tmpStrTitle,_tmpStrUrlImg,_tmpStrUrlWeb,_tmpOrder,_tmpId,_tmpIsOnlyMembers,_tmpIsOnlyUsersReg,_tmpIsUserId,_tmpIsTop,_tmpIsOnlyAffiliates,_tmpType,_tmpIsNavigation,_tmpIsPdf);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for later re-runs.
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
  public int getCount() {
    // COUNT(id) counts rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM Banners";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row, so the 0 branch covers only a cursor that
      // has no row.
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
  public Banner getFromId(final int id) {
    // Single-row lookup by primary key value; returns null when nothing matches.
    final String _sql = "SELECT * FROM Banners WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, so the id fills the only placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved the same way as in the list queries, before checking for a
      // row.
      final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlWeb");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsOnlyMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyMembers");
      final int _cursorIndexOfIsOnlyUsersReg = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyUsersReg");
      final int _cursorIndexOfIsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserId");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsOnlyAffiliates = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyAffiliates");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "isNavigation");
      final int _cursorIndexOfIsPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdf");
      final Banner _result;
      // Only the first row is mapped; if the id matched more than one row, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpStrTitle;
        if (_cursor.isNull(_cursorIndexOfStrTitle)) {
          _tmpStrTitle = null;
        } else {
          _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrUrlWeb;
        if (_cursor.isNull(_cursorIndexOfStrUrlWeb)) {
          _tmpStrUrlWeb = null;
        } else {
          _tmpStrUrlWeb = _cursor.getString(_cursorIndexOfStrUrlWeb);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsOnlyMembers;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOnlyMembers);
        _tmpIsOnlyMembers = _tmp != 0;
        final boolean _tmpIsOnlyUsersReg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnlyUsersReg);
        _tmpIsOnlyUsersReg = _tmp_1 != 0;
        final Boolean _tmpIsUserId;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsUserId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserId);
        }
        _tmpIsUserId = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpIsTop;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsTop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsTop);
        }
        _tmpIsTop = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpIsOnlyAffiliates;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsOnlyAffiliates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOnlyAffiliates);
        }
        _tmpIsOnlyAffiliates = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final boolean _tmpIsNavigation;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNavigation);
        _tmpIsNavigation = _tmp_5 != 0;
        final boolean _tmpIsPdf;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPdf);
        _tmpIsPdf = _tmp_6 != 0;
        _result = new Banner(_tmpStrTitle,_tmpStrUrlImg,_tmpStrUrlWeb,_tmpOrder,_tmpId,_tmpIsOnlyMembers,_tmpIsOnlyUsersReg,_tmpIsUserId,_tmpIsTop,_tmpIsOnlyAffiliates,_tmpType,_tmpIsNavigation,_tmpIsPdf);
      } else {
        // No matching id gives null rather than an exception, so callers must handle a missing
        // banner.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps to a String, int or boxed type with no
   * custom converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads News rows in one SQLite table through the RoomDatabase passed to the
 * constructor. The constructor prepares three reusable statements: an insert-or-replace, a delete
 * keyed on id, and a delete-all. Each write method runs one of them inside its own transaction, so
 * a batch either commits whole or rolls back. Reads take a pooled query, turn each cursor row into
 * a News through one shared row mapper, and close the cursor and release the query in finally
 * blocks. getAllLive registers with the invalidation tracker, so its query runs again whenever the
 * News table changes.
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

import com.alletia.clubin.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // The single database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by both insert overloads.
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;
  private final EntityDeletionOrUpdateAdapter<News> __deletionAdapterOfNews;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public NewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a News whose id already has a stored row overwrite that row instead of
        // failing, so inserting the same list twice acts as an upsert. The eight placeholders map
        // in order to the bind calls below.
        return "INSERT OR REPLACE INTO `News` (`id`,`title`,`subtitle`,`base64Desc`,`urlThumb`,`strDate`,`catId`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final News value) {
        // Parameter indexes are 1-based and must follow the column order in the query above, so a
        // new column has to be added to both.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        // subtitle is the only field checked here and stored as SQL NULL. The other text getters
        // go straight to bindString, so they must be non-null at insert time.
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        stmt.bindString(4, value.getBase64Desc());
        stmt.bindString(5, value.getUrlThumb());
        stmt.bindString(6, value.getStrDate());
        stmt.bindLong(7, value.getCatId());
        stmt.bindString(8, value.getUrl());
      }
    };
    this.__deletionAdapterOfNews = new EntityDeletionOrUpdateAdapter<News>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone, so this removes whatever row has that id even if its other
        // fields differ. An id with no row changes nothing.
        return "DELETE FROM `News` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final News value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, a single statement removes every News row.
        final String _query = "DELETE FROM News";
        return _query;
      }
    };
  }

  @Override
  public void insert(final News... items) {
    // Room check that stops this blocking call from running inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the batch all-or-nothing: if one item fails partway, the items already
    // inserted are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // This runs even after an exception. If setTransactionSuccessful was never reached, ending
      // the transaction rolls the batch back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<News> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public News getFromId(final int id) {
    // The result is the first matching row, or null when no row has that id.
    final String _sql = "SELECT * FROM News WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final News _result;
      // On an empty cursor _result stays null, so callers must handle an id that is not stored.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterNews(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including an exception
      // while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<News> getAll() {
    // strDate is compared as text, so newest-first holds only while the stored strings sort the
    // same way as their dates. For example, descending order puts "9" before "10" because '9' is
    // greater than '1'.
    final String _sql = "SELECT * FROM News ORDER BY strDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final News _item;
        _item = __entityCursorConverterNews(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<News>> getAllLive() {
    // Acquired once here and reused by every run of the callable below, not once per run.
    final String _sql = "SELECT * FROM News ORDER BY strDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The tracker runs the callable again whenever the News table is written through this
    // database, including by insert, delete and empty here. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"News"}, false, new Callable<List<News>>() {
      @Override
      @Nullable
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final News _item;
            _item = __entityCursorConverterNews(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared query stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, because the LiveData may run
      // it again at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final News... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE by id for each item inside the transaction. An item with no stored row
      // changes nothing.
      __deletionAdapterOfNews.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<News> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNews.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even if the delete or the transaction throws.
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
    final String _sql = "SELECT COUNT(*) FROM News";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the zero branch only covers an unexpected empty cursor.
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
  public void replaceAllWith(final List<News> items) {
    // The interface's default replaceAllWith runs inside one transaction, so everything it does
    // commits or rolls back together. Transactions opened by any methods of this class that it
    // calls nest inside this one.
    __db.beginTransaction();
    try {
      NewsDao.DefaultImpls.replaceAllWith(NewsDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the cursor's current row into a News, looking up column indexes by name on every call; a
  // missing column throws. getFromId, getAll and getAllLive all use it, once per row.
  private News __entityCursorConverterNews(final Cursor _cursor) {
    final News _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
    final int _cursorIndexOfBase64Desc = CursorUtil.getColumnIndexOrThrow(_cursor, "base64Desc");
    final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlThumb");
    final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpSubtitle;
    // Mirrors the null binding on insert: the column is checked explicitly, so a NULL subtitle
    // comes back as null.
    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
      _tmpSubtitle = null;
    } else {
      _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
    }
    final String _tmpBase64Desc;
    _tmpBase64Desc = _cursor.getString(_cursorIndexOfBase64Desc);
    final String _tmpUrlThumb;
    _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
    final String _tmpStrDate;
    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
    final int _tmpCatId;
    _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
    final String _tmpUrl;
    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    // The argument order must match the News constructor: id, title, subtitle, base64Desc,
    // urlThumb, strDate, catId, url.
    _entity = new News(_tmpId,_tmpTitle,_tmpSubtitle,_tmpBase64Desc,_tmpUrlThumb,_tmpStrDate,_tmpCatId,_tmpUrl);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every News field is stored as a plain integer or text
    // column.
    return Collections.emptyList();
  }
}

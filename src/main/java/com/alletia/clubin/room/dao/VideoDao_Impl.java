/*
 * Stores, deletes and reads `Video` rows in an SQLite table through a `RoomDatabase`. The
 * constructor builds three reusable statements: an insert-or-replace, a delete by `id`, and a
 * delete of every row. Each write method wraps its statement in a transaction that is marked
 * successful only after the work returns, so an exception rolls everything back. Each read maps
 * cursor rows to `Video` objects by looking up column positions by name and turning stored 0/1
 * integers back into booleans. `getAllLive` hands the same mapping to the invalidation tracker,
 * which reruns it when the `Video` table changes.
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

import com.alletia.clubin.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Every statement, query and transaction in this class runs against this one database.
  private final RoomDatabase __db;

  // Built once and reused for each insert; `OR REPLACE` means a row whose key already exists is
  // overwritten instead of raising a conflict.
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  // Matches rows by `id` alone, so the other fields of the `Video` passed in play no part in what
  // gets deleted.
  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  // Lends out a single compiled `DELETE FROM Video` statement; each `acquire` must be paired with
  // a `release` so the statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the meaning of placeholders 1 to 13, which `bind` below
        // fills by position.
        return "INSERT OR REPLACE INTO `Video` (`id`,`views`,`order`,`strName`,`strDescription`,`strIdVideo`,`strUrlImgPromoted`,`strUrlImg`,`strDate`,`isActive`,`isNew`,`strDuration`,`isPromoted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Video value) {
        // Indexes are 1-based, so `id` fills the first `?` and `isPromoted` the thirteenth.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViews());
        stmt.bindLong(3, value.getOrder());
        // Only the two image URLs get a null check; the remaining string fields are bound
        // directly.
        stmt.bindString(4, value.getStrName());
        stmt.bindString(5, value.getStrDescription());
        stmt.bindString(6, value.getStrIdVideo());
        // A null URL is stored as SQL NULL, which the readers turn back into null through their
        // `isNull` checks.
        if (value.getStrUrlImgPromoted() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrUrlImgPromoted());
        }
        if (value.getStrUrlImg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStrUrlImg());
        }
        stmt.bindString(9, value.getStrDate());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers treat any nonzero
        // value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindString(12, value.getStrDuration());
        final int _tmp_2;
        _tmp_2 = value.isPromoted() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Video value) {
        // Only the `id` placeholder is filled, which is all the `WHERE` clause needs.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no `WHERE` clause, this removes every row in the table.
        final String _query = "DELETE FROM Video";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Video... objects) {
    // A Room check that rejects this blocking call while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in under one transaction, so if one insert throws, none of them are kept.
      // An empty array writes nothing and still commits.
      __insertionAdapterOfVideo.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Video> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Video... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per object; an object whose `id` has no row affects nothing and
      // raises no error.
      __deletionAdapterOfVideo.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Video> _newPlayersList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideo.handleMultiple(_newPlayersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Video> _videosList) {
    // Whatever the default body does runs inside this single transaction, so its steps either
    // commit together or roll back together if it throws.
    __db.beginTransaction();
    try {
      // Passes this instance, so the default body in `VideoDao` can work through this DAO's own
      // methods.
      VideoDao.DefaultImpls.replaceAllWith(VideoDao_Impl.this, _videosList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer `finally`,
    // so it is returned even if the delete or the commit throws.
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
  public List<Video> getAll() {
    final String _sql = "SELECT * FROM Video";
    // The 0 says this query has no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name means the order of columns in `SELECT *` does not matter. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
      final int _cursorIndexOfStrIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "strIdVideo");
      final int _cursorIndexOfStrUrlImgPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImgPromoted");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfStrDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDuration");
      final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
      // Sized to the row count, so the list does not need to grow; an empty table yields an empty
      // list, not null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpViews;
        _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpStrName;
        _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        final String _tmpStrDescription;
        _tmpStrDescription = _cursor.getString(_cursorIndexOfStrDescription);
        final String _tmpStrIdVideo;
        _tmpStrIdVideo = _cursor.getString(_cursorIndexOfStrIdVideo);
        final String _tmpStrUrlImgPromoted;
        // Checking `isNull` first keeps SQL NULL as a Java null instead of depending on what
        // `getString` returns for it.
        if (_cursor.isNull(_cursorIndexOfStrUrlImgPromoted)) {
          _tmpStrUrlImgPromoted = null;
        } else {
          _tmpStrUrlImgPromoted = _cursor.getString(_cursorIndexOfStrUrlImgPromoted);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrDate;
        _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // For example, a stored 1 gives true and 0 gives false; any other nonzero value also reads
        // as true.
        _tmpIsActive = _tmp != 0;
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        final String _tmpStrDuration;
        _tmpStrDuration = _cursor.getString(_cursorIndexOfStrDuration);
        final boolean _tmpIsPromoted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPromoted);
        _tmpIsPromoted = _tmp_2 != 0;
        // The arguments must follow the `Video` constructor's parameter order. Here that matches
        // the table's column order.
        _item = new Video(_tmpId,_tmpViews,_tmpOrder,_tmpStrName,_tmpStrDescription,_tmpStrIdVideo,_tmpStrUrlImgPromoted,_tmpStrUrlImg,_tmpStrDate,_tmpIsActive,_tmpIsNew,_tmpStrDuration,_tmpIsPromoted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Video>> getAllLive() {
    final String _sql = "SELECT * FROM Video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the `Video` table. The `false` passes Room's in-transaction flag as off, and the
    // callable reruns on a background thread each time the table is invalidated while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Video"}, false, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        // Every rerun reuses the same `_statement`, so it must stay alive across calls.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
          final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
          final int _cursorIndexOfStrIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "strIdVideo");
          final int _cursorIndexOfStrUrlImgPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImgPromoted");
          final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfStrDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDuration");
          final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
          // Each run builds a new list, so observers receive a fresh snapshot, not a mutated one.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Video _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpStrName;
            _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
            final String _tmpStrDescription;
            _tmpStrDescription = _cursor.getString(_cursorIndexOfStrDescription);
            final String _tmpStrIdVideo;
            _tmpStrIdVideo = _cursor.getString(_cursorIndexOfStrIdVideo);
            final String _tmpStrUrlImgPromoted;
            if (_cursor.isNull(_cursorIndexOfStrUrlImgPromoted)) {
              _tmpStrUrlImgPromoted = null;
            } else {
              _tmpStrUrlImgPromoted = _cursor.getString(_cursorIndexOfStrUrlImgPromoted);
            }
            final String _tmpStrUrlImg;
            if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
              _tmpStrUrlImg = null;
            } else {
              _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
            }
            final String _tmpStrDate;
            _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final String _tmpStrDuration;
            _tmpStrDuration = _cursor.getString(_cursorIndexOfStrDuration);
            final boolean _tmpIsPromoted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPromoted);
            _tmpIsPromoted = _tmp_2 != 0;
            _item = new Video(_tmpId,_tmpViews,_tmpOrder,_tmpStrName,_tmpStrDescription,_tmpStrIdVideo,_tmpStrUrlImgPromoted,_tmpStrUrlImg,_tmpStrDate,_tmpIsActive,_tmpIsNew,_tmpStrDuration,_tmpIsPromoted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing `_statement` would break later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable itself is finalized, since every
        // rerun needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // `COUNT(id)` counts the rows whose `id` is not null.
    final String _sql = "SELECT COUNT(id) FROM Video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns exactly one row, so the `0` branch is only a fallback for a
      // cursor with no rows.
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
  public Video getFromId(final int id) {
    final String _sql = "SELECT * FROM Video WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested `id` to the single `?`. For example, `getFromId(7)` runs `SELECT * FROM
    // Video WHERE id = 7`.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
      final int _cursorIndexOfStrIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "strIdVideo");
      final int _cursorIndexOfStrUrlImgPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImgPromoted");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfStrDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDuration");
      final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
      final Video _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpViews;
        _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpStrName;
        _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        final String _tmpStrDescription;
        _tmpStrDescription = _cursor.getString(_cursorIndexOfStrDescription);
        final String _tmpStrIdVideo;
        _tmpStrIdVideo = _cursor.getString(_cursorIndexOfStrIdVideo);
        final String _tmpStrUrlImgPromoted;
        if (_cursor.isNull(_cursorIndexOfStrUrlImgPromoted)) {
          _tmpStrUrlImgPromoted = null;
        } else {
          _tmpStrUrlImgPromoted = _cursor.getString(_cursorIndexOfStrUrlImgPromoted);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final String _tmpStrDate;
        _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        final String _tmpStrDuration;
        _tmpStrDuration = _cursor.getString(_cursorIndexOfStrDuration);
        final boolean _tmpIsPromoted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPromoted);
        _tmpIsPromoted = _tmp_2 != 0;
        _result = new Video(_tmpId,_tmpViews,_tmpOrder,_tmpStrName,_tmpStrDescription,_tmpStrIdVideo,_tmpStrUrlImgPromoted,_tmpStrUrlImg,_tmpStrDate,_tmpIsActive,_tmpIsNew,_tmpStrDuration,_tmpIsPromoted);
      } else {
        // No matching row yields null, so for example `getFromId(42)` returns null when no row has
        // `id` 42. Callers must handle that.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, because every column maps directly to an `int`, a `String` or a `boolean` in
  // the code above, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Persists events, their categories and their date ranges in three tables, and assembles them into
 * FullClubinEvent results for a given date range. Dates are stored as millisecond longs from
 * Date.getTime and rebuilt with new Date(long), and date filters match those values exactly.
 * getEvents and getEventsFromCategory scan the matching date rows and group them by eventId in
 * first-seen order. They then load each event with getFromId and its category with
 * __fetchCategory. Each write runs in its own transaction; replaceAllWith and replaceCategories
 * wrap the interface's default logic in one transaction, and removeOrphans drops any event that no
 * date row refers to.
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

import com.alletia.clubin.model.ClubinEvent;
import com.alletia.clubin.model.ClubinEventCategory;
import com.alletia.clubin.model.ClubinEventDate;
import com.alletia.clubin.model.extra.FullClubinEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // Database behind every adapter and statement; its invalidation tracker drives the LiveData
  // reads of events and categories.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClubinEventDate> __insertionAdapterOfClubinEventDate;
  private final EntityInsertionAdapter<ClubinEventCategory> __insertionAdapterOfClubinEventCategory;
  private final EntityInsertionAdapter<ClubinEvent> __insertionAdapterOfClubinEvent;
  private final EntityDeletionOrUpdateAdapter<ClubinEvent> __deletionAdapterOfClubinEvent;
  private final SharedSQLiteStatement __preparedStmtOfEmpty;
  private final SharedSQLiteStatement __preparedStmtOfEmptyCategories;
  // Parameterised delete of date rows; its two placeholders are bound on each call before it runs.
  private final SharedSQLiteStatement __preparedStmtOfEmptyDates;
  // Deletes every event whose id no date row refers to.
  private final SharedSQLiteStatement __preparedStmtOfRemoveOrphans;

  public EventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubinEvent = new EntityInsertionAdapter<ClubinEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows with a conflicting key are replaced, so re-inserting an event with a known id
        // overwrites all seven columns.
        return "INSERT OR REPLACE INTO `ClubinEvent` (`id`,`lat`,`lon`,`title`,`description`,`location`,`categoryId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ClubinEvent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        // title, description and location must be non-null, because bindString rejects null;
        // unlike urlImg below, they have no null branch.
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getLocation());
        stmt.bindLong(7, value.getCategoryId());
      }
    };
    this.__insertionAdapterOfClubinEventCategory = new EntityInsertionAdapter<ClubinEventCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ClubinEventCategory` (`id`,`order`,`title`,`color`,`urlImg`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ClubinEventCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrder());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getColor());
        // urlImg is the one nullable column: null is stored as SQL NULL, and the converter reads
        // it back as null.
        if (value.getUrlImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrlImg());
        }
      }
    };
    this.__insertionAdapterOfClubinEventDate = new EntityInsertionAdapter<ClubinEventDate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ClubinEventDate` (`id`,`eventId`,`dateStart`,`dateEnd`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ClubinEventDate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventId());
        // Both dates must be non-null; each is stored as milliseconds since the epoch, so a Date
        // one second after the epoch is stored as 1000.
        stmt.bindLong(3, value.getDateStart().getTime());
        stmt.bindLong(4, value.getDateEnd().getTime());
      }
    };
    this.__deletionAdapterOfClubinEvent = new EntityDeletionOrUpdateAdapter<ClubinEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ClubinEvent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ClubinEvent value) {
        // Only the id is bound, so deletion ignores every other field of the passed event.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ClubinEvent";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ClubinEventCategory";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyDates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ClubinEventDate WHERE dateStart = ? AND dateEnd = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveOrphans = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // NOT IN against the subquery keeps any event with at least one date row, and deletes an
        // event with none.
        final String _query = "DELETE FROM ClubinEvent WHERE id NOT IN (SELECT eventId FROM ClubinEventDate)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClubinEvent... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch commits together; any failure rolls back every event in the call.
      __insertionAdapterOfClubinEvent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ClubinEvent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClubinEvent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ClubinEvent> getAll() {
    final String _sql = "SELECT * FROM ClubinEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, never null.
      final List<ClubinEvent> _result = new ArrayList<ClubinEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClubinEvent _item;
        _item = __entityCursorConverterClubinEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ClubinEvent>> getAllLive() {
    final String _sql = "SELECT * FROM ClubinEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Re-runs only on ClubinEvent changes; category or date changes do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ClubinEvent"}, false, new Callable<List<ClubinEvent>>() {
      @Override
      @Nullable
      public List<ClubinEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClubinEvent> _result = new ArrayList<ClubinEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClubinEvent _item;
            _item = __entityCursorConverterClubinEvent(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is kept while the LiveData is alive and returned when the callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final ClubinEvent... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by id; ids that are not present delete nothing.
      __deletionAdapterOfClubinEvent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ClubinEvent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClubinEvent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();

    try {
      __db.beginTransaction();
      try {
        // Clears every event but leaves categories and date rows; emptyCategories and emptyDates
        // handle those.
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
  public void emptyCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyCategories.acquire();

    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyCategories.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM ClubinEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) yields one row; zero is only a fallback for an empty cursor.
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
  public void insertDates(final List<ClubinEventDate> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A date row whose key already exists is replaced; the batch commits as one transaction.
      __insertionAdapterOfClubinEventDate.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategories(final List<ClubinEventCategory> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClubinEventCategory.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final Date dateStart, final Date dateEnd, final List<ClubinEvent> items, final List<ClubinEventDate> dates) {
    __db.beginTransaction();
    try {
      // The default replaceAllWith receives this object as the DAO, so any calls it makes back
      // into these methods run nested inside this outer transaction and commit only if the whole
      // method returns normally.
      EventsDao.DefaultImpls.replaceAllWith(EventsDao_Impl.this, dateStart, dateEnd, items, dates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCategories(final List<ClubinEventCategory> list) {
    __db.beginTransaction();
    try {
      // Same pattern as replaceAllWith: the default replaceCategories runs within one transaction
      // that commits only if it returns normally.
      EventsDao.DefaultImpls.replaceCategories(EventsDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FullClubinEvent> getEvents(final Date dateStart, final Date dateEnd) {
    // Matches date rows whose start and end equal the requested range to the millisecond, and only
    // for events that still exist in ClubinEvent.
    final String _sql = "SELECT * FROM ClubinEventDate WHERE dateStart = ? AND dateEnd = ? AND eventId IN (SELECT id FROM ClubinEvent) ORDER BY dateStart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, dateStart.getTime());
    _statement.bindLong(2, dateEnd.getTime());
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // LinkedHashMap keeps eventIds in the order their first date row appears. Date rows for
      // events 7, 4, 7 give {7: [first, third], 4: [second]}, so the result lists event 7 first
      // with two dates, then event 4 with one.
      final LinkedHashMap<Integer, List<ClubinEventDate>> _datesByEvent = new LinkedHashMap<Integer, List<ClubinEventDate>>();
      while (_cursor.moveToNext()) {
        final ClubinEventDate _date = __entityCursorConverterClubinEventDate(_cursor);
        List<ClubinEventDate> _dates = _datesByEvent.get(_date.getEventId());
        if (_dates == null) {
          _dates = new ArrayList<ClubinEventDate>();
          _datesByEvent.put(_date.getEventId(), _dates);
        }
        _dates.add(_date);
      }
      final List<FullClubinEvent> _result = new ArrayList<FullClubinEvent>(_datesByEvent.size());
      for (Map.Entry<Integer, List<ClubinEventDate>> _entry : _datesByEvent.entrySet()) {
        // One getFromId query per distinct event, plus one category query; an event that comes
        // back null is left out instead of failing the whole list.
        final ClubinEvent _event = getFromId(_entry.getKey());
        if (_event != null) {
          // The category may be null when no ClubinEventCategory row has the event's categoryId.
          _result.add(new FullClubinEvent(_event, __fetchCategory(_event.getCategoryId()), _entry.getValue()));
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FullClubinEvent> getEventsFromCategory(final Date dateStart, final Date dateEnd, final int categoryId) {
    // Same as getEvents, except that the subquery also restricts events to the given categoryId,
    // which is bound as the third parameter.
    final String _sql = "SELECT * FROM ClubinEventDate WHERE dateStart = ? AND dateEnd = ? AND eventId IN (SELECT id FROM ClubinEvent WHERE categoryId = ?) ORDER BY dateStart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, dateStart.getTime());
    _statement.bindLong(2, dateEnd.getTime());
    _statement.bindLong(3, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LinkedHashMap<Integer, List<ClubinEventDate>> _datesByEvent = new LinkedHashMap<Integer, List<ClubinEventDate>>();
      while (_cursor.moveToNext()) {
        final ClubinEventDate _date = __entityCursorConverterClubinEventDate(_cursor);
        List<ClubinEventDate> _dates = _datesByEvent.get(_date.getEventId());
        if (_dates == null) {
          _dates = new ArrayList<ClubinEventDate>();
          _datesByEvent.put(_date.getEventId(), _dates);
        }
        _dates.add(_date);
      }
      final List<FullClubinEvent> _result = new ArrayList<FullClubinEvent>(_datesByEvent.size());
      for (Map.Entry<Integer, List<ClubinEventDate>> _entry : _datesByEvent.entrySet()) {
        // Each grouped event is loaded and paired with its category and dates exactly as in
        // getEvents.
        final ClubinEvent _event = getFromId(_entry.getKey());
        if (_event != null) {
          _result.add(new FullClubinEvent(_event, __fetchCategory(_event.getCategoryId()), _entry.getValue()));
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the category with this id, or null if there is none; only the first row is read.
  private ClubinEventCategory __fetchCategory(final int _id) {
    final String _sql = "SELECT * FROM ClubinEventCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverterClubinEventCategory(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void emptyDates(final Date dateStart, final Date dateEnd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDates.acquire();
    // Bound before the transaction opens; the shared statement keeps these values until it is
    // released.
    _stmt.bindLong(1, dateStart.getTime());
    _stmt.bindLong(2, dateEnd.getTime());
    try {
      __db.beginTransaction();
      try {
        // Deletes only date rows whose range matches both values exactly; events stay in place,
        // and removeOrphans is what drops events left without dates.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyDates.release(_stmt);
    }
  }

  @Override
  public void removeOrphans() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOrphans.acquire();

    try {
      __db.beginTransaction();
      try {
        // Deletes every event with no date row, for example one whose only date row was removed by
        // emptyDates.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveOrphans.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ClubinEventCategory>> getLiveCategories() {
    final String _sql = "SELECT * FROM ClubinEventCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Re-runs on every ClubinEventCategory change; no transaction is used because it is a single
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ClubinEventCategory"}, false, new Callable<List<ClubinEventCategory>>() {
      @Override
      @Nullable
      public List<ClubinEventCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClubinEventCategory> _result = new ArrayList<ClubinEventCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClubinEventCategory _item;
            _item = __entityCursorConverterClubinEventCategory(_cursor);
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
  public ClubinEvent getFromId(final int id) {
    final String _sql = "SELECT * FROM ClubinEvent WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ClubinEvent _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverterClubinEvent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are resolved by name, so any SELECT * on ClubinEvent works regardless of column order;
  // a missing column throws.
  private ClubinEvent __entityCursorConverterClubinEvent(final Cursor _cursor) {
    final ClubinEvent _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final double _tmpLat;
    _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
    final double _tmpLon;
    _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    final String _tmpLocation;
    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
    final int _tmpCategoryId;
    _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
    _entity = new ClubinEvent(_tmpId,_tmpLat,_tmpLon,_tmpTitle,_tmpDescription,_tmpLocation,_tmpCategoryId);
    return _entity;
  }

  private ClubinEventCategory __entityCursorConverterClubinEventCategory(final Cursor _cursor) {
    final ClubinEventCategory _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
    final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpOrder;
    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    final String _tmpTitle;
    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpColor;
    _tmpColor = _cursor.getString(_cursorIndexOfColor);
    final String _tmpUrlImg;
    // urlImg is checked for NULL first, mirroring the null bind on insert; the other text columns
    // are read without that check.
    if (_cursor.isNull(_cursorIndexOfUrlImg)) {
      _tmpUrlImg = null;
    } else {
      _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
    }
    _entity = new ClubinEventCategory(_tmpId,_tmpOrder,_tmpTitle,_tmpColor,_tmpUrlImg);
    return _entity;
  }

  private ClubinEventDate __entityCursorConverterClubinEventDate(final Cursor _cursor) {
    final ClubinEventDate _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
    final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStart");
    final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateEnd");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpEventId;
    _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
    final Date _tmpDateStart;
    // Stored millisecond values are rebuilt into Date objects, reversing the getTime calls used
    // when binding.
    _tmpDateStart = new Date(_cursor.getLong(_cursorIndexOfDateStart));
    final Date _tmpDateEnd;
    _tmpDateEnd = new Date(_cursor.getLong(_cursorIndexOfDateEnd));
    _entity = new ClubinEventDate(_tmpId,_tmpEventId,_tmpDateStart,_tmpDateEnd);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, because Date is converted inline through getTime and new
    // Date(long).
    return Collections.emptyList();
  }
}

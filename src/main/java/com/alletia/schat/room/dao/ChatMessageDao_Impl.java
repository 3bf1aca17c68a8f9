/*
 * Stores and reads ChatMessage rows in a Room database. Its methods insert or replace messages,
 * delete them by the timestamp, idFrom and idTo columns, delete everything, or delete one
 * conversation. Two shared statements, built once in the constructor and acquired and released
 * around each call, handle the bulk deletes. Each write runs in its own transaction, and
 * replaceWith wraps the interface's default body in an outer transaction that its inner calls
 * join. getFromUsers returns a LiveData that reruns its filtered, newest-first query whenever the
 * ChatMessage table changes.
 */
package com.alletia.schat.room.dao;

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

import com.alletia.schat.model.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.reflect.KClass;

@SuppressWarnings("unchecked")
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  private final SharedSQLiteStatement __preparedStmtOfEmptyRoom;

  public ChatMessageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      protected String createQuery() {
        // Binds all nine columns in the listed order. OR REPLACE overwrites a stored message whose
        // key conflicts instead of failing.
        return "INSERT OR REPLACE INTO `ChatMessage` (`timestamp`,`idFrom`,`idTo`,`message`,`date`,`idLink`,`typeMsg`,`urlAttachment`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // The strings are bound with no null check, so every getter is expected to return a
        // non-null value here.
        stmt.bindString(1, value.getTimestamp());
        stmt.bindString(2, value.getIdFrom());
        stmt.bindString(3, value.getIdTo());
        stmt.bindString(4, value.getMessage());
        stmt.bindString(5, value.getDate());
        stmt.bindString(6, value.getIdLink());
        stmt.bindString(7, value.getTypeMsg());
        stmt.bindString(8, value.getUrlAttachment());
        final int _tmp;
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      protected String createQuery() {
        // Only rows matching all three of timestamp, idFrom and idTo are deleted. The other fields
        // of the passed message play no part.
        return "DELETE FROM `ChatMessage` WHERE `timestamp` = ? AND `idFrom` = ? AND `idTo` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindString(1, value.getTimestamp());
        stmt.bindString(2, value.getIdFrom());
        stmt.bindString(3, value.getIdTo());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChatMessage";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes messages that have the user in idFrom or idTo and also have the group in idFrom
        // or idTo, so messages in both directions between them go.
        final String _query = "DELETE FROM ChatMessage WHERE (idFrom = ? OR idTo = ?) AND (idFrom = ? OR idTo = ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChatMessage... messages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(messages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ChatMessage> messages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(messages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatMessage... messages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple deletes each message in turn and sums the affected rows, which this method
      // discards.
      __deletionAdapterOfChatMessage.handleMultiple(messages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ChatMessage> messages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfChatMessage.handleMultiple(messages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replaceWith(final String userId, final int currentGroupId,
      final List<ChatMessage> messages) {
    db.beginTransaction();
    try {
      // Everything the default body does runs inside this transaction, so its nested DAO calls
      // commit together or are all rolled back on failure.
      ChatMessageDao.DefaultImpls.replaceWith(this, userId, currentGroupId, messages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void empty() {
    db.assertNotSuspendingTransaction();
    // The statement is returned in the outer finally, so it is released even when the transaction
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public void emptyRoom(final String userId, final int currentGroupId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyRoom.acquire();
    int _argIndex = 1;
    // Parameters 1 and 2 get userId and parameters 3 and 4 get currentGroupId, matching the two OR
    // groups of the statement. The bindings persist until release clears the shared statement.
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, currentGroupId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, currentGroupId);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyRoom.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessage>> getFromUsers(final int currentUserId,
      final int currentGroupId) {
    // Uses the same two-sided filter as emptyRoom, here with both ids bound as numbers. DESC puts
    // the highest timestamp first, and timestamp is stored as a string, so that means text order.
    final String _sql = "SELECT * FROM ChatMessage WHERE (idFrom = ? OR idTo = ?) AND (idFrom = ? OR idTo = ?) ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentGroupId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, currentGroupId);
    // The bound query is kept and rerun after each change to ChatMessage. False means the callable
    // does not open its own transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrom");
          final int _cursorIndexOfIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "idTo");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdLink = CursorUtil.getColumnIndexOrThrow(_cursor, "idLink");
          final int _cursorIndexOfTypeMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "typeMsg");
          final int _cursorIndexOfUrlAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAttachment");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpIdFrom;
            _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
            final String _tmpIdTo;
            _tmpIdTo = _cursor.getString(_cursorIndexOfIdTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpIdLink;
            _tmpIdLink = _cursor.getString(_cursorIndexOfIdLink);
            final String _tmpTypeMsg;
            _tmpTypeMsg = _cursor.getString(_cursorIndexOfTypeMsg);
            final String _tmpUrlAttachment;
            _tmpUrlAttachment = _cursor.getString(_cursorIndexOfUrlAttachment);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Any non-zero stored value reads as true, so 1 maps to true and 0 to false.
            _tmpIsRead = _tmp != 0;
            _item = new ChatMessage(_tmpTimestamp,_tmpIdFrom,_tmpIdTo,_tmpMessage,_tmpDate,_tmpIdLink,_tmpTypeMsg,_tmpUrlAttachment,_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because the LiveData reruns the query repeatedly, the pooled statement is released only
        // when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<KClass<?>> getRequiredConverters() {
    // No type converters are needed because every column is a String or the int-encoded isRead.
    return Collections.emptyList();
  }
}

/*
 * Implements SChatDatabase for Room: it describes how to create, drop and check the single
 * ChatMessage table, and it builds the DAO on demand. Room gets the open delegate from
 * createOpenDelegate. The delegate creates tables in a fresh file and runs hooks around
 * migrations, and its onValidateSchema compares the live table with the expected one. The
 * invalidation tracker watches ChatMessage so that observers of DAO queries learn of changes, and
 * clearAllTables empties that same table.
 */
package com.alletia.schat.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.alletia.schat.room.dao.ChatMessageDao
import com.alletia.schat.room.dao.ChatMessageDao_Impl
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename")
internal class SChatDatabase_Impl : SChatDatabase() {
  /**
   * Built on the first chatMessageDao() call and reused after that, so every caller of this
   * database shares one DAO instance.
   */
  private val _chatMessageDao: Lazy<ChatMessageDao> = lazy {
    ChatMessageDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 matches the @Database annotation. The first hash is written to
    // room_master_table and checked on each open, so Room can detect a stored schema that differs
    // from this one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "5678f9f1d65aad0aede3447942b073a4", "bb0ae669ac5f74be1b5f6cd07b5582e4") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key means no two rows may share the same timestamp, idFrom and
        // idTo. Every column is NOT NULL, and isRead is stored as an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`timestamp` TEXT NOT NULL, `idFrom` TEXT NOT NULL, `idTo` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `idLink` TEXT NOT NULL, `typeMsg` TEXT NOT NULL, `urlAttachment` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `idFrom`, `idTo`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_timestamp` ON `ChatMessage` (`timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_idFrom` ON `ChatMessage` (`idFrom`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_idTo` ON `ChatMessage` (`idTo`)")
        // Row 42 holds the identity hash, so a later open can tell whether the stored schema
        // matches this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5678f9f1d65aad0aede3447942b073a4')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ChatMessage`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Connects the invalidation tracker to this connection so that table changes reach
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsChatMessage: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The fourth argument is the column's position in the primary key: timestamp is 1, idFrom
        // is 2 and idTo is 3. A 0 marks a column outside the key, matching PRIMARY KEY(timestamp,
        // idFrom, idTo) in createAllTables.
        _columnsChatMessage.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("idFrom", TableInfo.Column("idFrom", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("idTo", TableInfo.Column("idTo", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("idLink", TableInfo.Column("idLink", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("typeMsg", TableInfo.Column("typeMsg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("urlAttachment", TableInfo.Column("urlAttachment", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessage.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChatMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        // These indices are non-unique and ascending, mirroring the three CREATE INDEX statements.
        _indicesChatMessage.add(TableInfo.Index("index_ChatMessage_timestamp", false, listOf("timestamp"), listOf("ASC")))
        _indicesChatMessage.add(TableInfo.Index("index_ChatMessage_idFrom", false, listOf("idFrom"), listOf("ASC")))
        _indicesChatMessage.add(TableInfo.Index("index_ChatMessage_idTo", false, listOf("idTo"), listOf("ASC")))
        val _infoChatMessage: TableInfo = TableInfo("ChatMessage", _columnsChatMessage,
            _foreignKeysChatMessage, _indicesChatMessage)
        // Reads the table as it exists in the file. Any difference in columns, types, nullability,
        // key positions or indices makes the comparison below fail.
        val _existingChatMessage: TableInfo = read(connection, "ChatMessage")
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          // A false result stops Room from opening the database and reports both the expected and
          // the found layouts.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ChatMessage(com.alletia.schat.model.ChatMessage).
              | Expected:
              |""".trimMargin() + _infoChatMessage + """
              |
              | Found:
              |""".trimMargin() + _existingChatMessage)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views, so only direct writes to ChatMessage notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatMessage")
  }

  public override fun clearAllTables() {
    // false says the schema has no foreign keys. Rows are deleted but the table remains.
    super.performClear(false, "ChatMessage")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO to the converter classes it needs, so Room can check that they were supplied.
    _typeConvertersMap.put(ChatMessageDao::class, ChatMessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations are declared, so upgrades rely on the destructive fallback set in
    // SChatDatabase.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun chatMessageDao(): ChatMessageDao = _chatMessageDao.value
}

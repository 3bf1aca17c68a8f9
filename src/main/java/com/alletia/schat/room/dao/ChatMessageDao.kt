/*
 * Room data access for the message table: inserts and deletes ChatMessage rows, streams one
 * two-user conversation as LiveData, and replaces a conversation in one step through replaceWith.
 */
package com.alletia.schat.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.schat.model.ChatMessage

@Dao
interface ChatMessageDao {

    /**
     * IGNORE skips rows whose key already exists instead of overwriting them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg items: ChatMessage)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(items: List<ChatMessage>)

    @Delete
    fun delete(vararg items: ChatMessage)

    @Delete
    fun delete(items: List<ChatMessage>)

    /**
     * Matches messages sent in either direction between the two users, with the highest id first.
     */
    @Query("SELECT * FROM message " +
            "WHERE ((userFromId = :userId AND userToId = :targetId)" +
            "OR (userToId = :userId AND userFromId = :targetId))" +
            "ORDER BY id DESC")
    fun getFromUsers(userId: Int, targetId: Int): LiveData<List<ChatMessage>>

    @Query("DELETE FROM message " +
            "WHERE (userFromId = :userId AND userToId = :targetId)" +
            "OR (userToId = :userId AND userFromId = :targetId)" +
            "ORDER BY id DESC")
    fun emptyRoom(userId: String, targetId: Int)

    @Query("DELETE FROM message")
    fun empty()

    /**
     * Delete and insert share one transaction, so a failing insert rolls back the delete; an empty
     * list only clears the conversation.
     */
    @Transaction
    fun replaceWith(userId: String, targetId: Int, items: List<ChatMessage>) {
        emptyRoom(userId, targetId)
        if (items.isNotEmpty()) {
            insert(items)
        }
    }
}

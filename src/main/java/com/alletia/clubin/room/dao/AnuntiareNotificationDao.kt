/*
 * Reads from the anuntiare_notifications table return only rows whose sendAt has been reached,
 * newest first, as a Flow, LiveData or one-shot list. Writes come in blocking and suspend pairs.
 * The replace helpers clear past-due rows before inserting the new batch.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import kotlinx.coroutines.flow.Flow

@Dao
interface AnuntiareNotificationDao {
    /**
     * Unlike the other reads, this also drops seen rows (hasBeenSeen null or below 1).
     * CURRENT_TIMESTAMP is SQLite's UTC text YYYY-MM-DD HH:MM:SS, so sendAt must compare correctly
     * in that form.
     */
    @Query("SELECT * FROM anuntiare_notifications WHERE (sendAt <= CURRENT_TIMESTAMP) AND (hasBeenSeen IS NULL OR hasBeenSeen < 1) ORDER BY sendAt DESC")
    fun getAllFlow(): Flow<List<AnuntiareNotification>>

    @Query("SELECT * FROM anuntiare_notifications WHERE sendAt <= CURRENT_TIMESTAMP ORDER BY sendAt DESC")
    suspend fun getAll(): List<AnuntiareNotification>

    /**
     * Same query as getAll but observable, and seen rows are kept.
     */
    @Query("SELECT * FROM anuntiare_notifications WHERE sendAt <= CURRENT_TIMESTAMP ORDER BY sendAt DESC")
    fun getAllLive(): LiveData<List<AnuntiareNotification>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: AnuntiareNotification)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<AnuntiareNotification>)

    @Delete
    fun delete(vararg items: AnuntiareNotification)

    @Delete
    fun delete(items: List<AnuntiareNotification>)

    /**
     * Removes only rows whose sendAt has already passed, so rows scheduled for later survive.
     */
    @Query("DELETE FROM anuntiare_notifications WHERE sendAt < CURRENT_TIMESTAMP")
    fun empty()

    @Query("SELECT id FROM anuntiare_notifications ORDER BY id DESC LIMIT 1")
    suspend fun getLatestId(): Int?

    /**
     * Date of the newest stored notification, or null when the table is empty.
     */
    @Query("SELECT date FROM anuntiare_notifications ORDER BY date DESC LIMIT 1")
    suspend fun getLatestDateTime(): String?

    @Query("DELETE FROM anuntiare_notifications WHERE sendAt < CURRENT_TIMESTAMP")
    suspend fun emptySuspend()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(vararg items: AnuntiareNotification)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(items: List<AnuntiareNotification>)

    @Delete
    suspend fun deleteSuspend(vararg items: AnuntiareNotification)

    @Delete
    suspend fun deleteSuspend(items: List<AnuntiareNotification>)

    /**
     * Example: with one past and one future row stored, replaceAllWith(listOf(x)) leaves the
     * future row plus x. REPLACE overwrites any existing row that shares x's key.
     */
    fun replaceAllWith(items: List<AnuntiareNotification>) {
        empty()
        if (items.isNotEmpty()) insert(items)
    }

    /**
     * Calls the suspend forms emptySuspend() and insertSuspend(), so it does not block the
     * calling coroutine's thread.
     */
    suspend fun replaceAllWithSuspend(items: List<AnuntiareNotification>) {
        emptySuspend()
        if (items.isNotEmpty()) insertSuspend(items)
    }
}

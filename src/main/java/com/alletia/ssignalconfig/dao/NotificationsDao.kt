/*
 * Room data-access interface for the notifications table. It saves and updates lists of rows and
 * exposes the unread count and the full list as LiveData, Flow or a blocking list. It marks rows
 * read by clearing isNew. Each list query orders by id descending.
 */
package com.alletia.ssignalconfig.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.alletia.ssignalconfig.model.AirlaunchNotification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationsDao {

    /**
     * Keeps only the max rows with the highest ids and deletes the rest; ids are text, so they
     * compare as strings, e.g. "9" ranks above "10".
     */
    @Query("DELETE FROM notifications WHERE id NOT IN (SELECT id FROM notifications ORDER BY id DESC LIMIT :max)")
    fun deleteOldNotificacions(max: Int)

    /**
     * REPLACE makes a row with an existing id overwrite the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(notifications: List<AirlaunchNotification>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(notifications: List<AirlaunchNotification>)

    @Delete
    fun delete(notifications: List<AirlaunchNotification>)

    /**
     * isNew is a Boolean stored as 0 or 1, so this counts unread rows; the LiveData and Flow
     * versions emit again when the table changes.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE isNew = 1")
    fun getCountLive(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM notifications WHERE isNew = 1")
    fun getCountFlow(): Flow<Int>

    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getAllFlow(): Flow<List<AirlaunchNotification>>

    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getAllLive(): LiveData<List<AirlaunchNotification>>

    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getAll(): List<AirlaunchNotification>

    @Query("SELECT * FROM notifications WHERE id = :id")
    fun get(id: String): AirlaunchNotification

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM notifications ORDER BY id DESC LIMIT 1")
    fun getLastNotificacio(): AirlaunchNotification?

    @Query("UPDATE notifications SET isNew = 0 WHERE code != 'openWv'")
    fun markAllNonWebViewAsRead()

    @Query("UPDATE notifications SET isNew = 0")
    fun markAllAsRead()

    /**
     * Changes no rows when the id is not stored.
     */
    @Query("UPDATE notifications SET isNew = 0 WHERE id = :notificationId")
    fun markAsReadByNotificationId(notificationId: String)
}

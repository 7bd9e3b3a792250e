/*
 * Room access to the notifications table. Single inserts keep an existing row and batch inserts
 * overwrite it. Readers observe the list newest first, or the unread count as it changes.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * Returns the row id, or -1 when a row with the same key is already stored (it is left as it is).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveNotification(entity: NotificationEntity): Long

    /**
     * Unlike saveNotification, REPLACE here overwrites stored rows that have the same key,
     * including their isRead value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNotifications(entities: List<NotificationEntity>)

    @Update
    fun updateNotification(notificationEntity: NotificationEntity)

    @Query("SELECT * FROM notifications WHERE id = :id")
    fun getNotification(id: String): NotificationEntity

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC")
    fun getNotifications(): Flow<List<NotificationEntity>>

    @Query("SELECT COUNT(id) FROM notifications WHERE isRead = 0")
    fun getNumUnreadNotifications(): LiveData<Int>

    @Query("DELETE FROM notifications")
    fun deleteNotifications()

    /**
     * Keeps only rows whose id is in thoseIds and deletes the rest; with a and b stored and a list
     * holding only b, row a is removed.
     */
    @Query("DELETE FROM notifications WHERE id NOT IN (:thoseIds)")
    fun deleteNotificationsOtherThan(thoseIds: List<String>)
}

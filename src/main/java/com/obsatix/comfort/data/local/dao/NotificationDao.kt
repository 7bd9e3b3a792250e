/*
 * Persists notifications, replacing on conflict, and streams them newest first by created_at. It
 * can also update, fetch by id, prune by an id list and count unread deletable rows.
 */
package com.obsatix.comfort.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.obsatix.comfort.data.local.entities.NotificationEntity
import io.reactivex.Flowable

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notification ORDER BY created_at DESC")
    fun getNotifications(): Flowable<List<NotificationEntity>>

    @Insert(onConflict = REPLACE)
    fun saveNotifications(notifications: List<NotificationEntity>)

    /**
     * The returned Long is the SQLite row id of the inserted or replacing row.
     */
    @Insert(onConflict = REPLACE)
    fun saveNotification(notifications: NotificationEntity): Long

    @Update
    fun updateNotification(notification: NotificationEntity)

    @Query("select * from notification where notification_id = :id")
    fun getNotification(id: String): NotificationEntity

    /**
     * Keeps only notifications whose id is in ids; with an empty list NOT IN () is true for every
     * row, so all rows are deleted.
     */
    @Query("DELETE FROM notification WHERE NOT notification_id in (:ids) ")
    fun deleteNotificationsOtherThan(ids: List<String>)

    /**
     * Counts rows that are both deletable and unread, so rows with can_delete = 0 never add to it.
     */
    @Query("SELECT COUNT(*) FROM notification WHERE can_delete = 1 AND isRead = 0")
    fun getNumUnreadNotifications(): LiveData<Int>

    @Query("DELETE FROM notification")
    fun deleteNotifications()
}

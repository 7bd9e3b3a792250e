/*
 * Routes the notification repository contract to its two sources. fetchNotification goes to the
 * remote side, and the stream, save, prune and update calls go to local storage unchanged. It
 * keeps no state and adds no threading, so dispatching is left to the local implementation.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.core.annotation.Open
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.model.domain.Announcement

@Open
class NotificationRepository(
    private val local: NotificationDataContract.Local,
    private val remote: NotificationDataContract.Remote
) : NotificationDataContract.Repository {

    override fun getNotificationsStream()= local.getNotificationsStream()

    override suspend fun fetchNotification(): List<Announcement> {
        return remote.fetchNotifications()
    }

    override suspend fun saveNotifications(notifications: List<NotificationEntity>) {
        local.saveNotifications(notifications)
    }

    override suspend fun deleteNotificationsOtherThan(thoseIds: List<String>) {
        local.deleteNotificationsOtherThan(thoseIds)
    }


    override suspend fun updateNotification(notification: NotificationEntity) {
        local.updateNotification(notification)
    }

}

/*
 * Splits notification access into three contracts. Repository is what callers use. Local covers
 * the stored notification stream, saving, pruning, updating and the user's phone details. Remote
 * only fetches announcements. Repository mirrors Local's storage calls and adds one fetch, so an
 * implementation can route each call to one side.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.model.domain.Announcement
import kotlinx.coroutines.flow.Flow

interface NotificationDataContract {

    interface Repository {

        fun getNotificationsStream(): Flow<List<NotificationEntity>>

        suspend fun fetchNotification(): List<Announcement>

        suspend fun saveNotifications(notifications: List<NotificationEntity>)

        suspend fun deleteNotificationsOtherThan(thoseIds: List<String>)

        suspend fun updateNotification(notification: NotificationEntity)

    }

    interface Local {

        fun getNotificationsStream(): Flow<List<NotificationEntity>>

        suspend fun saveNotifications(notifications: List<NotificationEntity>)

        suspend fun deleteNotificationsOtherThan(thoseIds: List<String>)

        suspend fun updateNotification(notification: NotificationEntity)

        /**
         * Declared nullable, though the local implementation returns non-null strings.
         */
        fun getVerifiedMobileNumber(): String?

        fun getVerifiedCountryCode(): String?

        fun getUnverifiedMobileNumber(): String?

        fun getUnverifiedCountryCode(): String?
    }

    interface Remote {

        suspend fun fetchNotifications(): List<Announcement>
    }
}

/*
 * Stores notifications in the local database and reads phone details from auth preferences. Writes
 * run on the provider's IO dispatcher, while the stream is returned straight from the DAO. Saving
 * tries an insert first. When that returns -1, it rewrites the existing row with the incoming
 * content but the stored read flag, so refreshing a list never marks notifications unread again.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class NotificationLocalData(private val db: ComfortDb,
                            private val prefs: AuthPrefs,
                            private val dispatcherProvider: CoroutineDispatcherProvider,): NotificationDataContract.Local {

    override fun getNotificationsStream(): Flow<List<NotificationEntity>> = db.notificationDao().getNotifications()

    override suspend fun saveNotifications(notifications: List<NotificationEntity>) {
        withContext(dispatcherProvider.io) {
            // Items are handled one by one. A list with id "a" twice inserts the first copy, then
            // updates it from the second copy, still keeping the stored read flag.
            notifications.forEach {
                if(db.notificationDao().saveNotification(it) == -1L) {
                    // Already stored: update it but keep the stored read state
                    val notification = db.notificationDao().getNotification(it.id)
                    // A null url is stored as an empty string. Every other field comes from the
                    // incoming notification.
                    db.notificationDao().updateNotification(
                        NotificationEntity(it.id, it.title, it.subtitle, it.date, notification.read, it.imageUrl, it.url ?: "")
                    )
                }
            }
        }
    }

    override suspend fun deleteNotificationsOtherThan(thoseIds: List<String>) {
        withContext(dispatcherProvider.io) {
            db.notificationDao().deleteNotificationsOtherThan(thoseIds)
        }
    }
    override suspend fun updateNotification(notification: NotificationEntity) {
        withContext(dispatcherProvider.io) {
            db.notificationDao().updateNotification(notification)
        }
    }

    /**
     * These narrow the contract's nullable returns to String, taking whatever auth preferences
     * hold.
     */
    override fun getVerifiedMobileNumber(): String = prefs.verifiedMobileNumber

    override fun getVerifiedCountryCode(): String = prefs.verifiedCountryCode

    override fun getUnverifiedMobileNumber(): String = prefs.unverifiedMobileNumber

    override fun getUnverifiedCountryCode(): String = prefs.unverifiedCountryCode

}

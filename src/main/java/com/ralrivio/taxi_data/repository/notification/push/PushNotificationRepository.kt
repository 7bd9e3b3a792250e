/*
 * Contract for an in-app channel of push notifications: push sends one notification, and listeners
 * receive notifications through an Rx Observable or a coroutine Flow.
 */
package com.ralrivio.taxi_data.repository.notification.push

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

interface PushNotificationRepository {
    /**
     * Coroutines-friendly view of pushed notifications.
     */
    val flow: Flow<PushNotification>

    fun observe(): Observable<PushNotification>

    fun push(notification: PushNotification)
}

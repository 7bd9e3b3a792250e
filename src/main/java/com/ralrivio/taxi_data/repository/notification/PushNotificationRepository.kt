/*
 * Contract for broadcasting push notifications: push hands one in, and collectors of flow receive
 * it.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import kotlinx.coroutines.flow.SharedFlow

interface PushNotificationRepository {

    val flow: SharedFlow<PushNotification>

    fun push(notification: PushNotification)
}

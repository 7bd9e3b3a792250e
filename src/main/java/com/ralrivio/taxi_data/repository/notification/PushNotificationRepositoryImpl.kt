/*
 * Backs the push contract with an in-memory shared flow that replays nothing, so only collectors
 * active at push time receive a notification.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.core.annotation.Open
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Open
class PushNotificationRepositoryImpl: PushNotificationRepository {

    /**
     * One extra slot with DROP_OLDEST keeps tryEmit from failing, so a slow collector loses older
     * items.
     */
    private val _flow = MutableSharedFlow<PushNotification>(extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val flow: SharedFlow<PushNotification> = _flow.asSharedFlow()

    override fun push(notification: PushNotification) {
        _flow.tryEmit(notification)
    }
}

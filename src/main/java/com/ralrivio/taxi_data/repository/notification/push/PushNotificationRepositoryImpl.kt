/*
 * Sends each pushed notification to two hot streams, an Rx PublishSubject and a coroutine
 * SharedFlow, so Rx and coroutine listeners see the same events. Neither stream replays, so only
 * subscribers present at push time receive a notification.
 */
package com.ralrivio.taxi_data.repository.notification.push

import com.ralrivio.core.annotation.Open
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Open
class PushNotificationRepositoryImpl : PushNotificationRepository {

    private val subject: PublishSubject<PushNotification> = PublishSubject.create()

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit always succeeds without suspending; if a
     * collector lags, the oldest pending notification is discarded for the new one.
     */
    private val _flow = MutableSharedFlow<PushNotification>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val flow: SharedFlow<PushNotification> = _flow.asSharedFlow()

    override fun observe(): Observable<PushNotification> = subject

    override fun push(notification: PushNotification) {
        subject.onNext(notification)
        // tryEmit does not suspend, so push works from plain non-coroutine code on any thread.
        _flow.tryEmit(notification)
    }
}

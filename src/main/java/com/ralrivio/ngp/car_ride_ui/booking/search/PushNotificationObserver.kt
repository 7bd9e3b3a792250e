package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** Collects push-notification flows. */
internal suspend fun SearchingViewModel.observePushNotifications(
    pushNotificationRepository: PushNotificationRepository
) {
    // collectLatest cancels handling of a notification when a newer one arrives; catch logs
    // upstream errors, after which collection ends.
    pushNotificationRepository.flow
        .catch { throwable ->
            Timber.tag("SearchingFlow").e(throwable)
        }
        .collectLatest { pushNotification ->
            Timber.tag("SearchingFlow").d("push noti :: $pushNotification")
            when (pushNotification) {
                is PushNotification.SuccessfulBooking -> {
                    cancelDisputeTracker.onReceivePushNotification(pushNotification.message)
                    Timber.tag("SearchingFlow")
                        .d("push noti success refId:: ${pushNotification.refId}")
                    // Polling starts only while the booking is unconfirmed; later success pushes
                    // just update the tracker.
                    if (!bookingConfirmed) {
                        startRefreshDataPolling()
                    }
                }
                is PushNotification.UnsuccessfulBooking -> {
                    Timber.tag("SearchingFlow")
                        .d("push noti failed refId:: ${pushNotification.refId} ${pushNotification.message}")
                    // Only a failure for the current refId ends the booking; an empty refId never
                    // matches and falls through to polling.
                    if (pushNotification.refId.isNotEmpty() && currentBookingPayload.refId == pushNotification.refId) {
                        _bookingOutcome.update {
                            Outcome.success(
                                NgpBookingResult(
                                    false,
                                    pushNotification.isVip,
                                    pushNotification.message,
                                    null,
                                    null
                                )
                            )
                        }
                    } else {
                        startRefreshDataPolling()
                    }
                }
                else -> {}
            }
        }
}

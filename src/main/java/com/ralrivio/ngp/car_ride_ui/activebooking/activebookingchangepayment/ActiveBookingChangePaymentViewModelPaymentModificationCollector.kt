/*
 * Watches push notifications for the outcome of one payment-mode change. It reports the first
 * matching result to the view model. The shared flag is owned by the caller and records that a
 * result was delivered. After that, every later notification is dropped. Notifications for other
 * reference ids are ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * newReferenceId identifies the change being waited on. newPaymentMode is echoed back only in the
 * success result.
 */
internal class ActiveBookingChangePaymentViewModelPaymentModificationCollector(
    private val eventEmitted: Ref.BooleanRef,
    private val viewModel: ActiveBookingChangePaymentViewModel,
    private val newReferenceId: String,
    private val newPaymentMode: String,
) : FlowCollector<PushNotification> {
    override suspend fun emit(value: PushNotification) {
        // Once a result is delivered, nothing more is logged or emitted, even for a second
        // matching notification.
        if (eventEmitted.element) return
        Timber.d("${viewModel.prefixLog} Received notification: $value")
        when (value) {
            is PushNotification.PaymentModificationSuccess -> {
                // For example, a success with refId A, while waiting on B, falls through and is
                // ignored.
                if (value.refId == newReferenceId) {
                    Timber.d("${viewModel.prefixLog} Payment modification success notification received for $newReferenceId")
                    viewModel.showLoading(false)
                    // The flag is set before the emit, which may suspend, so the outcome counts as
                    // decided first.
                    eventEmitted.element = true
                    viewModel._paymentModificationEvent.emit(
                        PaymentModificationResult.Success(
                            newReferenceId, newPaymentMode
                        )
                    )
                    return
                }
            }
            is PushNotification.PaymentModificationFailed -> {
                if (value.refId == newReferenceId) {
                    Timber.d("${viewModel.prefixLog} Payment modification failed for $newReferenceId: ${value.message}")
                    viewModel.showLoading(false)
                    eventEmitted.element = true
                    viewModel._paymentModificationEvent.emit(
                        PaymentModificationResult.Failure(
                            value.message
                        )
                    )
                    return
                }
            }
            else -> {
            }
        }
    }
}

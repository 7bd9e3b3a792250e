/*
 * State of the booking detail screen, which starts idle with no detail loaded, plus a side effect
 * for one-off messages.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm

/** One charter booking, its policy, and where its cancellation stands. */
data class BookingDetailState(
    val bookingDetail: BookingDetailDm? = null,
    val bookingPolicy: String = "",
    val isLoading: Boolean = false,
    val isZigPointEnabled: Boolean = false,
    val isChecked: Boolean = false,
    val cancellationDialog: CancellationDialog = CancellationDialog.Idle,
    val error: Throwable? = null,
)

sealed class BookingDetailSideEffect {
    /**
     * Sent as a side effect, so the message is delivered once instead of staying in state.
     */
    data class ShowMessage(val message: String) : BookingDetailSideEffect()
}

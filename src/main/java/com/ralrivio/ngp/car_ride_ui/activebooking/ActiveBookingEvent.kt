/*
 * Defines the closed set of active-booking events: outcomes of cancelling, pre-cancelling and
 * driver tipping, an added waiting fee, and data-free signals. Because the class is sealed, a
 * `when` over it can be exhaustive without an else branch.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.activebooking.model.BookingCancelType

sealed class ActiveBookingEvent {

    /**
     * checkPromoData defaults to a successful Outcome, so callers need to pass only cancelledBy.
     */
    data class FinishCancelBooking(
        val cancelledBy: BookingCancelType,
        val checkPromoData: Outcome<String> = Outcome.success("")
    ) :
        ActiveBookingEvent()

    data class CancelBookingFail(val e: Throwable) : ActiveBookingEvent()

    /**
     * info defaults to a PreCancellation built with its no-argument constructor.
     */
    data class PreCancelSuccess(val info: PreCancellation = PreCancellation()) : ActiveBookingEvent()

    data object PreCancelFail : ActiveBookingEvent()

    data class DriverTippingFail(val error: Throwable) : ActiveBookingEvent()

    data object DriverTippingSuccess : ActiveBookingEvent()

    data object ShowSafetyToolsBottomSheet : ActiveBookingEvent()

    data object StartCheckPromoReturn : ActiveBookingEvent()

    data object StartLegacyCancelFlow : ActiveBookingEvent()

    data class AddedWaitingFee(val waitingFee: AdditionalFee) : ActiveBookingEvent()

    data object EReceiptReady : ActiveBookingEvent()
}

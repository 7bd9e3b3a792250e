/*
 * Reacts to the result of the first booking detail load for the active booking view model. On
 * success it stores the detail with a driver photo attached and refreshes the tipping payment and
 * form state. It then tags trip analytics with ids, starts promo-return handling for cancelled or
 * no-show bookings unless a cancel request is loading, logs cancellations, and clears the advance
 * booking dialog status for ended bookings. A failure is handled as an invalid trip, and any other
 * outcome is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.extensions.logToGuance
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.CancelBy
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.tippedAmount
import com.ralrivio.ngp.car_ride_ui.activebooking.model.BookingCancelType
import com.ralrivio.ngp.car_ride_ui.delegate.toTippingAvailabilityParams

/**
 * Handles the outcome of the initial booking detail request.
 * When success: sets booking detail with driver photo, sets selected payment, checks tipping
 * availability/form state, tracks analytics, handles cancelled/no show, no-show/completed cleanup.
 */
internal class ActiveBookingInitOutcomeHandler(
    private val viewModel: ActiveBookingViewModel
) {
    suspend operator fun invoke(outcome: Outcome<NgpBookingDetail>) {
        when (outcome) {
            is Outcome.Success -> {
                val data = outcome.data
                // The photo comes from a separate call keyed by the view model's reference id, not
                // data.refId. Its result data is copied into the detail before the detail is
                // written to state.
                val driverPhotoResult = viewModel.getDriverPhotoUseCase.invoke(viewModel.bookingReferenceId)
                viewModel.updateState { state ->
                    state.copy(
                        bookingDetails = data.copy(
                            driverPhoto = driverPhotoResult.data
                        )
                    )
                }
                // The payment search receives the detail without the driver photo, not the copy
                // just stored in state.
                viewModel.searchAndUpdateSelectedPaymentForTipping(data)

                val params = data.toTippingAvailabilityParams()
                // Availability is computed from params derived from the detail. The form also gets
                // the tipped amount formatted to two decimals, or null when tippedAmount is null.
                val isTippingAvailable = viewModel.isTippingAvailable(params)
                viewModel.updateTippingFormState {
                    it.copy(
                        isTippingAvailable = isTippingAvailable,
                        selectedTipAmount = data.tippedAmount?.formatTwoDecimals(),
                    )
                }
                // Missing trip or reference ids are passed as empty strings.
                viewModel.odrdAnalyticsTracker.setID(
                    data.odrdTripId.orEmpty(),
                    data.refId.orEmpty(),
                )
                // Promo-return handling runs only while no cancel trip call is loading. Statuses
                // other than cancelled and no-show trigger none of it.
                if (viewModel.cancelTripOutcome.value.isLoading().not()) {
                    if (data.status == BookingStatus.CANCELLED.status) {
                        // A driver cancellation goes through the cancel-with-promo-check path as
                        // DriverOtherReason. Any other canceller, including a null cancelBy, only
                        // checks for a promo return.
                        if (data.cancelBy == CancelBy.DRIVER) {
                            viewModel.cancelBookingCheckPromoReturn(
                                BookingCancelType.System.DriverOtherReason,
                                data.refId.orEmpty(),
                            )
                        } else {
                            viewModel.checkPromoReturn()
                        }
                    } else if (data.status == BookingStatus.NO_SHOW.status) {
                        viewModel.cancelBookingCheckPromoReturn(
                            BookingCancelType.System.DriverNoShow,
                            data.refId.orEmpty(),
                        )
                    }
                }
                // This log does not depend on the loading check above, so it is still sent while a
                // cancel request is loading.
                if (data.status == BookingStatus.CANCELLED.status || data.status == BookingStatus.NO_SHOW.status) {
                    logToGuance(
                        event = "cancellation_by_who",
                        extras = HashMap<String, String>().apply {
                            // The cancelledBy key is left out when cancelBy is null. The other
                            // keys are always written, with empty strings for a missing reason or
                            // status string.
                            data.cancelBy?.let { cancelBy ->
                                put(
                                    "cancelledBy", cancelBy.cancelByName
                                )
                            }
                            put("cancelReasons", data.cancellationReason.orEmpty())
                            put("bookingStatus", data.status.toString())
                            put(
                                "bookingStatusString",
                                data.status?.let { BookingStatus.toBookingStatusString(it) }.orEmpty()
                            )
                        }
                    )
                }
                // Remove advance booking dialog shown status when booking ends (cancelled, no show, completed)
                if (data.status in listOf(
                        BookingStatus.CANCELLED.status,
                        BookingStatus.NO_SHOW.status,
                        BookingStatus.COMPLETED.status
                    )
                ) {
                    // Completed bookings are included here, unlike in the checks above. A missing
                    // refId is passed as an empty string.
                    viewModel.removeAdvanceBookingDialogStatusUseCase.invoke(data.refId.orEmpty())
                }
            }

            is Outcome.Failure -> {
                // A failed load has no booking data, so the view model's own reference id is used.
                viewModel.cancelBookingCheckPromoReturn(
                    BookingCancelType.InvalidTrip,
                    viewModel.bookingReferenceId,
                )
            }

            else -> {
                // skip
            }
        }
    }
}

/*
 * Handles each emitted triple of booking detail, eReceipt and user profile for the active booking
 * view model. Every emission tracks a trip-complete event, adds an NTA event in NTA mode, and
 * records and clears a matching Book a Ride deep link. It also deletes the locally stored booking
 * request, sends a detailed trip-completed event when the detail exists, and finally emits
 * EReceiptReady.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.analytics.fullstory.EventTripCompleted
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.analytics.taxi.AnalyticsNTAEnhanceFlowEvent
import com.ralrivio.analytics.taxi.AnalyticsTripCompleteEvent
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the booking detail and eReceipt once the trip is complete, tracks analytics,
 * removes the local booking request and signals that the eReceipt is ready.
 */
internal class EReceiptDetailsCollector(
    private val viewModel: ActiveBookingViewModel
) : FlowCollector<Triple<NgpBookingDetail?, NgpEReceiptDetailDomain?, NgpUserProfile?>> {
    override suspend fun emit(value: Triple<NgpBookingDetail?, NgpEReceiptDetailDomain?, NgpUserProfile?>) {
        // Only the first two elements are destructured, and the user profile is never read.
        val (bookingDetails, eReceiptInfo) = value

        // This event is sent even when both the detail and the eReceipt are null.
        viewModel.analytics.trackEvent(
            event = AnalyticsTripCompleteEvent(
                name = "carRides_tripComplete",
                eReceipt = eReceiptInfo,
                bookingDetails = bookingDetails
            )
        )
        if (viewModel.isInNTAMode()) {
            viewModel.analytics.trackEvent(
                event = AnalyticsNTAEnhanceFlowEvent(
                    eventAction = "trips_completed"
                )
            )
        }
        // Handle Book a Ride flow analytics when trip completes
        if (bookingDetails != null && viewModel.prefs.isBookARideDeepLink() && viewModel.prefs.getBookARideBookingRefId() == bookingDetails.refId) {
            // This runs only when the deep link flag is set and its stored reference id equals
            // this booking's refId. The trip number is null without an eReceipt, and the flag is
            // cleared afterwards, so later emissions skip this block.
            viewModel.bookingAnalytics.trackBookingComplete(
                AnalyticsBookingCompleteEvent(
                    type = 5,
                    bookingDetail = bookingDetails,
                    tripNo = eReceiptInfo?.jobNo
                )
            )

            // Clear deep link tracking flag
            viewModel.prefs.clearBookARideDeepLink()

        }
        // Deletion uses the view model's reference id and runs whether or not the detail is null.
        viewModel.deleteLocalBookingRequestUseCase.invoke((viewModel.bookingReferenceId))
        if (bookingDetails != null) {
            // Values from the emitted detail are mixed with pdtDesc and vehTypeId read from the
            // view model's bookingDetails. Missing strings become empty, a missing vehicle type id
            // becomes zero, and multipleLocation is true whenever intermediateAddrRef is non-null.
            viewModel.analytics.trackEvent(
                event = EventTripCompleted(
                    eventParams = mapOf(
                        "startAddrRef" to bookingDetails.pickupAddrRef.orEmpty(),
                        "endAddrRef" to bookingDetails.destAddrRef.orEmpty(),
                        "endAddrRef2" to bookingDetails.intermediateAddrRef.orEmpty(),
                        "fareType" to bookingDetails.pdtId.toString(),
                        "productType" to viewModel.bookingDetails?.pdtDesc.orEmpty(),
                        "isSurge" to viewModel.flatFareSurgeInd,
                        "multipleLocation" to (bookingDetails.intermediateAddrRef != null),
                        "promoCode" to bookingDetails.promoCode.orEmpty(),
                        "paymentMode" to bookingDetails.paymentMode.toString(),
                        "tripTag" to bookingDetails.tripType.orEmpty(),
                        "tripID" to bookingDetails.refId.orEmpty(),
                        "vehicleID" to (viewModel.bookingDetails?.vehTypeId.orZero())
                    )
                )
            )
        }
        // This is emitted last, after the deletion and all tracking calls have returned.
        viewModel.emitEvent(event = ActiveBookingEvent.EReceiptReady)
    }
}

/*
 * Holds one immutable snapshot of the active booking screen: trip progress, booking and carrier
 * data, cancellation info, ads, map line settings, the e-receipt result and loading flags.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.model

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.core.config.model.PolyLineConfig
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpCPCarrier
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState

/**
 * Defaults describe a state before data arrives: one active booking, no booking details, cpCarrier
 * set to NgpCPCarrier.EMPTY rather than null, and the e-receipt marked loading with no result.
 */
data class ActiveBookingState(val odrdTripState: OdrdTripState = OdrdTripState(),
                              val bookingDetails: NgpBookingDetail? = null,
                              val cpCarrier: NgpCPCarrier? = NgpCPCarrier.EMPTY,
                              val numActiveBookings: Int = 1,
                              val driverPhoto: String? = null,
                              val preCancellation: PreCancellation? = null,
                              val bookingCancellation: BookingCancellation? = null,
                              val rideDetailAds: RideDetailAds? = null,
                              val polyLineConfig: PolyLineConfig? = null,
                              val isLoading: Boolean = false,
                              val isSafetyToolsVisible: Boolean = false,
                              val ctfAdEmail: String? = null,
                              val isEReceiptLoading: Boolean = true,
                              val eReceiptResult: Result<NgpEReceiptDetailDomain>? = null
) {
    /**
     * Any state without bookingDetails prints as INITIAL_STATE, whatever else it holds; otherwise
     * only trip status, carrier, driver photo and the multiple-bookings flag appear.
     */
    override fun toString(): String {
        return if (bookingDetails == null) "INITIAL_STATE"
        else "{" +
                "odrdTripState with ${odrdTripState.tripStatus}," +
                "bookingDetails!=null : ${bookingDetails != null}, " +
                "cpCarrier: ${cpCarrier}, " +
                "hasOtherBookings: ${hasMultipleBookings()}, " +
                "driverPhoto: ${driverPhoto}" +
                "}"
    }

    /**
     * True only for two or more active bookings, so the default count of 1 gives false.
     */
    fun hasMultipleBookings() = numActiveBookings > 1
}

/*
 * Groups the booking-detail screen's state holders as nested data classes; every field defaults to
 * null or false, so a no-argument instance is an empty state.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

class AdvanceBookingDetailViewState {
    data class ErrorState(
        val error: Throwable? = null
    )

    data class BookingCancelState(
        val cancelMessage: String? = null
    )

    data class PromoAppliedState(
        val promoAppliedMessage: String? = null
    )

    data class EmailInformationState(
        val emailInformation: EmailInformation? = null
    )

    /**
     * Unlike the other holders, both destination fields are var and can change after construction,
     * while isMultiStop and bookingDetail stay fixed.
     */
    data class DestinationsState(
        val isMultiStop: Boolean = false,
        var firstDestination: NgpAddress? = null,
        var secondDestination: NgpAddress? = null,
        val bookingDetail: NgpBookingDetail? = null
    )
}

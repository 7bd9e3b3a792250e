/*
 * Reacts to an advance pickup choice: a non-empty selection re-syncs payment for the booking type,
 * and a changed pickup time triggers a fare refresh.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.util.isNotNullOrEmpty

internal suspend fun BookingViewModel.setAdvanceBookingDateTimeSteps(selectedDateTime: String?, originAdvancePickupTime: String?, advancePickupTime: String?) {
    if (selectedDateTime.isNotNullOrEmpty()) {
        syncPaymentMethodForBookingType()
    }
    if (originAdvancePickupTime != advancePickupTime) {
        refreshFare()
    }
}

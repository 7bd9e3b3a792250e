/*
 * Supplies a collector lambda that renders each booking state through populateUI.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState

internal fun ActiveBookingFragment.activeBookingStateCollector(): suspend (ActiveBookingState) -> Unit = { state ->
    populateUI(state)
}

/*
 * Passes each vehicle-number check outcome to the screen's collector, and a newer value cancels
 * unfinished handling of the older one.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectCheckVehicleNumber(screen: ActiveBookingChangePaymentFragment) {
    screen.viewModel.checkVehicleNumberOutcome.collectLatest(screen.checkVehicleNumberCollector())
}

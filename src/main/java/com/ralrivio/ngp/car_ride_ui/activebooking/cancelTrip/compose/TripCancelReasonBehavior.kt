/*
 * Callbacks for choosing a cancel reason and submitting it, with the comment defaulting to empty.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import com.ralrivio.core.base.TripCancelReason

interface TripCancelReasonBehavior {
    fun onSelectReason()
    fun onSubmitReason(tripCancelReason: TripCancelReason, comment: String = "")
}

/*
 * Declares events for a six-seater booked with POB, the cashless dialog being shown, switched to
 * or ignored, and a ride booked after switching.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

interface SixSeaterRestrictionAnalytics {
    fun trackSixSeaterBookedWithPOB(rideType: String)
    fun trackCashlessDialogShown(rideType: String)
    fun trackSwitchToCashless()
    fun trackIgnoreCashlessDialog()
    fun trackRideBookedAfterSwitch(
        bookingId: String,
        rideType: String,
        paymentType: Int,
        fareAmount: Double
    )
}

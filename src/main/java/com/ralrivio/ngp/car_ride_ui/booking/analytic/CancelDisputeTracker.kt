/*
 * Contract for recording pushes and booking status, then flagging quick cancellations.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

interface CancelDisputeTracker {
    fun logOnCancelSearchingIfRequired()

    fun onReceivePushNotification(notificationContent: String)

    fun setCurrentBookingStatus(currentBookingStatus: Int)
}

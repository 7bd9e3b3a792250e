/*
 * Display strings for one fee row; an empty subtitle hides that line.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

data class PayOutstandingFeeUIData(
    val amount: String = "",
    val subtitle: String = ""
)

/*
 * Holds two flags telling the caller which payment dialogs to show.
 */
package com.ralrivio.ngp.car_ride_data.use_case

data class PaymentDialogCheckResult(
    val shouldShowPaymentDeclinedDialog: Boolean,
    val shouldShowPaymentUpdatedDialog: Boolean,
)

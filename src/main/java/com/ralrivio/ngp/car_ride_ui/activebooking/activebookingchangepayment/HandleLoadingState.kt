package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

fun ActiveBookingChangePaymentFragment.handleLoadingState(loading: Boolean) {
    // Every emission sets the dialog directly, so a false value always hides it.
    if (loading) showLoadingDialog() else hideLoadingDialog()
}

package com.ralrivio.ngp.car_ride_ui.streethail

/**
 * Changes the payment profile; if that fails, remembers the requested trip type and opens payment selection.
 */
internal suspend fun StreetHailFragment.applyProfileSwitch(isNewValueBusiness: Boolean) {
    val isSuccess = viewModel.changePaymentProfile(isNewValueBusiness)
    if (!isSuccess) {
        // This runs only when the profile change fails: the wanted type is saved as "Business" or
        // "Personal" before payment selection opens.
        pendingUpdateTripType = if (isNewValueBusiness) "Business" else "Personal"
        navigator.navigateToManagePayment(
            shouldShowBusinessTabAsDefault = isNewValueBusiness,
            currentlySelectedPaymentEntity = viewModel.chosenPayment
        )
    }
}

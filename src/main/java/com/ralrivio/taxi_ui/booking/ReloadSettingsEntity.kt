package com.ralrivio.taxi_ui.booking

/**
 * [reloadSettingsEntity]
 * Sets the first vehicle type on the current booking request, if there is one
 */
fun BookingViewModel.reloadSettingsEntity() {
    getBookingRequestLiveData().apply {
        val firstValue = this.value
        // A null request stays null. An empty vehicle type list throws.
        this.value = firstValue?.copy(vehicleId = getVehicleTypeList()[0].vehicleId)
    }
}

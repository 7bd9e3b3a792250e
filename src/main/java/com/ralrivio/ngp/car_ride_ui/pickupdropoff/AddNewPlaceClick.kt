package com.ralrivio.ngp.car_ride_ui.pickupdropoff

// Click listener that forwards to the fragment's "add new place" handler
private class AddNewPlaceClick(private val fragment: PickupDropOffFragment) : Function0<Unit> {
    /**
     * Every call delegates to the fragment; nothing is kept here.
     */
    override fun invoke() {
        fragment.onAddNewPlaceClick()
    }
}

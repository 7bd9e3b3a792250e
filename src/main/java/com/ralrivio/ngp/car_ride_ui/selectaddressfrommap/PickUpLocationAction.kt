package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

/**
 * Extension to provide pick-up location action.
 */
internal fun SelectAddressFromMapFragment.pickUpLocationAction(): () -> Unit {
    // A bound reference, so it always calls this fragment instance.
    return this::setPickUpLocation
}

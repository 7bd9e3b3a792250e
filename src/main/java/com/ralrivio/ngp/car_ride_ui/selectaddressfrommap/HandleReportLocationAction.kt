package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

/**
 * Extension to provide report location action.
 */
internal fun SelectAddressFromMapFragment.handleReportLocationAction(): () -> Unit {
    // A bound reference, so it reports through this same fragment.
    return this::handleReportLocation
}

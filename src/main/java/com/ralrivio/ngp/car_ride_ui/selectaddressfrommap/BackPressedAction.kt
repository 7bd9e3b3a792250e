package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

/**
 * Extension to provide back press action.
 */
internal fun SelectAddressFromMapFragment.backPressedAction(): () -> Unit {
    // The Boolean result of onInterceptBackPressed is discarded.
    return this::onInterceptBackPressed
}

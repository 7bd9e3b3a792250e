/*
 * Tracks location-fetch progress, a snap counter and whether initialization finished.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

data class ConfirmLocationState(
    val isLocationFetching: Boolean = false,
    val snapCount: Int = 0,
    val isInitializationFetched: Boolean = false,
)

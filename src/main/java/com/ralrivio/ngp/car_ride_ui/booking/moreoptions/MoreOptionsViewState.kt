/*
 * Screen state starts with every flag off and no error until the menu loads.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

data class MoreOptionsViewState(
    val loading: Boolean = false,
    val isComFortProtectRegistered: Boolean = false,
    val activateInsurance: Boolean = false,
    val error: Throwable? = null
)

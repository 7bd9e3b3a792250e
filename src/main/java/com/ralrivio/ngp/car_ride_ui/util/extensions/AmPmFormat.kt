/*
 * Holds the am and pm markers as lowercase and uppercase constants.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

internal object AmPmFormat {
	const val AM_LOWERCASE = "am"
	const val PM_LOWERCASE = "pm"
	const val AM_UPPERCASE = "AM"
	const val PM_UPPERCASE = "PM"
}

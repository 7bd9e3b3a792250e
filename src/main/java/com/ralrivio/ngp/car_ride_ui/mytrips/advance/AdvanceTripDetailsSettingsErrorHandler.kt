/*
 * Prints a settings-load failure's stack trace to standard error.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

internal fun handleSettingsError(error: Throwable) {
    error.printStackTrace()
}

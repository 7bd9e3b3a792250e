/*
 * The three outcomes of getOptInStatus: not registered, opt-in off, or available.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

enum class OptInStatus {
    NOT_REGISTER, DISABLE, ENABLED
}

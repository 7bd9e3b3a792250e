/*
 * Three outcomes of getOptInStatus, chosen from the registered and enabled flags.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

enum class OptInStatus {
    NOT_REGISTER,
    DISABLE,
    ENABLED
}

/*
 * Holds one shared key string, whose value equals its own name.
 */
package com.ralrivio.ngp.car_ride_ui.util

object CarRideResultCode {

    const val SING_PASS_DETAIL_KEY = "SING_PASS_DETAIL_KEY"
}

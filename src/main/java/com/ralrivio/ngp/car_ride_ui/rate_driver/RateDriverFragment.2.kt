package com.ralrivio.ngp.car_ride_ui.rate_driver

/**
 * Milliseconds; 8200 is 8.2 seconds.
 */
const val CONFETTI_DURATION_MS: Long = 8200

@file:JvmName("AppLocationKt")

package com.ralrivio.ngp.car_ride_ui.location

// How fast does the app check Location
const val INTERVAL: Long = 10 * 1000
/**
 * The interval is 10,000 ms (10 s). Updates may come as often as every 5,000 ms if other apps
 * request location.
 */
const val FASTEST_INTERVAL: Long = 5 * 1000

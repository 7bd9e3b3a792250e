/*
 * Three rate outcomes, with flags that each test one value.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

enum class RateDriverStatus {
    Rated,
    Tipped,
    None;

    val isRated: Boolean
        get() = this == Rated

    val isTipped: Boolean
        get() = this == Tipped
}

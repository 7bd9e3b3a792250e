/*
 * Holds the booking screen's configuration and an optional FasterMatchingConfig, null by default.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.config.model.FasterMatchingConfig

data class BookingState(
    val config: BookingConfig = BookingConfig(),

    val pendingFasterMatchingConfig: FasterMatchingConfig? = null

)

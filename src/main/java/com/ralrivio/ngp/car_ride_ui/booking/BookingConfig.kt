/*
 * Holds booking settings; the polyline configuration is optional and defaults to null.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.config.model.PolyLineConfig

data class BookingConfig(
    val polyLineConfig: PolyLineConfig? = null,
)

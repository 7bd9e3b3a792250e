/*
 * Returns true for zero or one section, including an empty list.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.ngp.car_ride_data.domain.VehicleSection

fun List<VehicleSection>.isSingleFareGroup() = count() <= 1

/*
 * Id-only composite item that the mapper emits for the favourite with id -3.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class AddPlace(
    override val id: String,
) : CompositeItems

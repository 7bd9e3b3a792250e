/*
 * Id-only composite item that the mapper emits for the work placeholder favourite.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class AddWorkPlace(
    override val id: String,
) : CompositeItems

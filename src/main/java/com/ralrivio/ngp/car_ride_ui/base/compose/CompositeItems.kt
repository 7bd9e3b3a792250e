package com.ralrivio.ngp.car_ride_ui.base.compose

/**
 * Item identified by an id of any type.
 */
interface CompositeItems {

    /**
     * Any type fits; comparing ids relies on their equals.
     */
    val id: Any
}

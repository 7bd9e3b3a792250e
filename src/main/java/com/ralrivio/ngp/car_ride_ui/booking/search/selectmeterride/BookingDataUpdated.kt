/*
 * Holds the title, price text and optional vehicle tags keyed by string for an updated booking.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.selectmeterride

import com.ralrivio.ngp.common_data.domain.FareTagsDisplay

data class BookingDataUpdated(
    val title: String,
    val price: String,
    val vehicleTag: Map<String,FareTagsDisplay>?
) {
    /**
     * Gives empty title and price and no tags.
     */
    constructor() : this("", "", null)
}

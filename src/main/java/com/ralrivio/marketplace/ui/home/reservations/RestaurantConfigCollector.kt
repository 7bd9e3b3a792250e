/*
 * Adapts a downstream collector so that each booking calendar resource is passed on as just its
 * restaurant config.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.RestaurantConfig
import kotlinx.coroutines.flow.FlowCollector
import com.ralrivio.marketplace.util.UiResource

internal class RestaurantConfigCollector constructor(
    private val collector: FlowCollector<RestaurantConfig?>,
) : FlowCollector<UiResource<BookingCalendar>> {
    override suspend fun emit(
        value: UiResource<BookingCalendar>,
    ) {
        // A null is forwarded whenever the resource carries no data, so downstream sees one value
        // for every source emission.
        collector.emit(value.data?.restaurantConfig)
    }
}

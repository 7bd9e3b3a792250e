/*
 * Exposes a stream of restaurant configs derived from a stream of booking calendar resources.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.RestaurantConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.ralrivio.marketplace.util.UiResource

internal class RestaurantConfigFlow constructor(
    private val source: Flow<UiResource<BookingCalendar>>,
) : Flow<RestaurantConfig?> {
    /**
     * Each collection subscribes to the source again through a fresh RestaurantConfigCollector.
     * Values are forwarded one for one, with no filtering of repeats or nulls.
     */
    override suspend fun collect(
        collector: FlowCollector<RestaurantConfig?>,
    ) {
        source.collect(
            RestaurantConfigCollector(
                collector = collector,
            ),
        )
    }
}

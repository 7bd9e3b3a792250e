package com.ralrivio.ngp.car_ride_ui.activebooking

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that maps each numeric value to whether it is greater than zero and forwards it to a FlowCollector.
 */
internal class ActiveBookingMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must be a Number, or the cast throws. toLong truncates, so 0.9 maps to false.
        collector.emit((value as Number).toLong() > 0L)
    }
}

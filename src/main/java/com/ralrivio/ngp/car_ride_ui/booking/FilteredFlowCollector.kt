/*
 * Wraps another FlowCollector and drops successful booking outcomes whose jobType is not
 * "ADVANCE". Progress, failure and every other outcome are forwarded unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be an Outcome, and Success data must be an NgpBookingPayload.
        // Otherwise these casts throw.
        val outcome = value as Outcome<*>
        // Successful outcomes pass only for advance bookings; all others pass through
        if (outcome !is Outcome.Success<*> || (outcome.data as NgpBookingPayload).jobType == "ADVANCE") {
            collector.emit(value)
        }
    }
}

/*
 * Wraps a booking payload flow and passes on only Outcome.Success values, dropping every other
 * outcome.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookingFragmentOnViewCreatedFilter(private val upstream: Flow<Outcome<NgpBookingPayload>>) : Flow<Outcome<NgpBookingPayload>> {
  override suspend fun collect(collector: FlowCollector<Outcome<NgpBookingPayload>>) {
    upstream.collect {
          // Other outcomes are skipped silently, so a collector gets nothing at all if no success
          // arrives.
          if(it is Outcome.Success){
            collector.emit(it)
          }
    }
  }
}

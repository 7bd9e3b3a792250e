/*
 * Defines the one-off events of the pick-up and drop-off flow, split into navigation targets and
 * error cases, so a consumer can match exhaustively on both sealed branches.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.ngp.car_ride_data.domain.Journey

sealed interface PickUpDropOffEvent {

   sealed class Navigation: PickUpDropOffEvent {
      /**
       * Carries the confirm mode together with the cache source for the map selection.
       */
      data class ToSelectFromMap(
         val mode: ConfirmAddressMode,
         val cacheAddressSource: CacheAddressSource
      ): Navigation()

      data class ToJourneyConfirmPickUp(val journey: Journey): Navigation()
      data object ToBooking: Navigation()
   }

   sealed class Error: PickUpDropOffEvent {
      data object SameLocation: Error()

      data object SameDestination: Error()
      object AirportAdvanceBookingNotAvailable: Error()

      /**
       * Wraps the raw Throwable, leaving its presentation to whoever handles the event.
       */
      data class ShowErrorDialog(val error: Throwable): Error()
   }
}

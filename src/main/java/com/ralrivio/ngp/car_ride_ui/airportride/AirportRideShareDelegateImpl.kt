/*
 * Keeps one AirportRideSharedState in a MutableStateFlow that starts at DEFAULT; each setter
 * replaces a single field with copy inside update, so collectors get a new value and the other
 * fields stay as they were.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AirportRideShareDelegateImpl : AirportRideShareDelegate {
    override val airportShareStateFlow: MutableStateFlow<AirportRideSharedState> =
        MutableStateFlow(
            AirportRideSharedState.DEFAULT
        )

    override fun enableAirportRideFlow() {
        // update retries the copy until it applies to the latest value, so concurrent setters on
        // different fields do not overwrite each other.
        airportShareStateFlow.update {
            it.copy(isInAirportRideFlow = true)
        }
    }

    override fun disableAirportRideFlow() {
        airportShareStateFlow.update {
            it.copy(isInAirportRideFlow = false)
        }
    }

    override fun isAirportRideFlowEnabled(): Boolean {
        return airportShareStateFlow.value.isInAirportRideFlow
    }

    override fun isAdvanceBookingEnabled(): Boolean {
        // Both conditions must hold: a time set with isFromAirport true gives false.
        return !airportShareStateFlow.value.advancePickUpTime.isNullOrEmpty() &&
                !airportShareStateFlow.value.isFromAirport
    }

    override fun updateAdvancePickupTime(advancePickUp: String?) {
        // Null or empty input clears the stored time, so an empty string is never stored.
        if (advancePickUp.isNullOrEmpty()) {
            removeAdvancePickupTime()
            return
        }
        airportShareStateFlow.update {
            it.copy(advancePickUpTime = advancePickUp)
        }
    }

    override fun removeAdvancePickupTime() {
        airportShareStateFlow.update {
            it.copy(advancePickUpTime = null)
        }
    }

    override fun updateFromAirport(isFromAirport: Boolean) {
        airportShareStateFlow.update {
            it.copy(isFromAirport = isFromAirport)
        }
    }
}

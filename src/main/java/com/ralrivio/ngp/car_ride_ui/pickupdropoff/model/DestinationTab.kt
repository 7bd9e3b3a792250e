/*
 * Fixed set of four destination tabs: Saved, Airport, Journey and Recent.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff.model

sealed class DestinationTab {
    object Saved : DestinationTab()
    object Airport : DestinationTab()
    object Journey : DestinationTab()
    object Recent : DestinationTab()
}

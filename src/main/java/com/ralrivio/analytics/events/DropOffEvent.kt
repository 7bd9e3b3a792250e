/*
 * Two singleton drop-off points, each tied to a fixed screen name.
 */
package com.ralrivio.analytics.events

sealed class DropOffEvent(val screenName: String) {
    object PickupDropOff : DropOffEvent("Search")
    object Booking : DropOffEvent("Booking")
}

/*
 * eventName picks one of two fixed names from isCategory; source is kept as passed in.
 */
package com.ralrivio.analytics.events

data class RideDetailsEvent(val isCategory: Boolean, val source: String) {
    val eventName: String get() = if (isCategory) "rideCategoryDetailsEvent" else "rideInfoEvent"
}

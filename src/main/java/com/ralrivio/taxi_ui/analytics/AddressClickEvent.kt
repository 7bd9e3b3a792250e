/*
 * Analytics events for address clicks; every constant has the category "Address" and an action
 * equal to its own name, which the two overrides return.
 */
package com.ralrivio.taxi_ui.analytics

import unnamed.AnalyticsEvent

enum class AddressClickEvent(private val category: String, private val action: String) : AnalyticsEvent {

    MultiStopClick("Address", "MultiStopClick"),
    DestinationClick("Address", "DestinationClick"),
    ExtraStopDestinationClick("Address", "ExtraStopDestinationClick"),
    PickupClick("Address", "PickupClick"),
    AddressShortcutClick("Address", "AddressShortcutClick"),
    MapClick("Address", "MapClick"),
    DestinationLaterClick("Address", "DestinationLaterClick"),
    DoneClick("Address", "DoneClick");

    override fun actionName(): String {
        return action
    }

    override fun categoryName(): String {
        return category
    }
}

/*
 * Lists the address-screen click events. Every constant has the category Address and an action
 * text equal to its own constant name.
 */
package com.ralrivio.analytics.taxi

enum class AddressClickEvent(override val category: String, override val action: String) :
    ClickEvent {
    MultiStopClick("Address", "MultiStopClick"),
    DestinationClick("Address", "DestinationClick"),
    ExtraStopDestinationClick("Address", "ExtraStopDestinationClick"),
    PickupClick("Address", "PickupClick"),
    AddressShortcutClick("Address", "AddressShortcutClick"),
    MapClick("Address", "MapClick"),
    DestinationLaterClick("Address", "DestinationLaterClick"),
    /**
     * The semicolon ends the constant list; new entries keep the same pattern of category Address
     * plus matching action text.
     */
    DoneClick("Address", "DoneClick");


}

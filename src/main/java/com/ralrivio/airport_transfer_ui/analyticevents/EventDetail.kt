package com.ralrivio.airport_transfer_ui.analyticevents

/**
 * Casing differs between values: CLICK maps to "Click" but VIEW to lowercase "view".
 */
enum class EventDetail(val value : String) {

    CLICK("Click"),
    VIEW("view")
}

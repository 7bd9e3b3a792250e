/*
 * Maps each analytics event kind to the label it reports.
 */
package com.ralrivio.on_demand_ui.analyticevents

enum class EventDetail(private val value: String) {
    CLICK("Click"),
    VIEW("view");

    fun getValue(): String {
        return value
    }
}

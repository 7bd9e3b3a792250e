/*
 * Airport-ride events always have the action click. Their payload is a copy of the base payload
 * plus a Direction entry only when a direction is given.
 */
package com.ralrivio.analytics.airportride

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

open class AirportRideEvents(override val eventName: String,private val direction: String? = null) : BaseAnalyticsEvent() {
    override val eventAction: String
        get() = "click"

    override val eventPayload: Map<String, Any?>
        get() {
            val payload = super.eventPayload.toMutableMap()
            direction?.let {
                payload["Direction"] = it
            }
            return payload
        }
}

/*
 * Defines snackbar click events: each instance supplies its name, the action is always click, and
 * the payload adds the trip status.
 */
package com.ralrivio.analytics.snackbar

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

open class SnackBarEvents(override val eventName: String, private val tripStatus: Int) :
    BaseAnalyticsEvent() {

    override val eventAction: String = "click"

    /**
     * Rebuilt on every read from a copy of the base payload, so the base map is never changed.
     */
    override val eventPayload: MutableMap<String, Any?>
        get() = super.eventPayload.toMutableMap().apply {
            put("Trip Status", tripStatus)
        }
}

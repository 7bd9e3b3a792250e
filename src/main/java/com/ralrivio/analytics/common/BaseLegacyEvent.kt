package com.ralrivio.analytics.common

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class BaseLegacyEvent(
    private val eventName: String,
    private val eventCategory: String? = null,
    private val eventAction: String? = null,
    private val eventLabel: String? = null,
    private val payload: Map<String, Any?>
) : BaseAnalyticsEvent() {
    override fun getEventName(): String = eventName
    override fun getEventCategory(): String? = eventCategory
    override fun getEventAction(): String? = eventAction
    override fun getEventLabel(): String? = eventLabel
    /**
     * The map is rebuilt on every call. Keys from payload are written last, so they replace base
     * keys with the same name.
     */
    override fun getEventPayload(): Map<String, Any?> = buildMap {
        putAll(super.getEventPayload())
        putAll(payload)
    }
}

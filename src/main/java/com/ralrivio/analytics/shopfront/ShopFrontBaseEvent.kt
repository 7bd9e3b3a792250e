package com.ralrivio.analytics.shopfront

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Maps ShopFront fields onto BaseAnalyticsEvent. Category, label, screenName and source may be
 * null, but name and action may not.
 */
open class ShopFrontBaseEvent(
    private val category: String? = null,
    private val label: String? = null,
    private val name: String,
    private val screenName: String? = null,
    private val source: String? = null,
    private val action: String
) : BaseAnalyticsEvent() {

    override fun getEventName(): String {
        return name
    }

    override fun getEventCategory(): String? {
        return category
    }

    override fun getEventAction(): String {
        return action
    }

    override fun getEventLabel(): String? {
        return label
    }

    override fun getEventPayload(): Map<String, Any> {
        // Extends the base payload. screenName and source are added only when they are non-null,
        // so a null field sends no key at all.
        val params = super.getEventPayload().toMutableMap()
        screenName?.let { params.put("screenName", it) }
        source?.let { params.put("source", it) }
        return params
    }
}

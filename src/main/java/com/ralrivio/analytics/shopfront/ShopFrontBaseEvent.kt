/*
 * Supplies name, category, action, label and payload for shop-front events. Subclasses pass
 * constants or caller values through the constructor and may replace eventPayload entirely.
 */
package com.ralrivio.analytics.shopfront

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Only name and action are required; the other fields may stay null.
 */
open class ShopFrontBaseEvent(
    private val category: String? = null,
    private val label: String? = null,
    private val name: String,
    private val screenName: String? = null,
    private val source: String? = null,
    private val action: String
) : BaseAnalyticsEvent() {

    override val eventName: String get() {
        return name
    }

    override val eventCategory: String? get() {
        return category
    }

    override val eventAction: String get() {
        return action
    }

    override val eventLabel: String? get() {
        return label
    }

    /**
     * Copies the inherited payload into a new mutable map, then adds screenName and source only
     * when they are non-null. For example, ShopFrontV2Event gets screenName=ShopfrontLandingpage
     * but no source key.
     */
    override val eventPayload: Map<String, Any?> get() {
        val params = super.eventPayload.toMutableMap()
        screenName?.let { params.put("screenName", it) }
        source?.let { params.put("source", it) }
        return params
    }
}

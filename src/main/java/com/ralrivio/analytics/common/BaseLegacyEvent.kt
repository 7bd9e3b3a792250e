/*
 * Builds a legacy-style event from a name, an optional category, action and label, and extra
 * params.
 */
package com.ralrivio.analytics.common

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class BaseLegacyEvent(
    override val eventName: String,
    override val eventCategory: String? = null,
    override val eventAction: String? = null,
    override val eventLabel: String? = null,
    private val params: Map<String, Any?>
) : BaseAnalyticsEvent() {
    /**
     * The map is rebuilt on every read. The params go in last, so on a shared key they replace the
     * base value.
     */
    override val eventPayload: Map<String, Any?> get() = buildMap {
        putAll(super.eventPayload)
        putAll(params)
    }
}

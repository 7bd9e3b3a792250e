package com.ralrivio.core.analytics.base

/**
 * A custom event: FullStory records it under its name with its params, and the other trackers
 * send it with the params as payload.
 */
open class FullStoryCustomEvent(
    override val eventName: String,
    val params: Map<String, Any?>? = null,
    override val shouldTrackInAppsFlyer: Boolean = true,
) : BaseAnalyticsEvent() {
    override val eventPayload: Map<String, Any?>
        get() = params ?: emptyMap()
}

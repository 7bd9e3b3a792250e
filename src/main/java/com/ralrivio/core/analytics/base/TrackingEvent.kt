package com.ralrivio.core.analytics.base

/** The feature a [TrackingEvent] comes from. */
enum class TrackingSource { Rewards }

/**
 * An event named by its action, filed under [category], with the screen it happened on and its source.
 */
class TrackingEvent(
    val category: String,
    val action: String,
    val screen: String,
    val source: TrackingSource,
) : BaseAnalyticsEvent() {
    override val eventName: String get() = action
    override val eventCategory: String get() = category
    override val eventAction: String get() = action
    override val eventPayload: Map<String, Any?>
        get() = super.eventPayload + mapOf("screen" to screen, "source" to source.name)
}

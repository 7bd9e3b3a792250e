package com.ralrivio.core.analytics.base

/**
 * A feature screen's event: its [name], the kind of event it is ([detail]: a view, a click, a swipe, as
 * each feature's `EventDetail` lists them) and the screen it is tracked for. The kind is sent as the
 * event's action, and the screen and the event's own [properties] in its payload.
 */
class AnalyticsEvent(
    val name: String,
    val detail: Detail,
    val screenName: String,
    val properties: Map<String, Any?> = emptyMap(),
) : BaseAnalyticsEvent() {

    /** The kind of a feature event; [value] is the string sent. */
    interface Detail {
        val value: String
    }

    override val eventName: String get() = name
    override val eventAction: String get() = detail.value
    override val eventPayload: Map<String, Any?>
        get() = super.eventPayload + ("screenName" to screenName) + properties
}

package com.ralrivio.core.analytics.base

/**
 * A screen view. [provider] is its category; with [enableForVg] it is a FullStory page view and
 * only FullStory sends it. [eventTrackingScreen] ties it to a screen's tracking strategy.
 */
open class ScreenViewEvent(
    val provider: String = "",
    val screenName: String,
    enableForVg: Boolean = false,
    eventTrackingScreen: EventTrackingScreen? = null,
    val params: Map<String, Any?> = emptyMap(),
    val shouldTrackInCleverTap: Boolean = true,
    override val eventName: String = screenName,
) : BaseAnalyticsEvent() {
    val screen: EventTrackingScreen? = eventTrackingScreen
    override val eventCategory: String? get() = provider
    override val eventPayload: Map<String, Any?> get() = params
    override var shouldOnlyTrackWithFullStory: Boolean = enableForVg
}

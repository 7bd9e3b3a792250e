package com.ralrivio.core.analytics.base

/** Identifies the FullStory session by the user's phone number; no other tracker sends it. */
class FullStoryIdentifyEvent(
    val userPhoneNumber: String,
    val params: Map<String, Any?>,
) : BaseAnalyticsEvent() {
    override val eventName: String = "identify"
    override val eventPayload: Map<String, Any?> get() = params
    override var shouldOnlyTrackWithFullStory: Boolean = true
}

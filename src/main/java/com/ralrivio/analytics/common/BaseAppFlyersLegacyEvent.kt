package com.ralrivio.analytics.common

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class BaseAppFlyersLegacyEvent(
    private val eventName: String,
    private val payload: Map<String, Any?>
) : BaseAnalyticsEvent() {
    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it. A copy() always
     * starts back at true.
     */
    private var shouldOnlyTrackWithFullStory: Boolean = true

    override fun getEventName(): String = eventName
    override fun getEventPayload(): Map<String, Any?> = payload
    override fun getShouldTrackInAppsFlyer(): Boolean  = true
    override fun getShouldOnlyTrackWithFullStory(): Boolean = shouldOnlyTrackWithFullStory
    override fun setShouldOnlyTrackWithFullStory(shouldOnlyTrackWithFullStory: Boolean) {
        this.shouldOnlyTrackWithFullStory = shouldOnlyTrackWithFullStory
    }
}

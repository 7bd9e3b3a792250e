/*
 * Carries a named event whose payload is the given map, returned as is and marked for AppsFlyer
 * tracking. shouldOnlyTrackWithFullStory starts true but stays mutable.
 */
package com.ralrivio.analytics.common

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class BaseAppFlyersLegacyEvent(
    override val eventName: String,
    private val payload: Map<String, Any?>
) : BaseAnalyticsEvent() {
    override var shouldOnlyTrackWithFullStory: Boolean = true

    override val eventPayload: Map<String, Any?> get() = payload
    override val shouldTrackInAppsFlyer: Boolean get() = true
}

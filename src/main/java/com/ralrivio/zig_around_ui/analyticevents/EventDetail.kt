/*
 * Fixed set of analytics event details. Each one exposes its string through the
 * AnalyticsEvent.Detail value.
 */
package com.ralrivio.zig_around_ui.analyticevents

import com.ralrivio.core.analytics.base.AnalyticsEvent

enum class EventDetail(
    override val value: String,
) : AnalyticsEvent.Detail {
    SCREEN_VIEW("ScreenView"),
    CLICK("Click"),
    SWIPE("Swipe"),
}

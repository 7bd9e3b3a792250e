/*
 * Enumerates analytics event details, each exposing its string through value.
 */
package com.ralrivio.airport_transfer_ui.analyticevents

import com.ralrivio.core.analytics.base.AnalyticsEvent

enum class EventDetail(override val value : String) : AnalyticsEvent.Detail {

    CLICK("Click"),
    VIEW("view")
}

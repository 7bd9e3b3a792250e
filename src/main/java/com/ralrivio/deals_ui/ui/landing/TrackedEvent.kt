package com.ralrivio.deals_ui.ui.landing

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** The deals landing's analytics events. */
sealed class TrackedEvent(override val eventName: String) : BaseAnalyticsEvent() {
    /** The landing was shown. */
    object Screen : TrackedEvent("deals_landing_view")
}

/*
 * Saved-place analytics event whose name, action and label come from the caller; only the category
 * is fixed.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsSavedPlacesEvent(
    override val eventName: String,
    override val eventAction: String,
    override val eventLabel: String
) : BaseAnalyticsEvent() {

    override val eventCategory: String get() {
        return "Saved Places"
    }

}

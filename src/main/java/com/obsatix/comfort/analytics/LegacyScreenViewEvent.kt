/*
 * Wraps a screen event as a ScreenViewEvent with the fixed event name screenView, carrying the
 * screen name and caller-supplied params. The create factory reads screenName from an
 * AnalyticsScreenEvent and sets shouldTrackInCleverTap by checking that name against a fixed set
 * of screen labels.
 */
package com.obsatix.comfort.analytics

import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent

/**
 * Keeps no fields of its own and passes every value to ScreenViewEvent, with the event name always
 * screenView.
 */
class LegacyScreenViewEvent(
    screenName: String,
    params: Map<String, Any>,
    shouldTrackInCleverTap: Boolean,
) : ScreenViewEvent(
    eventName = "screenView",
    screenName = screenName,
    params = params,
    shouldTrackInCleverTap = shouldTrackInCleverTap,
) {
    companion object {

        fun create(
            event: AnalyticsScreenEvent,
            params: Map<String, Any>,
        ): LegacyScreenViewEvent{
            // The CleverTap flag comes from an exact, case-sensitive set lookup: "booking -
            // summary" gives true, while "Booking - Summary" or a name with extra spaces gives
            // false.
            return LegacyScreenViewEvent(
                screenName = event.screenName,
                params = params,
                shouldTrackInCleverTap = isExcludedScreen(event.screenName),
            )
        }

        // Screens whose legacy screen view is also sent to CleverTap.
        private fun isExcludedScreen(screenName: String): Boolean = screenName in setOf(
            "home - signup - mobile",
            "booking - home - undetermined",
            "booking - home - map",
            "booking - home - image",
            "booking - pick-up / drop-off",
            "booking - pick-up / drop-off - select pick up map",
            "booking - promo code",
            "booking - select payment mode",
            "booking - manage payment",
            "profile - invite",
            "booking - other vehicles",
            "booking - terms & conditions",
            "booking - tag this trip",
            "booking - notes for driver",
            "booking - advance booking",
            "booking - enjoy the view",
            "booking - driver found",
            "booking - driver on the way",
            "booking - cancel the trip",
            "booking - summary",
            "booking - comfortprotect",
            "booking - verifyinformation",
            "booking - insurance summary",
        )
    }
}

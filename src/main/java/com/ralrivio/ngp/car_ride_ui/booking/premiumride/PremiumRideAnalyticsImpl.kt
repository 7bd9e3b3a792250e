/*
 * Builds FullStoryCustomEvent objects from fixed event names and parameter maps and hands each one
 * to the injected tracker function. The class keeps no state and does no sending itself. The
 * executive intro view, select and close events share one parameter builder that turns raw fare
 * and job codes into readable labels. Ride option events pass the description through a whitelist
 * and are dropped when it does not match. The intro dismiss events reuse one event name and tell
 * close, continue and swipe apart by a reason value.
 */
package com.ralrivio.ngp.car_ride_ui.booking.premiumride

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class PremiumRideAnalyticsImpl(
    private val tracker: (BaseAnalyticsEvent) -> Unit,
) : PremiumRideAnalytics {

    override fun trackExecutiveRideIntroView(
        categoryCode: String,
        fareType: String,
        jobType: String,
    ) {
        val params = buildExecutiveRideIntroParams(categoryCode, fareType, jobType)
        tracker(FullStoryCustomEvent(eventName = EVENT_VIEW_EXECUTIVE_RIDE_INTRO, params = params))
    }

    override fun trackPremiumRideIntroDismissClose() {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_RIDE_INTRO_DISMISSED,
                params = mapOf(PARAM_DISMISS_REASON to PARAM_DISMISS_REASON_CLOSE_BUTTON),
            ),
        )
    }

    override fun trackPremiumRideIntroDismissContinueButton() {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_RIDE_INTRO_DISMISSED,
                params = mapOf(PARAM_DISMISS_REASON to PARAM_DISMISS_REASON_CONTINUE_BUTTON),
            ),
        )
    }

    override fun trackPremiumRideIntroDismissSwipeDown() {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_RIDE_INTRO_DISMISSED,
                params = mapOf(PARAM_DISMISS_REASON to PARAM_DISMISS_REASON_SWIPE_DOWN),
            ),
        )
    }

    override fun trackPremiumRideIntroView() {
        // No params argument is passed, so this event uses whatever the FullStoryCustomEvent
        // constructor defaults to.
        tracker(FullStoryCustomEvent(eventName = EVENT_VIEW_PREMIUM_WELCOME_PROMPT))
    }

    override fun trackRideCategoryTabClick(rideTab: String) {
        // An empty tab name sends nothing, but a blank one such as a single space is still
        // reported.
        if (rideTab.isEmpty()) return
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_CLICK_RIDE_CATEGORY_TAB,
                params = mapOf(PARAM_RIDE_TAB to rideTab),
            ),
        )
    }

    override fun trackRideIntroCloseClick(
        categoryCode: String,
        fareType: String,
        jobType: String,
        reason: String,
    ) {
        // The reason map is appended with map plus, giving ride_category, ride_type, trip_context
        // and dismiss_reason. On a key clash the right-hand map would win, but none of the shared
        // keys is dismiss_reason.
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_CLICK_RIDE_INTRO_CLOSE,
                params = buildExecutiveRideIntroParams(categoryCode, fareType, jobType) +
                    mapOf(PARAM_DISMISS_REASON to reason),
            ),
        )
    }

    override fun trackRideIntroCtaClick(
        categoryCode: String,
        fareType: String,
        jobType: String,
    ) {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_CLICK_RIDE_INTRO_SELECT,
                params = buildExecutiveRideIntroParams(categoryCode, fareType, jobType),
            ),
        )
    }

    override fun trackRideOptionSelected(
        categoryName: String,
        categoryCode: String,
        description: String,
        capacity: String,
        fareType: String,
    ) {
        // Descriptions outside the whitelist end the call with no event. For example, "Executive
        // Taxi or Car" normalises to executive_taxi_or_car and is sent, while "Standard Taxi" is
        // dropped.
        val rideName = getRideNamePostfix(description) ?: return
        // Capacity gets a _seater suffix, so 4 becomes 4_seater. Only a fare type of exactly M
        // gives meter, and any other value, including a lowercase m, gives fixed.
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_CLICK_RIDE_OPTION_SELECTED,
                params = mapOf(
                    PARAM_RIDE_TAB to categoryName,
                    PARAM_RIDE_CATEGORY to categoryCode,
                    PARAM_RIDE_NAME to rideName,
                    PARAM_RIDE_CAPACITY to "${capacity}_seater",
                    PARAM_RIDE_METER_TYPE to if (fareType == "M") "meter" else "fixed",
                ),
            ),
        )
    }

    /**
     * Only an exact fareType of M maps to meter and only an exact jobType of IMMEDIATE maps to
     * normal. Every other value, including empty strings, falls through to fixed and scheduled.
     */
    private fun buildExecutiveRideIntroParams(
        categoryCode: String,
        fareType: String,
        jobType: String,
    ): Map<String, String> =
        mapOf(
            PARAM_RIDE_CATEGORY to categoryCode,
            PARAM_RIDE_TYPE to if (fareType == "M") "meter" else "fixed",
            PARAM_TRIP_CONTEXT to if (jobType == "IMMEDIATE") "normal" else "scheduled",
        )

    /** Maps PDT description to a supported ride_name postfix; returns null to skip non-matching descriptions. */
    private fun getRideNamePostfix(description: String): String? {
        // Lowercases the text and replaces each single space with an underscore, so "Executive XL
        // Taxi or Car" becomes executive_xl_taxi_or_car. Double spaces become double underscores
        // and tabs are kept, so such input never matches.
        val normalized = description.lowercase().replace(" ", "_")
        // Because the test is plain equality, this returns the normalised string when it is in the
        // set and null otherwise.
        return SUPPORTED_RIDE_NAMES.firstOrNull { it == normalized }
    }

    /**
     * Event and parameter names are public constants, while the ride name whitelist stays private
     * to this class.
     */
    companion object {
        const val EVENT_VIEW_PREMIUM_WELCOME_PROMPT = "rider_view_premium_welcome_prompt"
        const val EVENT_RIDE_INTRO_DISMISSED = "rider_event_ride_intro_dismissed"
        const val PARAM_DISMISS_REASON = "dismiss_reason"
        const val PARAM_DISMISS_REASON_CLOSE_BUTTON = "close_button"
        const val PARAM_DISMISS_REASON_CONTINUE_BUTTON = "continue_button"
        const val PARAM_DISMISS_REASON_SWIPE_DOWN = "swipe_down"

        const val EVENT_VIEW_EXECUTIVE_RIDE_INTRO = "rider_view_executive_ride_intro"
        const val EVENT_CLICK_RIDE_INTRO_SELECT = "rider_click_ride_intro_select"
        const val EVENT_CLICK_RIDE_INTRO_CLOSE = "rider_click_ride_intro_close"
        const val EVENT_CLICK_RIDE_CATEGORY_TAB = "rider_click_ride_category_tab"
        const val EVENT_CLICK_RIDE_OPTION_SELECTED = "rider_click_ride_option_selected"

        const val PARAM_RIDE_CATEGORY = "ride_category"
        const val PARAM_RIDE_TYPE = "ride_type"
        const val PARAM_TRIP_CONTEXT = "trip_context"
        const val PARAM_RIDE_TAB = "ride_tab"
        const val PARAM_RIDE_NAME = "ride_name"
        const val PARAM_RIDE_CAPACITY = "ride_capacity"
        const val PARAM_RIDE_METER_TYPE = "ride_meter_type"

        /**
         * Entries must already be in the lowercase, underscore form that getRideNamePostfix
         * produces, or they can never match.
         */
        private val SUPPORTED_RIDE_NAMES = setOf(
            "executive_taxi",
            "executive_xl_taxi",
            "executive_taxi_or_car",
            "executive_xl_taxi_or_car",
            "premium_taxi_or_car",
            "premium_xl_taxi_or_car",
        )
    }
}

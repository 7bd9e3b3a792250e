/*
 * Turns each interface call into one event object, built from a string-keyed property map, and
 * passes it to tracker.trackEvent. Booking ids, issue types and push fields go through
 * valueOrUnknown, so a blank input or an omitted default is reported as "unknown". The activity
 * tab and filter strings, and the snack bar booking id, are sent exactly as given. Several
 * properties are fixed constants rather than inputs. prefs is read only when the tile-view event
 * is built, and it is never written here.
 */
package com.ralrivio.analytics.av

import com.ralrivio.analytics.fullstory.EventAVActivitiesFilterChange
import com.ralrivio.analytics.fullstory.EventAVActivitiesTabClick
import com.ralrivio.analytics.fullstory.EventAVActivitiesView
import com.ralrivio.analytics.fullstory.EventAVIntroTooltipDismiss
import com.ralrivio.analytics.fullstory.EventAVIntroTooltipShown
import com.ralrivio.analytics.fullstory.EventAVPushOpened
import com.ralrivio.analytics.fullstory.EventAVPushShown
import com.ralrivio.analytics.fullstory.EventAVSnackBarShown
import com.ralrivio.analytics.fullstory.EventAVSupportCallConfirm
import com.ralrivio.analytics.fullstory.EventAVSupportFormSubmitted
import com.ralrivio.analytics.fullstory.EventAVSupportIssueTypeSelect
import com.ralrivio.analytics.fullstory.EventAVWebAnalytics
import com.ralrivio.analytics.fullstory.EventAvShopfrontEntry
import com.ralrivio.analytics.fullstory.EventShopfrontAVTileClick
import com.ralrivio.analytics.fullstory.EventShopfrontAVTileView
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.prefs.Prefs

class AVAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val prefs: Prefs,
) : AVAnalytics {

    /**
     * Null, empty or whitespace-only strings become "unknown". Other strings are kept untrimmed: "
     * " gives "unknown", but " B12" stays " B12".
     */
    private fun String?.valueOrUnknown(): String = this?.takeIf { it.isNotBlank() } ?: "unknown"

    /**
     * Sends the enum's string, so TapOutside is reported as "tap_outside".
     */
    override fun trackAVIntroTooltipDismissEvent(dismissMethod: AVAnalytics.TooltipDismissMethod) {
        tracker.trackEvent(
            EventAVIntroTooltipDismiss(mapOf("dismiss_method" to dismissMethod.value))
        )
    }

    /**
     * Always reports the shop card entry point and is_first_av_visit true. Unlike the tile-view
     * event, it does not consult prefs.
     */
    override fun trackAVIntroTooltipShownEvent() {
        tracker.trackEvent(
            EventAVIntroTooltipShown(mapOf(
                "entry_point" to AVAnalytics.EntryPoint.ShopfrontAVCard.value,
                "is_first_av_visit" to true,
            ))
        )
    }

    override fun trackAVSupportFormSubmittedEvent(
        bookingId: String,
        issueType: String,
        hasText: Boolean,
    ) {
        // support_context is always "unknown". has_text is passed through as given.
        tracker.trackEvent(
            EventAVSupportFormSubmitted(
                mapOf(
                    "booking_id" to bookingId.valueOrUnknown(),
                    "support_context" to "unknown",
                    "issue_type" to issueType.valueOrUnknown(),
                    "has_text" to hasText,
                ),
            ),
        )
    }

    override fun trackShopfrontAVTileClickEvent() {
        // Carries only the fixed key "av" and no call data.
        tracker.trackEvent(EventShopfrontAVTileClick(mapOf("key" to "av")))
    }

    override fun trackAVActivitiesViewEvent(
        activitiesTab: String,
        activitiesFilter: String,
        hasActiveAVBooking: Boolean,
    ) {
        // The strings are not normalized, so a blank tab or filter is sent blank.
        tracker.trackEvent(
            EventAVActivitiesView(mapOf(
                "activities_tab" to activitiesTab,
                "activities_filter" to activitiesFilter,
                "has_active_av_booking" to hasActiveAVBooking,
            ))
        )
    }

    override fun trackAVActivitiesFilterChangeEvent(
        fromActivitiesFilter: String,
        toActivitiesFilter: String,
        fromNavTab: String?,
    ) {
        // Only from_tab gets a fallback. to_tab is always "activities", whatever the inputs.
        tracker.trackEvent(
            EventAVActivitiesFilterChange(mapOf(
                "from_filter" to fromActivitiesFilter,
                "to_filter" to toActivitiesFilter,
                "from_tab" to (fromNavTab ?: "unknown"),
                "to_tab" to "activities",
            ))
        )
    }

    /**
     * is_first_av_visit is the negation of prefs.hasShownAVTooltip, read at call time. It is true
     * while the flag is false, and becomes false once the flag has been set before this call.
     */
    override fun trackShopfrontAVTileViewEvent() {
        tracker.trackEvent(
            EventShopfrontAVTileView(
                mapOf(
                    "entry_point" to AVAnalytics.EntryPoint.ShopfrontAVCard.value,
                    "has_av_card" to true,
                    "is_first_av_visit" to !prefs.hasShownAVTooltip,
                ),
            ),
        )
    }

    /**
     * Uses the same normalization as the form-submitted event. A call with bookingId "" reports
     * booking_id "unknown".
     */
    override fun trackAVSupportIssueTypeSelectEvent(bookingId: String, issueType: String) {
        tracker.trackEvent(
            EventAVSupportIssueTypeSelect(
                mapOf(
                    "booking_id" to bookingId.valueOrUnknown(),
                    "support_context" to "unknown",
                    "issue_type" to issueType.valueOrUnknown(),
                ),
            ),
        )
    }

    /**
     * Defaults from the interface arrive as "". For example, trackAVPushOpenedEvent("B1") sends
     * push_type "unknown" and landing_screen "unknown".
     */
    override fun trackAVPushOpenedEvent(bookingId: String, pushType: String, landingScreen: String) {
        tracker.trackEvent(
            EventAVPushOpened(
                mapOf(
                    "booking_id" to bookingId.valueOrUnknown(),
                    "push_type" to pushType.valueOrUnknown(),
                    "landing_screen" to landingScreen.valueOrUnknown(),
                ),
            ),
        )
    }

    /**
     * trip_status falls back the same way. An omitted or blank value is reported as "unknown".
     */
    override fun trackAVPushShownEvent(bookingId: String, pushType: String, tripStatus: String) {
        tracker.trackEvent(
            EventAVPushShown(
                mapOf(
                    "booking_id" to bookingId.valueOrUnknown(),
                    "push_type" to pushType.valueOrUnknown(),
                    "trip_status" to tripStatus.valueOrUnknown(),
                ),
            ),
        )
    }

    /**
     * The source fields are constants that differ: source_campaign is "none" and source_medium is
     * "unknown". hasTooltip defaults to false.
     */
    override fun trackAVShopfrontEntryEvent(entryPoint: AVAnalytics.EntryPoint, hasTooltip: Boolean) {
        tracker.trackEvent(
            EventAvShopfrontEntry(
                mapOf(
                    "entry_point" to entryPoint.value,
                    "has_tooltip" to hasTooltip,
                    "source_campaign" to "none",
                    "source_medium" to "unknown",
                ),
            ),
        )
    }

    /**
     * entry_point is the literal "unknown", which equals EntryPoint.Unknown.value. from_tab is
     * passed through as given.
     */
    override fun trackAVActivitiesTabClickEvent(fromActivitiesTab: String) {
        tracker.trackEvent(
            EventAVActivitiesTabClick(
                mapOf(
                    "from_tab" to fromActivitiesTab,
                    "to_tab" to "activities",
                    "entry_point" to "unknown",
                ),
            ),
        )
    }

    /**
     * The key here is related_booking_id, not booking_id. bookingId skips valueOrUnknown, so a
     * blank id is sent blank.
     */
    override fun trackAVSnackBarShownEvent(bookingId: String) {
         tracker.trackEvent(EventAVSnackBarShown(
             mapOf("related_booking_id" to bookingId)
         ))
    }

    override fun trackAVWebAnalyticsEvent(
        name: String,
        firebaseName: String?,
        properties: Map<String, Any?>
    ) {
        // Maps the arguments onto the event by name. firebaseName may be null, and nothing is
        // defaulted or normalized.
        tracker.trackEvent(
            EventAVWebAnalytics(
                eventName = name,
                firebaseEventName = firebaseName,
                map = properties
            )
        )
    }


   /**
    * The interface default "" becomes booking_id "unknown". support_context is always "unknown".
    */
   override fun trackAVSupportCallConfirmEvent(bookingId: String) {
        tracker.trackEvent(
            EventAVSupportCallConfirm(
                mapOf(
                    "booking_id" to bookingId.valueOrUnknown(),
                    "support_context" to "unknown",
                ),
            ),
        )
   }

    companion object
}

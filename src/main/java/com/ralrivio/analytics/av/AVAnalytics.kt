/*
 * Declares the tracking calls for the AV feature. Each call records one analytics event, and
 * callers get no result back. The two enums carry in `value` the exact string that the
 * implementation sends as an event property, rather than the constant's name. Default arguments
 * are declared here, so callers get them even through the implementation type.
 */
package com.ralrivio.analytics.av

interface AVAnalytics {
    /**
     * The implementation sends `value` as dismiss_method, so renaming a constant leaves the
     * reported string unchanged.
     */
    enum class TooltipDismissMethod(val value: String) {
        CtaGotIt("cta_got_it"),
        TapOutside("tap_outside"),
        TimeoutAuto("timeout_auto"),
        Unknown("unknown");
    }

    /**
     * The implementation sends `value` as entry_point. It also hard-codes ShopfrontAVCard's value
     * for the tooltip-shown and tile-view events.
     */
    enum class EntryPoint(val value: String) {
        ShopfrontAVCard("shopfront_av_card"),
        HomAVCard("home_av_card"),
        Deeplink("deep_link"),
        Qr("qr"),
        Push("push"),
        Banner("banner"),
        Roadshow("roadshow"),
        ActivitiesTab("activities_tab"),
        SettingsTab("settings_tab"),
        Unknown("unknown");
    }

    fun trackAVIntroTooltipDismissEvent(dismissMethod: TooltipDismissMethod)
    fun trackAVIntroTooltipShownEvent()
    fun trackAVSupportFormSubmittedEvent(bookingId: String, issueType: String, hasText: Boolean)
    fun trackShopfrontAVTileClickEvent()
    fun trackAVActivitiesViewEvent(activitiesTab: String, activitiesFilter: String, hasActiveAVBooking: Boolean)
    /**
     * A null fromNavTab, which is the default, is reported as from_tab "unknown".
     */
    fun trackAVActivitiesFilterChangeEvent(fromActivitiesFilter: String, toActivitiesFilter: String, fromNavTab: String? = null)
    fun trackShopfrontAVTileViewEvent()
    fun trackAVSupportIssueTypeSelectEvent(bookingId: String, issueType: String)
    /**
     * The empty-string defaults here and below are not sent as they are: the implementation turns
     * blank values into "unknown".
     */
    fun trackAVPushOpenedEvent(bookingId: String, pushType: String = "", landingScreen: String = "")
    fun trackAVPushShownEvent(bookingId: String, pushType: String = "", tripStatus: String = "")
    fun trackAVShopfrontEntryEvent(entryPoint: EntryPoint, hasTooltip: Boolean = false)
    fun trackAVActivitiesTabClickEvent(fromActivitiesTab: String)
    fun trackAVSnackBarShownEvent(bookingId: String)
    /**
     * properties goes into the event unchanged. No key is added and no value is normalized.
     */
    fun trackAVWebAnalyticsEvent(name: String, firebaseName: String?, properties: Map<String, Any?>)
    fun trackAVSupportCallConfirmEvent(bookingId: String = "")
}

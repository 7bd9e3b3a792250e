package com.ralrivio.core.analytics.base

/**
 * One tracked event as every tracker sees it: a name, the optional category/action/label of the
 * older events, and the payload sent with it. Trackers read the two flags to pick the events they send.
 */
abstract class BaseAnalyticsEvent {
    abstract val eventName: String
    open val eventCategory: String? = null
    open val eventAction: String? = null
    open val eventLabel: String? = null

    /** Category, action and label, each only when set; subclasses add their own keys on top. */
    open val eventPayload: Map<String, Any?>
        get() = buildMap {
            eventCategory?.let { put("eventCategory", it) }
            eventAction?.let { put("eventAction", it) }
            eventLabel?.let { put("eventLabel", it) }
        }

    /** AppsFlyer is opt-in. */
    open val shouldTrackInAppsFlyer: Boolean = false

    /** Such events go to FullStory alone. */
    open var shouldOnlyTrackWithFullStory: Boolean = false
}

/*
 * Sends only FullStory-specific events to FullStory. Identify events set the user identity by
 * phone number, custom events record a named event, and screen views flagged FullStory-only start
 * a page. Every other event returns without logging.
 */
package com.ralrivio.analytics.trackers

import com.ralrivio.analytics.describeEvent
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.analytics.base.FullStoryIdentifyEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent
import com.fullstory.FS
import timber.log.Timber

class FullStoryAnalyticsTracker: AnalyticsTracker {

    override fun trackEvent(event: BaseAnalyticsEvent) {
        // Screen views pass this gate only when flagged FullStory-only, while non-screen events go
        // on to the type checks below.
        if (event !is ScreenViewEvent || event.shouldOnlyTrackWithFullStory) {
            if (event is FullStoryIdentifyEvent) {
                FS.identify(event.userPhoneNumber, event.params)
            } else if (event is FullStoryCustomEvent) {
                FS.event(event.eventName, event.params)
            } else {
                // An event that is neither identify nor custom, and is not a FullStory-only screen
                // view, returns here before the log line.
                if (event is ScreenViewEvent && event.shouldOnlyTrackWithFullStory) {
                    FS.page(event.screenName, event.params).start()
                } else {
                    return
                }
            }
            Timber.tag("EventTracker_Analytics").i("Send out Analytics-${event.eventCategory} " +
                    "trackEvent to FullStory:: " +
                    describeEvent(event)
            )
        } else {
            return
        }

    }
}

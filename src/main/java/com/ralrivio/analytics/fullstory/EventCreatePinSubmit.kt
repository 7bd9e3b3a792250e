/*
 * Declares a single FullStory event for create-PIN submission, passing false for AppsFlyer
 * tracking.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreatePinSubmit : FullStoryCustomEvent(eventName = "rider_event_create_pin_submit", shouldTrackInAppsFlyer = false)

/*
 * Declares a single FullStory event for showing the complete-setup banner, with the AppsFlyer flag
 * false.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCompleteSetupBannerShown : FullStoryCustomEvent(eventName = "rider_event_complete_setup", shouldTrackInAppsFlyer = false)

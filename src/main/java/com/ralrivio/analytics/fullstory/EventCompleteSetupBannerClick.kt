/*
 * Declares a single FullStory event for clicking the complete-setup banner, with the AppsFlyer
 * flag false.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCompleteSetupBannerClick : FullStoryCustomEvent(eventName = "rider_click_complete_setup", shouldTrackInAppsFlyer = false)

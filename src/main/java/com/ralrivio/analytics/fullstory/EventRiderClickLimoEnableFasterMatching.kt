/*
 * Defines a singleton event named rider_click_limo_enable_faster_matching that passes false for
 * shouldTrackInAppsFlyer instead of the default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickLimoEnableFasterMatching : FullStoryCustomEvent(eventName = "rider_click_limo_enable_faster_matching", shouldTrackInAppsFlyer = false)

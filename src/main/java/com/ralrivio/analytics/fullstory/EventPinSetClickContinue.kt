/*
 * Defines a singleton event named rider_click_pin_set_continue that passes false for
 * shouldTrackInAppsFlyer.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPinSetClickContinue : FullStoryCustomEvent(eventName = "rider_click_pin_set_continue", shouldTrackInAppsFlyer = false)

/*
 * Parameterless "rider_click_enter_pin_need_help" event whose shouldTrackInAppsFlyer flag is set
 * to false.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickEnterPinNeedHelp: FullStoryCustomEvent(
    eventName = "rider_click_enter_pin_need_help",
    shouldTrackInAppsFlyer = false
)

/*
 * Parameterless data object event with shouldTrackInAppsFlyer false; its toString prints the
 * object name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

data object EventClickNetsUnavailableOk: FullStoryCustomEvent(
    eventName = "rider_click_nets_unavailable_ok",
    shouldTrackInAppsFlyer = false
)

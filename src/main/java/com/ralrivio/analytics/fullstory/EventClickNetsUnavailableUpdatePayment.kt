/*
 * Parameterless "rider_click_nets_unavailable_update_payment" data object event;
 * shouldTrackInAppsFlyer is false, toString gives its name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

data object EventClickNetsUnavailableUpdatePayment: FullStoryCustomEvent(
    eventName = "rider_click_nets_unavailable_update_payment",
    shouldTrackInAppsFlyer = false
)

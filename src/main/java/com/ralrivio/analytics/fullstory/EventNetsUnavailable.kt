/*
 * Defines a data object event that passes false for shouldTrackInAppsFlyer, overriding the
 * superclass default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

data object EventNetsUnavailable : FullStoryCustomEvent(eventName = "rider_event_nets_unavailable", shouldTrackInAppsFlyer = false)

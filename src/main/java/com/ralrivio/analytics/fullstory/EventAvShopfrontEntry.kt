/*
 * Builds "rider_view_home_av" events whose parameter values may be any type, not only strings.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAvShopfrontEntry(params: Map<String, Any?>) : FullStoryCustomEvent(
    eventName = "rider_view_home_av", params = params
)

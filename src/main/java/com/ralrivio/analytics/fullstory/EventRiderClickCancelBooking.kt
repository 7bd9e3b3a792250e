/*
 * Turns each map key into a String with toString and passes the map positionally as the second
 * superclass argument. A null key becomes "null".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickCancelBooking(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_cancel_booking", eventParams.mapKeys { it.key.toString() })

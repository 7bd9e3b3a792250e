/*
 * Turns each key of the map into a String and passes the result positionally as the second
 * superclass argument. The original map is kept as a private property.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickAdvancedBookingCancel(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_advanced_booking_cancel", eventParams.mapKeys { it.key.toString() })

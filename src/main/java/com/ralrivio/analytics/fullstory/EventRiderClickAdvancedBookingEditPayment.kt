/*
 * Keeps the given map privately and hands a copy with String keys positionally to
 * FullStoryCustomEvent. For example, key 5 becomes "5".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickAdvancedBookingEditPayment(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_advanced_booking_edit_payment", eventParams.mapKeys { it.key.toString() })

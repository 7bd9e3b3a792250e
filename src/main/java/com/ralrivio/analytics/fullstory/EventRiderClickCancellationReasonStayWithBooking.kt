/*
 * Sends an event under the mixed-case name rider_click_Cancellation_Reason_Stay_With_Booking, with
 * each map key turned into a String. That name is spelled differently from the cancel-booking one.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickCancellationReasonStayWithBooking(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_Cancellation_Reason_Stay_With_Booking", eventParams.mapKeys { it.key.toString() })

/*
 * Defines one shared, parameterless event named rider_click_advanced_booking_call_driver that uses
 * the superclass defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickAdvancedBookingCallDriver : FullStoryCustomEvent(eventName = "rider_click_advanced_booking_call_driver")

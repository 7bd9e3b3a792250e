/*
 * Defines the payment change to onboard view event, named by a literal string instead of a
 * FullStory constant, forwarding caller params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderViewAdvancedBookingPaymentChangeToOnBoard(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = "rider_view_advanced_booking_payment_change_to_onboard", params = params)

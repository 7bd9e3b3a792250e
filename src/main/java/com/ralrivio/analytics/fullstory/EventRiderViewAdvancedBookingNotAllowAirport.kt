/*
 * Defines a singleton event for the advanced booking airport not allowed view, carrying only its
 * FullStory constant name and no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderViewAdvancedBookingNotAllowAirport : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_ADVANCED_BOOKING_NOT_ALLOW_AIRPORT)

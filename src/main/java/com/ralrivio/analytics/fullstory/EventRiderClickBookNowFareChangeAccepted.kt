/*
 * Defines one shared, parameterless event named rider_click_book_now_fare_change_accepted that
 * uses the superclass defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickBookNowFareChangeAccepted : FullStoryCustomEvent(eventName = "rider_click_book_now_fare_change_accepted")

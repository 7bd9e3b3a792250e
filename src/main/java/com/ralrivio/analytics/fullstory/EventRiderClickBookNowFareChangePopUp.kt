/*
 * Defines one shared, parameterless event named rider_click_book_now_fare_change_pop_up that uses
 * the superclass defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickBookNowFareChangePopUp : FullStoryCustomEvent(eventName = "rider_click_book_now_fare_change_pop_up")

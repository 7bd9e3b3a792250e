/*
 * Turns the map's keys into Strings and passes the result positionally, after the name
 * rider_click_book_now. Keys that end up as the same string merge into one entry.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickBookNow(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_book_now", eventParams.mapKeys { it.key.toString() })

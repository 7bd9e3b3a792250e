/*
 * Keeps the raw map privately and sends a copy with String keys, positionally, under the name
 * rider_click_book_now_error.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickBookNowError(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_book_now_error", eventParams.mapKeys { it.key.toString() })

/*
 * Defines a singleton limo keep standard booking event that carries only its FullStory constant
 * name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderEventLimoKeepStandardBooking : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_EVENT_LIMO_KEEP_STANDARD_BOOKING)

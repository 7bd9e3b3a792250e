/*
 * Defines a singleton ride scheduled event that carries only its FullStory constant name, with no
 * params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderEventRideScheduled : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_EVENT_RIDE_SCHEDULED)

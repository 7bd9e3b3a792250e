/*
 * Defines a singleton scheduled ride popup view event that carries only its FullStory constant
 * name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderViewScheduledRidePopup : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_SCHEDULED_RIDE_POPUP)

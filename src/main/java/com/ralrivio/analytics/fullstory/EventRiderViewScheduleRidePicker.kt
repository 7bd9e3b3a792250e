/*
 * Defines a singleton schedule ride picker view event that carries only its FullStory constant
 * name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderViewScheduleRidePicker : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_SCHEDULE_RIDE_PICKER)

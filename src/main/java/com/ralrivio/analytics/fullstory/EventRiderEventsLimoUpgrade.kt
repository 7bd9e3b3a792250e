/*
 * Defines a singleton limo upgrade event that carries only its FullStory constant name, with no
 * params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderEventsLimoUpgrade : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_EVENTS_LIMO_UPGRADE)

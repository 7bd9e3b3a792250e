/*
 * Defines a singleton share trip selection event that carries only its FullStory constant name,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSelectShareTrip : FullStoryCustomEvent(eventName = FullStory.EVENT_SELECT_SHARE_TRIP)

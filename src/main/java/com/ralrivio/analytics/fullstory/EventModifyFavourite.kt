/*
 * Defines the modify favourite event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventModifyFavourite(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_MODIFY_FAVOURITE, params = params)

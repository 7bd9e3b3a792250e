/*
 * Defines the delete favourite event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventDeleteFavourite(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_DELETE_FAVOURITE, params = params)

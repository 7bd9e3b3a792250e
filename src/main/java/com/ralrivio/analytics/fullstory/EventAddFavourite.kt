/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_ADD_FAVOURITE.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAddFavourite(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_ADD_FAVOURITE, params = params)

/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_BOOK_NOW.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventBookNow(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_BOOK_NOW, params = params)

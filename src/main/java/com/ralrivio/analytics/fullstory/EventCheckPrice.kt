/*
 * Defines the check price custom event, named by the FullStory constant, with the caller's params
 * passed straight to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventCheckPrice(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CHECK_PRICE, params = params)

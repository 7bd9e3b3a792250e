/*
 * Defines the send quick response message event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSendQuickResponseMessage(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SEND_QUICK_RESPONSE_MESSAGE, params = params)

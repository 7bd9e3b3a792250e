/*
 * Defines the send text message event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSendTextMessage(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SEND_TEXT_MESSAGE, params = params)

/*
 * Defines the send image message event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSendImageMessage(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SEND_IMAGE_MESSAGE, params = params)

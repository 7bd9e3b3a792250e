/*
 * Defines the chat notification click event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickChatNotification(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CLICK_CHAT_NOTIFICATION, params = params)

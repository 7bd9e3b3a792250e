/*
 * Defines the notification details view event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventViewNotificationDetails(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_VIEW_NOTIFICATION_DETAILS, params = params)

/*
 * Defines one shared, parameterless custom event that carries only the name event_Notifications.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNotifications : FullStoryCustomEvent(eventName = "event_Notifications")

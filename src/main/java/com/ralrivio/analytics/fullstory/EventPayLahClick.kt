/*
 * Defines one shared, parameterless custom event that carries only the name event_PaylahClick.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahClick : FullStoryCustomEvent(eventName = "event_PaylahClick")

/*
 * Defines one shared, parameterless custom event that carries only the name event_PayOnboardClick.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayOnboardClick : FullStoryCustomEvent(eventName = "event_PayOnboardClick")

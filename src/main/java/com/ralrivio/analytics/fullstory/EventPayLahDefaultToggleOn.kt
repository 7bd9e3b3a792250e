/*
 * Defines one shared, parameterless custom event that carries only the name
 * event_PaylahDefaultToggleOn.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahDefaultToggleOn : FullStoryCustomEvent(eventName = "event_PaylahDefaultToggleOn")

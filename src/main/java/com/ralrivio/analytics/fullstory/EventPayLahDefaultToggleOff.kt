/*
 * Defines one shared, parameterless custom event that carries only the name
 * event_PaylahDefaultToggleOff.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahDefaultToggleOff : FullStoryCustomEvent(eventName = "event_PaylahDefaultToggleOff")

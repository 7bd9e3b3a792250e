/*
 * Defines a singleton safety call event that carries only its FullStory constant name, with no
 * params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSafetyCall999 : FullStoryCustomEvent(eventName = FullStory.EVENT_SAFETY_CALL_999)

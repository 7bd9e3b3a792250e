/*
 * Defines a singleton safety support call event that carries only its FullStory constant name,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSafetyCallSupport : FullStoryCustomEvent(eventName = FullStory.EVENT_SAFETY_CALL_SUPPORT)

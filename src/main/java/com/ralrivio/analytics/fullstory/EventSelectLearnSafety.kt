/*
 * Defines a singleton learn safety selection event that carries only its FullStory constant name,
 * with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventSelectLearnSafety : FullStoryCustomEvent(eventName = FullStory.EVENT_SELECT_LEARN_SAFETY)

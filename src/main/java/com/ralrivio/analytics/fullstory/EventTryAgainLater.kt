/*
 * Defines a singleton try again later event that carries only its FullStory constant name, with no
 * params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventTryAgainLater : FullStoryCustomEvent(eventName = FullStory.EVENT_TRY_AGAIN_LATER)

/*
 * Defines a singleton street hail event that carries only its FullStory constant name, with no
 * params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventStreetHail : FullStoryCustomEvent(eventName = FullStory.EVENT_STREET_HAIL)

/*
 * Defines a singleton tipping thanks done click event that carries only its FullStory constant
 * name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventTippingClickThanksDone : FullStoryCustomEvent(eventName = FullStory.EVENT_TIPPING_CLICK_THANKS_DONE)

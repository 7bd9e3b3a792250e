/*
 * Declares a single parameterless FullStory event for swiping the card that is currently default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardCurrentDefaultSwipe : FullStoryCustomEvent("event_CardCurrentDefaultSwipe")

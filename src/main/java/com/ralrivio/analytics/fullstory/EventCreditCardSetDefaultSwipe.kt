/*
 * Declares a single parameterless FullStory custom event for swiping to set a card as default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardSetDefaultSwipe : FullStoryCustomEvent("event_CardSetDefaultSwipe")

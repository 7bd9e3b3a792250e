/*
 * Declares a single parameterless FullStory custom event for the card remove action being chosen.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardRemoveCLick : FullStoryCustomEvent("event_CardRemove")

/*
 * Declares a single parameterless FullStory custom event for a click on a card entry.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardClick : FullStoryCustomEvent("event_CardClick")

/*
 * Declares a single parameterless FullStory custom event for switching the card default toggle on.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardDefaultToggleOn : FullStoryCustomEvent("event_CardDefaultToggleOn")

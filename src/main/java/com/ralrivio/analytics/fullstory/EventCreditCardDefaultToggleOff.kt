/*
 * Declares a single parameterless FullStory custom event for switching the card default toggle
 * off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardDefaultToggleOff : FullStoryCustomEvent("event_CardDefaultToggleOff")

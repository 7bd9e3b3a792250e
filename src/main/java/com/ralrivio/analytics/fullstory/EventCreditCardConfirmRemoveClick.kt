/*
 * Declares a single parameterless FullStory event for the remove button on the card-removal popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardConfirmRemoveClick : FullStoryCustomEvent("event_CardRemovePopupButton")

/*
 * Declares a single parameterless FullStory event for the cancel button on the card-removal popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreditCardConfirmRemoveCancelClick : FullStoryCustomEvent("event_CardCancelPopupButton")

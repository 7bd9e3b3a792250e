/*
 * Declares a single parameterless FullStory event for the cancel button on the NETS-removal popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsConfirmCancelRemoveClick : FullStoryCustomEvent("event_NetsCancelPopupButton")

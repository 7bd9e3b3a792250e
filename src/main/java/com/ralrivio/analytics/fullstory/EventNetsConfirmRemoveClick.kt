/*
 * Declares a single parameterless FullStory event for the remove button on the NETS-removal popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsConfirmRemoveClick : FullStoryCustomEvent("event_NetsRemovePopupButton")

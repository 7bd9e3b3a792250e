/*
 * Declares a single parameterless FullStory event for the cancel button on the PayLah popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventConfirmCancelOpeningPayLahAppClick : FullStoryCustomEvent("event_PaylahCancelPopupButton")

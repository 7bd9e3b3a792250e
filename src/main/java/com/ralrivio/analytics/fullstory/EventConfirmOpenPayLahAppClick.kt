/*
 * Declares a single parameterless FullStory event for the open button on the PayLah popup.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventConfirmOpenPayLahAppClick : FullStoryCustomEvent("event_PaylahOpenPopupButton")

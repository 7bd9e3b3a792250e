/*
 * Declares a single parameterless FullStory custom event for the add-PayLah button being clicked.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventLinkPayLahClick : FullStoryCustomEvent("event_AddPaylahButton")

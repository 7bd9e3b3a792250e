/*
 * Declares a singleton FullStory custom event named event_HelpCenter.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventHelpCenter : FullStoryCustomEvent("event_HelpCenter")

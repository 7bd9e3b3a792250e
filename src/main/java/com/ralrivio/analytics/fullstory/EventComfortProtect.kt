/*
 * Declares a single parameterless FullStory custom event under the ComfortProtect event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventComfortProtect : FullStoryCustomEvent("event_ComfortProtect")

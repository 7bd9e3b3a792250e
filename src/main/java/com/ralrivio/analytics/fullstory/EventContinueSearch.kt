/*
 * Declares a single parameterless FullStory custom event under the continue-search event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventContinueSearch :  FullStoryCustomEvent("event_continueSearch")

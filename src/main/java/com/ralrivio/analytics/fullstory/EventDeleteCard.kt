/*
 * Declares a single parameterless FullStory custom event logged under the DeleteCard event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventDeleteCard : FullStoryCustomEvent("event_DeleteCard")

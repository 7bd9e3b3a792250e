/*
 * Declares a single parameterless FullStory custom event logged under the DeletePaylah event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventDeletePaylah : FullStoryCustomEvent("event_DeletePaylah")

/*
 * Declares a single parameterless FullStory custom event logged under the EditPickUp event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventEditPickUp : FullStoryCustomEvent("event_EditPickUp")

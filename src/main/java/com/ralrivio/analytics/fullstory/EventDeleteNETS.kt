/*
 * Declares a single parameterless FullStory custom event logged under the DeleteNETS event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventDeleteNETS : FullStoryCustomEvent("event_DeleteNETS")

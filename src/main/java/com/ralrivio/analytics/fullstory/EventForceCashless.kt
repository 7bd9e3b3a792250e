/*
 * Declares a single parameterless FullStory custom event logged under the ForceCashless event
 * name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventForceCashless : FullStoryCustomEvent("event_ForceCashless")

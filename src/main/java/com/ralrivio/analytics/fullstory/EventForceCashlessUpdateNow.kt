/*
 * Declares a single parameterless FullStory custom event logged under the ForceCashlessUpdateNow
 * event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventForceCashlessUpdateNow : FullStoryCustomEvent("event_ForceCashlessUpdateNow")

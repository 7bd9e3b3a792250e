/*
 * Declares a single parameterless FullStory custom event logged under the Logout event name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventLogout : FullStoryCustomEvent("event_Logout")

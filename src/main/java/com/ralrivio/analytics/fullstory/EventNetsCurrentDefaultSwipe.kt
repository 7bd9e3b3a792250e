/*
 * Declares a single parameterless FullStory event for swiping the NETS entry that is currently
 * default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsCurrentDefaultSwipe : FullStoryCustomEvent("event_NetsCurrentDefaultSwipe")

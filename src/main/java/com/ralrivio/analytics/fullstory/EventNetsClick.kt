/*
 * Declares a single parameterless FullStory custom event for a click on a NETS entry.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsClick : FullStoryCustomEvent("event_NetsClick")

/*
 * Defines one shared, parameterless custom event whose only setting is the name
 * event_NetsSetDefaultSwipe.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventNetsSetDefaultSwipe : FullStoryCustomEvent(eventName = "event_NetsSetDefaultSwipe")

/*
 * Defines one shared, parameterless custom event that carries only the name
 * event_PayLahSetDefaultSwipe.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahSetDefaultSwipe : FullStoryCustomEvent(eventName = "event_PayLahSetDefaultSwipe")

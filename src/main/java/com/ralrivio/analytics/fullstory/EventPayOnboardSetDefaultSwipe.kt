/*
 * Defines one shared, parameterless event whose single argument is the name
 * event_PayOnboardSetDefaultSwipe.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayOnboardSetDefaultSwipe : FullStoryCustomEvent(eventName = "event_PayOnboardSetDefaultSwipe")

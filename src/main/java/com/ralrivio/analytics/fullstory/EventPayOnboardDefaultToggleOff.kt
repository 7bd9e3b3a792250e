/*
 * Defines one shared, parameterless event whose single argument is the name
 * event_PayOnboardDefaultToggleOff.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayOnboardDefaultToggleOff : FullStoryCustomEvent(eventName = "event_PayOnboardDefaultToggleOff")

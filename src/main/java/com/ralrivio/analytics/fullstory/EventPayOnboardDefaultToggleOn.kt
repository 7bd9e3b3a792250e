/*
 * Defines one shared, parameterless event whose single argument is the name
 * event_PayOnboardDefaultToggleOn.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayOnboardDefaultToggleOn : FullStoryCustomEvent(eventName = "event_PayOnboardDefaultToggleOn")

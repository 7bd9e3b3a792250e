/*
 * Defines a singleton ride later welcome prompt view event that carries only its FullStory
 * constant name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderViewRideLaterWelcomePrompt : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_RIDE_LATER_WELCOME_PROMPT)

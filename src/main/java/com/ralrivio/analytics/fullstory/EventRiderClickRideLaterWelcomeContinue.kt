/*
 * Defines a singleton ride later welcome continue event that carries only its FullStory constant
 * name, with no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickRideLaterWelcomeContinue : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_CLICK_RIDE_LATER_WELCOME_CONTINUE)

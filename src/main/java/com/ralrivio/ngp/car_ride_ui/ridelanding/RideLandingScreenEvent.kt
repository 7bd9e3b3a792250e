package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.ScreenViewEvent

/** The car ride landing page view, as the other landing pages' FullStory screen names. */
object RideLandingScreenEvent : ScreenViewEvent(
    provider = "FullStory",
    screenName = FullStory.SCREEN_CAR_RIDE_LANDING,
    enableForVg = true,
)

/*
 * Declares a single FullStory event for create-PIN input, passing false for AppsFlyer tracking.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCreatePinInput : FullStoryCustomEvent("rider_input_create_pin", shouldTrackInAppsFlyer = false)

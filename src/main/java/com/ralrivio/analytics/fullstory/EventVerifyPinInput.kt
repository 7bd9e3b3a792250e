/*
 * Defines a singleton custom event named rider_input_verify_pin, with AppsFlyer tracking off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyPinInput: FullStoryCustomEvent("rider_input_verify_pin", shouldTrackInAppsFlyer = false)

/*
 * Defines a singleton custom event named rider_click_verify_pin_confirm_pin, with AppsFlyer
 * tracking off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyPinClickConfirmPin: FullStoryCustomEvent("rider_click_verify_pin_confirm_pin", shouldTrackInAppsFlyer = false)

/*
 * Defines a singleton custom event named rider_click_verify_email_use_pin, with AppsFlyer tracking
 * off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyEmailClickUsePin: FullStoryCustomEvent("rider_click_verify_email_use_pin", shouldTrackInAppsFlyer = false)

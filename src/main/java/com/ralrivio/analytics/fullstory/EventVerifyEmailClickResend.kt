/*
 * Defines a singleton custom event named rider_click_verify_email_resend, with AppsFlyer tracking
 * off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyEmailClickResend: FullStoryCustomEvent("rider_click_verify_email_resend", shouldTrackInAppsFlyer = false)

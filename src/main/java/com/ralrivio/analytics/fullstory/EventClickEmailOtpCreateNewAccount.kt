/*
 * Parameterless "rider_click_email_otp_create_new_account" event, built with
 * shouldTrackInAppsFlyer set to false here.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickEmailOtpCreateNewAccount: FullStoryCustomEvent(
    eventName = "rider_click_email_otp_create_new_account",
    shouldTrackInAppsFlyer = false
)

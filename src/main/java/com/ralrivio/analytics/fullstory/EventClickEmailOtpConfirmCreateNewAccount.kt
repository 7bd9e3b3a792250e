/*
 * Parameterless "rider_click_email_otp_confirm_create_new_account" event, built with
 * shouldTrackInAppsFlyer set to false explicitly here.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickEmailOtpConfirmCreateNewAccount: FullStoryCustomEvent(
    eventName = "rider_click_email_otp_confirm_create_new_account",
    shouldTrackInAppsFlyer = false
)

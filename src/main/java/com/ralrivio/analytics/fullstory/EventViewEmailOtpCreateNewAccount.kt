/*
 * Defines a singleton custom event named rider_view_email_otp_create_new_account, with AppsFlyer
 * tracking off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventViewEmailOtpCreateNewAccount: FullStoryCustomEvent("rider_view_email_otp_create_new_account", shouldTrackInAppsFlyer = false)

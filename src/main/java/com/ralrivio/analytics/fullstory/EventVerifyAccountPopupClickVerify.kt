/*
 * Defines a singleton custom event named rider_click_verify_account_popup_verify, with AppsFlyer
 * tracking off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyAccountPopupClickVerify: FullStoryCustomEvent("rider_click_verify_account_popup_verify", shouldTrackInAppsFlyer = false)

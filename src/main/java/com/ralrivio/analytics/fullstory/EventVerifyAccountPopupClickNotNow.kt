/*
 * Defines a singleton custom event named rider_click_verify_account_popup_not_now, with AppsFlyer
 * tracking off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyAccountPopupClickNotNow: FullStoryCustomEvent("rider_click_verify_account_popup_not_now", shouldTrackInAppsFlyer = false)

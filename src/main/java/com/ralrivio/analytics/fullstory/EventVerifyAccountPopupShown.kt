/*
 * Defines a singleton custom event named rider_event_verify_account_popup, with AppsFlyer tracking
 * off.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventVerifyAccountPopupShown: FullStoryCustomEvent("rider_event_verify_account_popup", shouldTrackInAppsFlyer = false)

/*
 * Defines a singleton event that passes false for shouldTrackInAppsFlyer, instead of using the
 * superclass default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPaymentsSyncSuccessful : FullStoryCustomEvent(eventName = "event_payments_sync_successful", shouldTrackInAppsFlyer = false)

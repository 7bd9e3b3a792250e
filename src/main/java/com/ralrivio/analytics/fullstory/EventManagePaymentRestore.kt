/*
 * Declares a single FullStory event for viewing restore-payment in manage payment, with the
 * AppsFlyer flag false.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventManagePaymentRestore : FullStoryCustomEvent(eventName = "rider_view_manage_payment_restore_payment", shouldTrackInAppsFlyer = false)

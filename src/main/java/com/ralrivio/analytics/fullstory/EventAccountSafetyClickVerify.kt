/*
 * Singleton FullStory event with a fixed name and shouldTrackInAppsFlyer false.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventAccountSafetyClickVerify : FullStoryCustomEvent(
    eventName = "rider_click_account_safety_verify_email",
    shouldTrackInAppsFlyer = false
)

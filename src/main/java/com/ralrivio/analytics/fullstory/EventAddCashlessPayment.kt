/*
 * Singleton FullStory event with a fixed name and no parameters.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventAddCashlessPayment : FullStoryCustomEvent(
    eventName = "event_AddCashlessPayment"
)

/*
 * A single FullStory screen-view event for ManagePaymentPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ManagePaymentScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ManagePaymentPage",
    enableForVg = true,
)

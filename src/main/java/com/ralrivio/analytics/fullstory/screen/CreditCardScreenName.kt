/*
 * Defines a singleton FullStory screen view for "CreditCardPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CreditCardScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CreditCardPage",
    enableForVg = true,
)

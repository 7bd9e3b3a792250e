/*
 * Defines a singleton FullStory screen view for the "CreditCardDetailsPage" screen, with
 * enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CreditCardDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CreditCardDetailsPage",
    enableForVg = true,
)

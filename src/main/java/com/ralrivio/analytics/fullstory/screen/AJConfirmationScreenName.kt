/*
 * Defines a FullStory screen view for "AJConfirmationPage" with enableForVg set, forwarding the
 * caller's params to the base.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

class AJConfirmationScreenName(params: Map<String, Any?>) : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AJConfirmationPage",
    enableForVg = true,
    params = params,
)

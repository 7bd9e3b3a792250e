/*
 * Declares a singleton FullStory custom event named event_PrivacyPolicy.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPrivacyPolicy : FullStoryCustomEvent("event_PrivacyPolicy")

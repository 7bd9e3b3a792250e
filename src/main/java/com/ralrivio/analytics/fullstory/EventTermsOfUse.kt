/*
 * Declares a singleton FullStory custom event named event_TermsOfUse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventTermsOfUse : FullStoryCustomEvent("event_TermsOfUse")

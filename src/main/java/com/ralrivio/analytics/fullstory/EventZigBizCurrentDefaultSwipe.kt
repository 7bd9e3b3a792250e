/*
 * Defines a singleton custom event named event_CorpbillingCurrentDefaultSwipe, keeping the base
 * class's other defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventZigBizCurrentDefaultSwipe: FullStoryCustomEvent("event_CorpbillingCurrentDefaultSwipe")

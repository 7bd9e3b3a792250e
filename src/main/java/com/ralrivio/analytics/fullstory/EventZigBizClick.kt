/*
 * Defines a singleton custom event named event_CorpbillingClick, keeping the base class's other
 * defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventZigBizClick: FullStoryCustomEvent("event_CorpbillingClick")

/*
 * Defines a singleton custom event named event_CorpbillingDefaultToggleOff, keeping the base
 * class's other defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventZigBizDefaultToggleOff: FullStoryCustomEvent("event_CorpbillingDefaultToggleOff")

/*
 * Defines a singleton custom event named event_CorpbillingDefaultToggleOn, keeping the base
 * class's other defaults.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventZigBizDefaultToggleOn: FullStoryCustomEvent("event_CorpbillingDefaultToggleOn")

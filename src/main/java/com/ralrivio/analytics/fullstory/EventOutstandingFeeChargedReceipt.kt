package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Each instance holds its own params map while the key stays fixed. Map<*, *> accepts any key and
 * value types.
 */
class EventOutstandingFeeChargedReceipt(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(key = "event_OutstandingFeeChargedReceipt")

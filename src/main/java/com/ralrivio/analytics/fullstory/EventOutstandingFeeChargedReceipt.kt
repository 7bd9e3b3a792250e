/*
 * Builds an event from an untyped map and turns every key into a String. For example, keys 1 and
 * "1" both become "1", and only one of them is kept.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventOutstandingFeeChargedReceipt(
    eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "event_OutstandingFeeChargedReceipt", params = eventParams.mapKeys { it.key.toString() })

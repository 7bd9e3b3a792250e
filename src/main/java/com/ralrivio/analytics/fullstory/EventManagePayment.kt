/*
 * Builds a manage-payment event, defaulting to empty params; each key is stringified, and
 * colliding keys keep the last value.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

data class EventManagePayment(private val extraData: Map<*, *> = mapOf<Any?, Any?>()): FullStoryCustomEvent(eventName = "event_ManagePayment", params = extraData.mapKeys { it.key.toString() })

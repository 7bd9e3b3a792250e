/*
 * Builds a per-use fee event whose params stringify each key; colliding string keys keep the last
 * value.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventIncludeOutstandingFees(private val map: Map<*, *>) : FullStoryCustomEvent("event_IncludeOutstandingFees", map.mapKeys { it.key.toString() })

/*
 * Defines one shared, parameterless custom event that carries only the name event_RateUs.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRateUs : FullStoryCustomEvent(eventName = "event_RateUs")

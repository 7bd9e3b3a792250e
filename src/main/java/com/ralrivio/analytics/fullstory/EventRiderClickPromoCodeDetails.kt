/*
 * Defines a singleton promo code details click event that carries only its FullStory constant name
 * and no params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickPromoCodeDetails : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_CLICK_PROMO_CODE_DETAILS)

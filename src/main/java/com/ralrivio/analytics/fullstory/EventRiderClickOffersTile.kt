/*
 * Defines one shared, parameterless custom event that carries only the name
 * rider_click_offers_tile.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickOffersTile : FullStoryCustomEvent(eventName = "rider_click_offers_tile")

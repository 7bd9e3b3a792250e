/*
 * Defines one shared, parameterless event named rider_click_book_promo_no_longer_available_pop_up
 * that leaves every other setting at the superclass default.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventRiderClickBookPromoNoLongerAvailablePopUp : FullStoryCustomEvent(eventName = "rider_click_book_promo_no_longer_available_pop_up")

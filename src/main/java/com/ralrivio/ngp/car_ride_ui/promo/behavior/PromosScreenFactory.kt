/*
 * Picks a top-bar behavior from a screen id: the three listed fragment ids get
 * PromosWithAnimationHeader, and every other id, unknown ones included, gets
 * PromosWithoutAnimationHeader.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import com.ralrivio.ngp.car_ride_ui.R

object PromosScreenFactory {
    fun initScreenBehavior(screenId: Int): PromosScreenBehavior {
        return when (screenId) {
            R.id.shopfrontFragment,
            R.id.ngpActiveBookingChangePaymentFragment,
            R.id.ngpStreetHailFragment -> PromosWithAnimationHeader()
            else -> PromosWithoutAnimationHeader()
        }
    }
}

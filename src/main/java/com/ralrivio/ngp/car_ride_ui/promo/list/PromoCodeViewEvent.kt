/*
 * Sealed set of events for the promo code list view; its only case carries a failure as a
 * Throwable.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

internal sealed class PromoCodeViewEvent {
    data class Error(val error: Throwable) : PromoCodeViewEvent()
}

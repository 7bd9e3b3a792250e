/*
 * Declares the contract for holding an NTA mode flag and a recent promo code, and for deciding
 * whether the NTA flow should start for a given trip.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.core.ngp.model.NgpAddress

interface NTADelegate {
    fun setRecentPromoCode(promoCode: String?)

    fun getRecentPromoCode(): String?

    fun setNTAMode(value: Boolean)

    fun isInNTAMode(): Boolean
    fun shouldEnableKeyNtaFlow(): Boolean

    fun shouldKickInNTAFlow(
        firstDestination: NgpAddress?,
        productId: String?,
        vehicleTypeID: Int,
        fallbackFareId: String?,
        fareVersion: Int
    ): Boolean
}

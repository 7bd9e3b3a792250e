/*
 * Mutable trip state with a required pickUp, two optional destinations and an optional promo; both
 * flags start false.
 */
package com.obsatix.comfort.data.local.entities.booking

import com.obsatix.comfort.data.local.entities.AddressEntity
import com.obsatix.comfort.data.local.entities.PromoEntity

data class BookingData(
    var isBooking: Boolean = false,
    var isStreetHail: Boolean = false,
    var pickUp: AddressEntity,
    var firstDestination: AddressEntity?,
    var secondDestination: AddressEntity?,
    var selectedPromoEntity: PromoEntity?
)

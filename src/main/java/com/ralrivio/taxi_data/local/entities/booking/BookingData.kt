/*
 * Mutable booking state: the booking and street-hail flags default to false, the pickup is
 * required, and both destinations and the selected promo start null.
 */
package com.ralrivio.taxi_data.local.entities.booking

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class BookingData(
    var isBooking: Boolean = false,
    var isStreetHail: Boolean = false,
    var pickUp: NgpAddress,
    var firstDestination: NgpAddress? = null,
    var secondDestination: NgpAddress? = null,
    var selectedPromo: NgpPromoCode? = null
)

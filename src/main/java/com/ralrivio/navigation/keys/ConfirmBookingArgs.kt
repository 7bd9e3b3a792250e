/*
 * Holds the navigation arguments for the booking confirmation screen as a parcelable BaseKey: an
 * address mode plus an optional pickup, up to two destinations, payment, notes, trip tag and
 * advance pickup time. Every field except mode has a default. In shouldPreserveWaypoints, orFalse
 * turns a null pickup or null childPoints into false, so it is true only for
 * ConfirmPickUp(forceRefreshLocation = true) with at least one child point.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orFalse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmBookingArgs(
    val mode: ConfirmAddressMode,
    val selectedPickupAddress: NgpAddress? = null,
    val selectedFirstDestinationAddress: NgpAddress? = null,
    val selectedSecondDestinationAddress: NgpAddress? = null,
    val paymentDomain: PaymentDomain? = null,
    val driverNotes: String? = null,
    val cacheAddressSource: CacheAddressSource = CacheAddressSource.SAVED_PLACE,
    val tripType: TripTag? = null,
    val isSingleDropOff: Boolean = true,
    val advancePickUpTime: String? = null,
) : BaseKey() {

    // True when a forced pickup refresh is requested and the pickup address has child points.
    val shouldPreserveWaypoints: Boolean
        get() = mode is ConfirmAddressMode.ConfirmPickUp && mode.forceRefreshLocation
                && selectedPickupAddress?.childPoints?.isNotEmpty().orFalse()
}

/*
 * Carries a booking screen's inputs as a parcelable navigation key: an optional pickup, up to two
 * destinations, payment choices, deep-link ids, an advance booking time, notes, a trip tag and
 * three flags. The companion create builds an instance from a non-null pickup. When that pickup's
 * address text is missing, create puts the given pickup point text in its place. The toString
 * override shortens every non-boolean value it prints through toTruncatedString.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.utils.toTruncatedString
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingArgs(
    val pickup: NgpAddress? = null,
    val firstDestination: NgpAddress? = null,
    val secondDestination: NgpAddress? = null,
    val deeplinkPayment: PaymentDomain? = null,
    val selectedPayment: PaymentDomain? = null,
    val deepLinkId: String? = null,
    val deepLinkProductId: String? = null,
    val advanceBookingTime: String? = null,
    var notes: String? = null,
    var tripTag: TripTag? = null,
    val isFromRecentLocation: Boolean = false,
    val forcePersonalPayment: Boolean = false,
    val isFromActivities: Boolean = false
) : BaseKey() {
    companion object {
        /**
         * Sets only the fields named in its parameters, so deepLinkId, deepLinkProductId and
         * isFromActivities always keep their defaults (null, null, false) in the result.
         */
        fun create(
            pickup: NgpAddress,
            firstDestination: NgpAddress?,
            secondDestination: NgpAddress?,
            pickupPoint: String?,
            deeplinkPayment: PaymentDomain? = null,
            selectedPayment: PaymentDomain?,
            notes: String? = null,
            tripTag: TripTag? = null,
            advanceBookingTime: String? = null,
            isFromRecentLocation: Boolean = false,
            forcePersonalPayment: Boolean = false
        ): BookingArgs {
            return pickup.address.run {
                // isNullOrBlank treats null, empty and whitespace-only text alike, so an address
                // of "   " takes the else branch just as null does.
                if (!this.isNullOrBlank()) {
                    BookingArgs(
                        pickup = pickup,
                        firstDestination = firstDestination,
                        secondDestination = secondDestination,
                        deeplinkPayment = deeplinkPayment,
                        selectedPayment = selectedPayment,
                        advanceBookingTime = advanceBookingTime,
                        notes = notes, tripTag = tripTag,
                        isFromRecentLocation = isFromRecentLocation,
                        forcePersonalPayment = forcePersonalPayment,
                    )
                } else {
                    // Copies the pickup with only its address replaced by pickupPoint; if
                    // pickupPoint is also null, the resulting pickup's address stays null.
                    BookingArgs(
                        pickup = pickup.copy(address = pickupPoint),
                        firstDestination = firstDestination,
                        secondDestination = secondDestination,
                        deeplinkPayment = deeplinkPayment,
                        selectedPayment = selectedPayment,
                        advanceBookingTime = advanceBookingTime,
                        notes = notes, tripTag = tripTag,
                        isFromRecentLocation = isFromRecentLocation,
                        forcePersonalPayment = forcePersonalPayment,
                    )
                }
            }
        }
    }

    /**
     * Booleans are printed as they are, while each other value goes through toTruncatedString,
     * which is called here on nullable values as well.
     */
    override fun toString(): String {
        return "BookingArgs(pickup=${pickup.toTruncatedString()}" +
            ", firstDestination=${firstDestination.toTruncatedString()}" +
            ", secondDestination=${secondDestination.toTruncatedString()}" +
            ", deeplinkPayment=${deeplinkPayment.toTruncatedString()}" +
            ", selectedPayment=${selectedPayment.toTruncatedString()}" +
            ", deepLinkId=${deepLinkId.toTruncatedString()}" +
            ", deepLinkProductId=${deepLinkProductId.toTruncatedString()}" +
            ", notes=${notes.toTruncatedString()}" +
            ", tripTag=${tripTag.toTruncatedString()}" +
            ", isFromRecentLocation=$isFromRecentLocation" +
            ", forcePersonalPayment=$forcePersonalPayment" +
            ", isFromActivities=$isFromActivities)"
    }

}

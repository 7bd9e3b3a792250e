/*
 * Holds the state for the taxi booking flow as a navigation key: pickup, up to two destinations,
 * promo code, deep-link and selected payments, deep-link ids, notes, trip tag and a
 * recent-location flag. The no-argument constructor yields an empty key. withPickupAddress builds
 * a new key that fills in a missing pickup address text and drops the deep-link ids. writeToParcel
 * and the nested creator must keep the same field order, and nested Parcelable values are resolved
 * with this class's class loader.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class BookingArgs(
    private val tag: String,
    val pickup: NgpAddress?,
    val firstDestination: NgpAddress?,
    val secondDestination: NgpAddress?,
    val selectedPromoCode: NgpPromoCode?,
    val deeplinkPayment: PaymentDomain?,
    val selectedPayment: PaymentDomain?,
    val deepLinkId: String?,
    val deepLinkProductId: String?,
    var notes: String? = null,
    var tripTag: TripTag? = null,
    val isFromRecentLocation: Boolean = false
) : BaseKey() {

    /**
     * Gives tag "BookingKey", every address, promo, payment and deep-link field null, notes and
     * tripTag null, and isFromRecentLocation false.
     */
    constructor() : this(
        "BookingKey",
        pickup = null,
        firstDestination = null,
        secondDestination = null,
        selectedPromoCode = null,
        deeplinkPayment = null,
        selectedPayment = null,
        deepLinkId = null,
        deepLinkProductId = null
    )

    /**
     * The result is built only from the arguments, not from this instance's fields, and deepLinkId
     * and deepLinkProductId are always null in it. Example: pickup.address "" with pickupAddress
     * "Main St" yields a pickup whose address is "Main St", while pickup.address "12 Road" keeps
     * "12 Road" and ignores pickupAddress.
     */
    fun withPickupAddress(
        pickup: NgpAddress,
        firstDestination: NgpAddress?,
        secondDestination: NgpAddress?,
        pickupAddress: String?,
        selectedPromoCode: NgpPromoCode?,
        deeplinkPayment: PaymentDomain? = null,
        selectedPayment: PaymentDomain?,
        notes: String? = null,
        tripTag: TripTag? = null,
        isFromRecentLocation: Boolean = false
    ): BookingArgs {
        // isNullOrBlank matches null, empty and whitespace-only text, and pickupAddress replaces
        // the address in all three cases, even when pickupAddress is itself null.
        return if (pickup.address.isNullOrBlank()) {
            BookingArgs(
                tag = "BookingKey",
                pickup = pickup.copy(address = pickupAddress),
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoCode = selectedPromoCode,
                deeplinkPayment = deeplinkPayment,
                selectedPayment = selectedPayment,
                deepLinkId = null,
                deepLinkProductId = null,
                notes = notes,
                tripTag = tripTag,
                isFromRecentLocation = isFromRecentLocation
            )
        } else {
            // The pickup is passed through as given, so its non-blank address wins.
            val pickupWithPickupAddress = pickup
            BookingArgs(
                tag = "BookingKey",
                pickup = pickupWithPickupAddress,
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoCode = selectedPromoCode,
                deeplinkPayment = deeplinkPayment,
                selectedPayment = selectedPayment,
                deepLinkId = null,
                deepLinkProductId = null,
                notes = notes,
                tripTag = tripTag,
                isFromRecentLocation = isFromRecentLocation
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeParcelable records null values as well, so every nullable nested object round-trips.
     * The boolean goes last as a 0/1 int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tag)
        writeParcelable(pickup, flags)
        writeParcelable(firstDestination, flags)
        writeParcelable(secondDestination, flags)
        writeParcelable(selectedPromoCode, flags)
        writeParcelable(deeplinkPayment, flags)
        writeParcelable(selectedPayment, flags)
        writeString(deepLinkId)
        writeString(deepLinkProductId)
        writeString(notes)
        writeParcelable(tripTag, flags)
        writeInt(if (isFromRecentLocation) 1 else 0)
    }

    class BookingArgsCreator: Parcelable.Creator<BookingArgs> {
        /**
         * Reads in the same order as writeToParcel. The `!!` on tag throws if the parcel holds
         * null there, and passing this class's class loader lets nested types such as NgpAddress
         * and PaymentDomain be resolved.
         */
        override fun createFromParcel(source: Parcel): BookingArgs = with(source) {
            BookingArgs(
                tag = readString()!!,
                pickup = readParcelable(BookingArgs::class.java.classLoader),
                firstDestination = readParcelable(BookingArgs::class.java.classLoader),
                secondDestination = readParcelable(BookingArgs::class.java.classLoader),
                selectedPromoCode = readParcelable(BookingArgs::class.java.classLoader),
                deeplinkPayment = readParcelable(BookingArgs::class.java.classLoader),
                selectedPayment = readParcelable(BookingArgs::class.java.classLoader),
                deepLinkId = readString(),
                deepLinkProductId = readString(),
                notes = readString(),
                tripTag = readParcelable(BookingArgs::class.java.classLoader),
                isFromRecentLocation = readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BookingArgs?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingArgs> = BookingArgsCreator()
    }
}

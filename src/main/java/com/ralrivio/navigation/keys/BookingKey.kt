/*
 * Holds booking inputs in a Parcelable key: a pickup, up to two destinations, a promo, deep link
 * and selected payments, deep link ids, notes, a trip tag and a recent-location flag. Neither copy
 * helper reads the receiver. Each builds a fresh key from its arguments alone, and both fill a
 * missing pickup point on the pickup address. writeToParcel and the CREATOR companion must keep a
 * single field order. equals, hashCode and toString each list all twelve constructor fields by
 * hand.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.local.entities.PromoEntity

/**
 * Although this is a data class, it overrides equals, hashCode and toString itself. A new
 * constructor property must therefore be added to those three and to both parcel methods by hand.
 * notes and tripTag are vars that take part in equality, so changing either one also changes
 * hashCode.
 */
data class BookingKey(
    val tag: String,
    val pickup: AddressDomain?,
    val firstDestination: AddressDomain?,
    val secondDestination: AddressDomain?,
    val selectedPromoEntity: PromoEntity?,
    val deeplinkPayment: PaymentDomain?,
    val selectedPayment: PaymentDomain?,
    val deepLinkId: String?,
    val deepLinkProductId: String?,
    var notes: String? = null,
    var tripTag: TripTag? = null,
    val isFromRecentLocation: Boolean = false
) : BaseKey() {

    // Constructor mặc định
    constructor() : this("BookingKey", null, null, null, null, null, null, null, null, null)

    // Method to create a copy of BookingKey with the updated pickup point
    fun copyWithPickup(
        pickup: AddressDomain,
        firstDestination: AddressDomain?,
        secondDestination: AddressDomain?,
        newPickupPoint: String?,
        selectedPromoEntity: PromoEntity?,
        deeplinkPayment: PaymentDomain? = null,
        selectedPayment: PaymentDomain?,
        notes: String? = null,
        tripTag: TripTag? = null,
        isFromRecentLocation: Boolean = false
    ): BookingKey {
        // newPickupPoint is used only when the given pickup has a null or blank pickupPoint. For
        // example, with pickupPoint " " and newPickupPoint "Gate 3" the result's pickup gets "Gate
        // 3". With pickupPoint "Lobby" the new value is ignored. A null newPickupPoint leaves the
        // point null. In both branches deepLinkId and deepLinkProductId are cleared to null.
        return if (pickup.pickupPoint.isNullOrBlank()) {
            val pickupWithPoint = pickup.copy(pickupPoint = newPickupPoint)
            BookingKey(
                tag = "BookingKey",
                pickup = pickupWithPoint,
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoEntity = selectedPromoEntity,
                deeplinkPayment = deeplinkPayment,
                selectedPayment = selectedPayment,
                deepLinkId = null,
                deepLinkProductId = null,
                notes = notes,
                tripTag = tripTag,
                isFromRecentLocation = isFromRecentLocation
            )
        } else {
            // The pickup already has a point, so it is passed through unchanged. Every other field
            // matches the branch above; only the order of the named arguments differs.
            BookingKey(
                tag = "BookingKey",
                pickup = pickup,
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoEntity = selectedPromoEntity,
                selectedPayment = selectedPayment,
                deeplinkPayment = deeplinkPayment,
                deepLinkId = null,
                deepLinkProductId = null,
                notes = notes,
                tripTag = tripTag,
                isFromRecentLocation = isFromRecentLocation
            )
        }
    }

    /**
     * Follows the same pickup point rule as copyWithPickup, but keeps the deep link ids and the
     * deep link payment. selectedPayment is always null here. notes, tripTag and
     * isFromRecentLocation take their defaults: null, null and false.
     */
    fun copyWithDeepLink(
        pickup: AddressDomain,
        firstDestination: AddressDomain?,
        secondDestination: AddressDomain? = null,
        newPickupPoint: String?,
        selectedPromoEntity: PromoEntity?,
        deeplinkPayment: PaymentDomain? = null,
        deepLinkId: String? = null,
        deepLinkProductId: String? = null
    ): BookingKey {
        return if (pickup.pickupPoint.isNullOrBlank()) {
            val pickupWithPoint = pickup.copy(pickupPoint = newPickupPoint)
            BookingKey(
                tag = "BookingKey",
                pickup = pickupWithPoint,
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoEntity = selectedPromoEntity,
                deeplinkPayment = deeplinkPayment,
                selectedPayment = null,
                deepLinkId = deepLinkId,
                deepLinkProductId = deepLinkProductId
            )
        } else {
            BookingKey(
                tag = "BookingKey",
                pickup = pickup,
                firstDestination = firstDestination,
                secondDestination = secondDestination,
                selectedPromoEntity = selectedPromoEntity,
                deeplinkPayment = deeplinkPayment,
                selectedPayment = null,
                deepLinkId = deepLinkId,
                deepLinkProductId = deepLinkProductId
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the same twelve fields that hashCode mixes, keeping equality and hashing consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingKey) return false

        if (tag != other.tag) return false
        if (pickup != other.pickup) return false
        if (firstDestination != other.firstDestination) return false
        if (secondDestination != other.secondDestination) return false
        if (selectedPromoEntity != other.selectedPromoEntity) return false
        if (deeplinkPayment != other.deeplinkPayment) return false
        if (selectedPayment != other.selectedPayment) return false
        if (deepLinkId != other.deepLinkId) return false
        if (deepLinkProductId != other.deepLinkProductId) return false
        if (notes != other.notes) return false
        if (tripTag != other.tripTag) return false
        if (isFromRecentLocation != other.isFromRecentLocation) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, using 0 for a
     * null field.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (pickup?.hashCode() ?: 0)
        result = 31 * result + (firstDestination?.hashCode() ?: 0)
        result = 31 * result + (secondDestination?.hashCode() ?: 0)
        result = 31 * result + (selectedPromoEntity?.hashCode() ?: 0)
        result = 31 * result + (deeplinkPayment?.hashCode() ?: 0)
        result = 31 * result + (selectedPayment?.hashCode() ?: 0)
        result = 31 * result + (deepLinkId?.hashCode() ?: 0)
        result = 31 * result + (deepLinkProductId?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (tripTag?.hashCode() ?: 0)
        result = 31 * result + isFromRecentLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingKey(tag=$tag, pickup=$pickup, firstDestination=$firstDestination, secondDestination=$secondDestination, selectedPromoEntity=$selectedPromoEntity, deeplinkPayment=$deeplinkPayment, selectedPayment=$selectedPayment, deepLinkId=$deepLinkId, deepLinkProductId=$deepLinkProductId, notes=$notes, tripTag=$tripTag, isFromRecentLocation=$isFromRecentLocation)"
    }

    /**
     * The write order here is the read order in createFromParcel. The twelve writes and twelve
     * reads must stay aligned, or every later field is decoded from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(firstDestination, flags)
        dest.writeParcelable(secondDestination, flags)
        dest.writeParcelable(selectedPromoEntity, flags)
        dest.writeParcelable(deeplinkPayment, flags)
        dest.writeParcelable(selectedPayment, flags)
        dest.writeString(deepLinkId)
        dest.writeString(deepLinkProductId)
        dest.writeString(notes)
        dest.writeParcelable(tripTag,flags)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        dest.writeInt(if (isFromRecentLocation) 1 else 0)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * contract looks up to rebuild the key.
     */
    companion object CREATOR : Parcelable.Creator<BookingKey> {
        override fun createFromParcel(parcel: Parcel): BookingKey {
            // Kotlin evaluates named arguments in the order written, which here is the order the
            // parcel must be read. tag!! throws if the first string is null. Each nested
            // Parcelable is loaded with this class's class loader.
            return BookingKey(
                tag = parcel.readString()!!,
                pickup = parcel.readParcelable(BookingKey::class.java.classLoader),
                firstDestination = parcel.readParcelable(BookingKey::class.java.classLoader),
                secondDestination = parcel.readParcelable(BookingKey::class.java.classLoader),
                selectedPromoEntity = parcel.readParcelable(BookingKey::class.java.classLoader),
                deeplinkPayment = parcel.readParcelable(BookingKey::class.java.classLoader),
                selectedPayment = parcel.readParcelable(BookingKey::class.java.classLoader),
                deepLinkId = parcel.readString(),
                deepLinkProductId = parcel.readString(),
                notes = parcel.readString(),
                tripTag = parcel.readParcelable(BookingKey::class.java.classLoader),
                isFromRecentLocation = parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<BookingKey?> {
            return arrayOfNulls(size)
        }
    }
}

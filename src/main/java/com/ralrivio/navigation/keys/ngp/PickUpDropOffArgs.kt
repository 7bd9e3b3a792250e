/*
 * Holds the pickup and drop-off screen's state as a navigation key that can be written to and
 * rebuilt from an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the
 * fields in exactly the same order and encoding. Booleans travel as 0 or 1 ints, the nullable
 * marker type as a presence flag plus its enum name, and the cache address source as its enum
 * name. The companion exposes the CREATOR field and a create factory that fixes the tag.
 */
package com.ralrivio.navigation.keys.ngp

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * driverNotes is the only var, so it can be changed after construction, and whatever value it
 * holds at that moment is what gets parcelled.
 */
data class PickUpDropOffArgs(
    val tag: String,
    val isPickupClicked: Boolean,
    val pickup: NgpAddress?,
    val firstDestination: NgpAddress?,
    val secondDestination: NgpAddress?,
    val currentLocation: Location?,
    val selectedPromoEntity: NgpPromoCode?,
    val selectedPayment: PaymentDomain?,
    val clickedMarkerType: MarkerClickType?,
    val isFromTaxi: Boolean = false,
    val isFromCCConnect: Boolean = false,
    val isFromEv: Boolean = false,
    val isFromSelectAddress: Boolean = false,
    val confirmationRequiredForPickUp: Boolean = true,
    val merchantID: String = "",
    val merchantPos: Int = 0,
    var driverNotes: String = "",
    val isLaunchedFromDeeplink: Boolean = false,
    val cacheAddressSource: CacheAddressSource = CacheAddressSource.SEARCHING
) : BaseKey() {

    /**
     * Builds a key with tag "PickUpDropOffArgs", isPickupClicked false and all seven nullable
     * fields null; the rest take their declared defaults, such as confirmationRequiredForPickUp
     * true and cacheAddressSource SEARCHING.
     */
    constructor() : this("PickUpDropOffArgs", false, null, null, null, null, null, null, null)

    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format: a field added here must be read at the same position in
     * createFromParcel, or every later read shifts and values land in the wrong parameters.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(if (isPickupClicked) 1 else 0)
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(firstDestination, flags)
        dest.writeParcelable(secondDestination, flags)
        dest.writeParcelable(currentLocation, flags)
        dest.writeParcelable(selectedPromoEntity, flags)
        dest.writeParcelable(selectedPayment, flags)
        // A null marker type is written as a single 0, and a set one as 1 followed by its name, so
        // the reader consumes the string only when it sees a nonzero flag.
        if (clickedMarkerType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(clickedMarkerType.name)
        }
        dest.writeInt(if (isFromTaxi) 1 else 0)
        dest.writeInt(if (isFromCCConnect) 1 else 0)
        dest.writeInt(if (isFromEv) 1 else 0)
        dest.writeInt(if (isFromSelectAddress) 1 else 0)
        dest.writeInt(if (confirmationRequiredForPickUp) 1 else 0)
        // merchantID and driverNotes are non-null here, which the reader relies on when it applies
        // !! to them.
        dest.writeString(merchantID)
        dest.writeInt(merchantPos)
        dest.writeString(driverNotes)
        dest.writeInt(if (isLaunchedFromDeeplink) 1 else 0)
        // The enum is stored by name, so renaming a CacheAddressSource constant makes valueOf
        // throw IllegalArgumentException when an older parcel is restored.
        dest.writeString(cacheAddressSource.name)
    }

    class ParcelCreator : Parcelable.Creator<PickUpDropOffArgs> {
        override fun createFromParcel(parcel: Parcel): PickUpDropOffArgs {
            // The positional arguments must follow the constructor's parameter order. Each
            // readParcelable uses this class's loader to resolve the nested address, location,
            // promo and payment types.
            return PickUpDropOffArgs(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
                run {
                    val hasMarkerType = parcel.readInt() != 0
                    // valueOf throws if the stored name no longer matches a MarkerClickType
                    // constant.
                    if (hasMarkerType) MarkerClickType.valueOf(parcel.readString()!!) else null
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                isLaunchedFromDeeplink = parcel.readInt() != 0,
                cacheAddressSource = CacheAddressSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PickUpDropOffArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpDropOffArgs> = ParcelCreator()

        /**
         * Always sets tag to "PickUpDropOffArgs", the same as the no-argument constructor, and its
         * defaults match the primary constructor's.
         */
        fun create(
            isPickupClicked: Boolean,
            pickup: NgpAddress?,
            firstDestination: NgpAddress?,
            secondDestination: NgpAddress?,
            currentLocation: Location?,
            selectedPromoEntity: NgpPromoCode?,
            selectedPayment: PaymentDomain?,
            clickedMarkerType: MarkerClickType? = null,
            isFromTaxi: Boolean = false,
            isFromCCConnect: Boolean = false,
            isFromEv: Boolean = false,
            isFromSelectAddress: Boolean = false,
            confirmationRequiredForPickUp: Boolean = true,
            merchantID: String = "",
            merchantPos: Int = 0,
            driverNotes: String = "",
            isLaunchedFromDeeplink: Boolean = false,
            cacheAddressSource: CacheAddressSource = CacheAddressSource.SEARCHING
        ) = PickUpDropOffArgs(
            tag = "PickUpDropOffArgs",
            isPickupClicked = isPickupClicked,
            pickup = pickup,
            firstDestination = firstDestination,
            secondDestination = secondDestination,
            currentLocation = currentLocation,
            selectedPromoEntity = selectedPromoEntity,
            selectedPayment = selectedPayment,
            clickedMarkerType = clickedMarkerType,
            isFromTaxi = isFromTaxi,
            isFromCCConnect = isFromCCConnect,
            isFromEv = isFromEv,
            isFromSelectAddress = isFromSelectAddress,
            confirmationRequiredForPickUp = confirmationRequiredForPickUp,
            merchantID = merchantID,
            merchantPos = merchantPos,
            driverNotes = driverNotes,
            isLaunchedFromDeeplink = isLaunchedFromDeeplink,
            cacheAddressSource = cacheAddressSource
        )
    }
}

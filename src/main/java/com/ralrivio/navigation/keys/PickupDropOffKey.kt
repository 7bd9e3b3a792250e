/*
 * Carries the arguments for the pickup and drop-off screen as a Parcelable navigation key.
 * writeToParcel flattens every field in constructor order, and CREATOR rebuilds the key by reading
 * the same values back positionally. Nullable addresses, location, promo and payment are written
 * as nested parcelables. The optional marker type is written as a presence flag followed by its
 * name. create builds a key with the tag fixed, and only the first seven arguments are required.
 */
package com.ralrivio.navigation.keys

import android.annotation.SuppressLint
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.local.entities.PromoEntity

@SuppressLint("ParcelCreator")
data class PickupDropOffKey(
    val tag: String = "PickupDropOffKey",
    val isPickupClicked: Boolean = false,
    val pickup: AddressDomain? = null,
    val firstDestination: AddressDomain? = null,
    val secondDestination: AddressDomain? = null,
    val currentLocation: Location? = null,
    val selectedPromoEntity: PromoEntity? = null,
    val selectedPayment: PaymentDomain? = null,
    val clickedMarkerType: MarkerClickType? = null,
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

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or moving a
     * field needs the same change in both places or every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isPickupClicked) 1 else 0)
        // writeParcelable writes a null marker when the value is null, and readParcelable then
        // returns null, so a missing address or location survives the round trip.
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(firstDestination, flags)
        dest.writeParcelable(secondDestination, flags)
        dest.writeParcelable(currentLocation, flags)
        dest.writeParcelable(selectedPromoEntity, flags)
        dest.writeParcelable(selectedPayment, flags)
        // The nullable enum is written as a presence flag with the name only when present. For
        // null, just 0 is written, and the reader's readInt() == 0 yields null without reading a
        // string.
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
        // merchantID and driverNotes are non-null here, and the reader asserts them with !!.
        dest.writeString(merchantID)
        dest.writeInt(merchantPos)
        dest.writeString(driverNotes)
        dest.writeInt(if (isLaunchedFromDeeplink) 1 else 0)
        // The enum is stored by name, so MarkerClickType and CacheAddressSource must both contain
        // the name being read, or valueOf throws IllegalArgumentException.
        dest.writeString(cacheAddressSource.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickupDropOffKey> {
            override fun createFromParcel(parcel: Parcel): PickupDropOffKey {
                // Arguments are positional, in the same order that writeToParcel used.
                return PickupDropOffKey(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    parcel.readParcelable(PickupDropOffKey::class.java.classLoader),
                    if (parcel.readInt() == 0) null else MarkerClickType.valueOf(
                        parcel.readString()!!
                    ),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    CacheAddressSource.valueOf(parcel.readString()!!)
                )
            }

            // Returns an array of nulls of the requested size, for the platform to fill.
            override fun newArray(size: Int): Array<PickupDropOffKey?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Mirrors the constructor but always sets the tag to "PickupDropOffKey". Unlike the
         * constructor, the first seven arguments have no defaults.
         */
        fun create(
            isPickupClicked: Boolean,
            pickup: AddressDomain?,
            firstDestination: AddressDomain?,
            secondDestination: AddressDomain?,
            currentLocation: Location?,
            selectedPromoEntity: PromoEntity?,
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
        )= PickupDropOffKey(
            "PickupDropOffKey",
            isPickupClicked,
            pickup,
            firstDestination,
            secondDestination,
            currentLocation,
            selectedPromoEntity,
            selectedPayment,
            clickedMarkerType,
            isFromTaxi,
            isFromCCConnect,
            isFromEv,
            isFromSelectAddress,
            confirmationRequiredForPickUp,
            merchantID,
            merchantPos,
            driverNotes,
            isLaunchedFromDeeplink,
            cacheAddressSource
        )
    }
}

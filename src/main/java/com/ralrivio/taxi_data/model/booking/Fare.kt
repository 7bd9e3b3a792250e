/*
 * Parcelable fare quote for one product, holding lower and upper bounds for the original price and
 * an optional discounted price, plus display flags. It also holds vehicle display fields, which
 * are vars with defaults and so can be set after construction. The derived properties build the
 * range text and pick the bounds to show, preferring discounted values. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.ralrivio.taxi_data.model.booking

import android.os.Parcel
import android.os.Parcelable

data class Fare(
    val productId: String,
    val vehicleId: Int,
    val productDescription: String?,
    val productDisclaimer: String?,
    val originalFareLower: String,
    val originalFareUpper: String,
    val discountedFareLower: String?,
    val discountedFareUpper: String?,
    val new: Boolean,
    val surge: Boolean,
    val surgeIndicator: Int,
    val remarks: String?,
    val selected: Boolean,
    val cdgProtectDesc: String,
    val childIconEnabled: Boolean,
    val informationIconEnabled: Boolean,
    var imageType: Int = 0,
    var isCategory: Boolean = false,
    var vehicleName: String = "",
    var vehicleProductDescription: String = ""
) : Parcelable {

    /**
     * Equal bounds collapse to one value; e.g. original 10/12 with discounted 8/8 gives "10-12 >>
     * 8", and with both discounted bounds null it is just "10-12".
     */
    val fareString: String
        get() {
            val originalFareString = when (originalFareLower) {
                originalFareUpper -> originalFareLower
                else -> "$originalFareLower-$originalFareUpper"
            }

            val discountedFareString = when {
                discountedFareLower == null && discountedFareUpper == null -> null
                // When only one discounted bound is null, neither branch above matches and the
                // else branch yields a half range such as "8-".
                discountedFareLower == discountedFareUpper -> (discountedFareLower ?: "")
                else -> "${discountedFareLower ?: ""}-${discountedFareUpper ?: ""}"
            }

            return if (discountedFareString != null) {
                "$originalFareString >> $discountedFareString"
            } else {
                originalFareString
            }
        }

    /**
     * Each bound falls back on its own, so when only one discounted bound is null, priceL and
     * priceH mix a discounted bound with an original one.
     */
    val priceH: String
        get() = discountedFareUpper ?: originalFareUpper


    val priceL: String
        get() = discountedFareLower ?: originalFareLower


    /**
     * Fields declared non-null are asserted with !!, so a parcel holding null in one of those
     * slots throws NullPointerException. Booleans arrive as ints, where any nonzero value means
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,         // productId
        parcel.readInt(),              // vehicleId
        parcel.readString(),           // productDescription
        parcel.readString(),           // productDisclaimer
        parcel.readString()!!,         // originalFareLower
        parcel.readString()!!,         // originalFareUpper
        parcel.readString(),           // discountedFareLower
        parcel.readString(),           // discountedFareUpper
        parcel.readInt() != 0,         // new
        parcel.readInt() != 0,         // surge
        parcel.readInt(),              // surgeIndicator
        parcel.readString(),           // remarks
        parcel.readInt() != 0,         // selected
        parcel.readString()!!,         // cdgProtectDesc
        parcel.readInt() != 0,         // childIconEnabled
        parcel.readInt() != 0,         // informationIconEnabled
        parcel.readInt(),              // imageType
        parcel.readInt() != 0,         // isCategory
        parcel.readString()!!,         // vehicleName
        parcel.readString()!!          // vehicleProductDescription
    )

    /**
     * Must mirror the Parcel constructor's read order; adding or moving a field on one side only
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeInt(vehicleId)
        parcel.writeString(productDescription)
        parcel.writeString(productDisclaimer)
        parcel.writeString(originalFareLower)
        parcel.writeString(originalFareUpper)
        parcel.writeString(discountedFareLower)
        parcel.writeString(discountedFareUpper)
        parcel.writeInt(if (new) 1 else 0)
        parcel.writeInt(if (surge) 1 else 0)
        parcel.writeInt(surgeIndicator)
        parcel.writeString(remarks)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(cdgProtectDesc)
        parcel.writeInt(if (childIconEnabled) 1 else 0)
        parcel.writeInt(if (informationIconEnabled) 1 else 0)
        parcel.writeInt(imageType)
        parcel.writeInt(if (isCategory) 1 else 0)
        parcel.writeString(vehicleName)
        parcel.writeString(vehicleProductDescription)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild Fare from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare = Fare(parcel)
        override fun newArray(size: Int): Array<Fare?> = arrayOfNulls(size)
    }
}

/*
 * Holds a booking reference with vehicle number, booking type, payment mode, card, fare, product
 * and three address references as one navigation argument that can cross an Android Parcel.
 * writeToParcel writes the eleven fields in declaration order, and the Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so both must change
 * together.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.domain.PaymentMode

data class PairingArgs(
    val refId: String,
    val vehicalNumber: String = "",
    val bookingType: String = "",
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val cardNumber: String = "",
    val fareAmt: String = "",
    val productId: String = "FLAT-001",
    val productDesc: String = "",
    val pickUpAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val destAddrRef: String? = null,
    ) : BaseKey() {
    /**
     * The first eight slots are forced non-null with !!, so a null string there throws
     * NullPointerException; only the three address references may come back null.
     */
    constructor(parcel: Parcel) : this(
        refId = parcel.readString()!!,
        vehicalNumber = parcel.readString()!!,
        bookingType = parcel.readString()!!,
        paymentMode = PaymentMode.valueOf(parcel.readString()!!),
        cardNumber = parcel.readString()!!,
        fareAmt = parcel.readString()!!,
        productId = parcel.readString()!!,
        productDesc = parcel.readString()!!,
        pickUpAddrRef = parcel.readString(),
        intermediateAddrRef = parcel.readString(),
        destAddrRef = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(refId)
            writeString(vehicalNumber)
            writeString(bookingType)
            // Payment mode travels as its enum name and is rebuilt with valueOf, so the stored
            // name must match a current PaymentMode constant or reading throws
            // IllegalArgumentException.
            writeString(paymentMode.name)
            writeString(cardNumber)
            writeString(fareAmt)
            writeString(productId)
            writeString(productDesc)
            writeString(pickUpAddrRef)
            writeString(intermediateAddrRef)
            writeString(destAddrRef)
        }
    }

    companion object CREATOR : Parcelable.Creator<PairingArgs> {
        override fun createFromParcel(parcel: Parcel): PairingArgs {
            return PairingArgs(parcel)
        }

        override fun newArray(size: Int): Array<PairingArgs?> {
            return arrayOfNulls(size)
        }
    }
}

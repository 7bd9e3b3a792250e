/*
 * Holds twelve values as a Parcelable BaseKey: a tag, eight required strings, an Int payment mode
 * and three optional address refs. The no-argument constructor gives a key with empty strings, a
 * payment mode of 0 and null refs, and create returns a new key with the tag fixed to
 * "PairingKey". writeToParcel and the Parcel constructor handle the fields in the same order, and
 * CREATOR uses that constructor.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class PairingKey(
    private val tag: String,
    val refId: String,
    val vehicalNumber: String,
    val bookingType: String,
    val paymentMode: Int,
    val cardNumber: String,
    val fareAmt: String,
    val productId: String,
    val productDesc: String,
    val pickUpAddrRef: String?,
    val intermediateAddrRef: String?,
    val destAddrRef: String?
) : BaseKey() {

    /**
     * The tag and the eight strings after it are read with !!, so a null written for any of them
     * throws here. Only the three address refs may be null. paymentMode is read as an Int between
     * bookingType and cardNumber, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Every required string is empty, paymentMode is 0 and all address refs are null.
     */
    constructor(): this("PairingKey", "", "", "", 0, "", "", "", "", null, null, null)

    /**
     * Builds a new PairingKey only from the arguments and leaves the receiver unchanged. The
     * receiver's own values, including its tag, play no part.
     */
    fun create(
        refId: String,
        vehicalNumber: String,
        bookingType: String,
        paymentMode: Int,
        cardNumber: String,
        fareAmt: String,
        productId: String,
        productDesc: String,
        pickUpAddrRef: String?,
        intermediateAddrRef: String?,
        destAddrRef: String?
    ): PairingKey {
        return PairingKey(
            tag = "PairingKey",
            refId = refId,
            vehicalNumber = vehicalNumber,
            bookingType = bookingType,
            paymentMode = paymentMode,
            cardNumber = cardNumber,
            fareAmt = fareAmt,
            productId = productId,
            productDesc = productDesc,
            pickUpAddrRef = pickUpAddrRef,
            intermediateAddrRef = intermediateAddrRef,
            destAddrRef = destAddrRef
        )
    }

    /**
     * The order must stay aligned with the Parcel constructor: tag, refId, vehicalNumber,
     * bookingType, paymentMode as an Int, then the seven remaining strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(refId)
        parcel.writeString(vehicalNumber)
        parcel.writeString(bookingType)
        parcel.writeInt(paymentMode)
        parcel.writeString(cardNumber)
        parcel.writeString(fareAmt)
        parcel.writeString(productId)
        parcel.writeString(productDesc)
        parcel.writeString(pickUpAddrRef)
        parcel.writeString(intermediateAddrRef)
        parcel.writeString(destAddrRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android looks up to rebuild a
     * PairingKey from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PairingKey> {
        override fun createFromParcel(parcel: Parcel): PairingKey {
            return PairingKey(parcel)
        }

        override fun newArray(size: Int): Array<PairingKey?> {
            return arrayOfNulls(size)
        }
    }
}

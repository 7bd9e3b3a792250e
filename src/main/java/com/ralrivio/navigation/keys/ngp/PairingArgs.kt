package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

/**
 * Navigation key carrying pairing arguments.
 *
 * @property refId       Reference ID
 * @property vehicalNumber Vehicle number (optional)
 * @property bookingType Booking type (optional)
 * @property paymentMode Payment mode (optional)
 * @property cardNumber  Card number (optional)
 * @property fareAmt     Fare amount string (optional)
 * @property productId   Product ID (optional, defaults to "FLAT-001")
 * @property productDesc Product description (optional)
 * @property pickUpAddrRef Pickup address reference (optional)
 * @property intermediateAddrRef Intermediate address reference (optional)
 * @property destAddrRef Destination address reference (optional)
 */
data class PairingArgs(
    val refId: String,
    val vehicalNumber: String = "",
    val bookingType: String = "",
    val paymentMode: Int = 0,
    val cardNumber: String = "",
    val fareAmt: String = "",
    val productId: String = "FLAT-001",
    val productDesc: String = "",
    val pickUpAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val destAddrRef: String? = null,
    val tag: String = "PairingKey"
) : BaseKey() {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order and createFromParcel reads them in exactly this
     * sequence, so any added, removed or reordered write must be matched there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(vehicalNumber)
        dest.writeString(bookingType)
        dest.writeInt(paymentMode)
        dest.writeString(cardNumber)
        dest.writeString(fareAmt)
        dest.writeString(productId)
        dest.writeString(productDesc)
        // The three address refs may be null. writeString records the null, and the reader takes
        // them without !!, so null comes back as null.
        dest.writeString(pickUpAddrRef)
        dest.writeString(intermediateAddrRef)
        dest.writeString(destAddrRef)
        dest.writeString(tag)
    }

    class ParcelCreator : Parcelable.Creator<PairingArgs> {
        override fun createFromParcel(parcel: Parcel): PairingArgs {
            // Every other String is non-null in the constructor, so !! matches what writeToParcel
            // stored. A null in those slots would throw NullPointerException.
            return PairingArgs(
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
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PairingArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PairingArgs> = ParcelCreator()

        fun create(refId: String) = PairingArgs(refId = refId)

        /**
         * tag is not a parameter here, so it keeps "PairingKey". vehicleNumber fills
         * vehicalNumber.
         */
        fun createFull(
            refId: String,
            vehicleNumber: String,
            bookingType: String,
            paymentMode: Int,
            cardNumber: String,
            fareAmt: String,
            productId: String,
            productDesc: String,
            pickUpAddrRef: String?,
            intermediateAddrRef: String?,
            destAddrRef: String?
        ) = PairingArgs(
            refId = refId,
            vehicalNumber = vehicleNumber,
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
}

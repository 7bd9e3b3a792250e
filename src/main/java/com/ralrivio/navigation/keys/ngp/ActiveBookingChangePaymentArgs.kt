/*
 * Carries the data for changing payment on an active booking as a navigation key that can cross
 * Android Parcel boundaries. writeToParcel writes every field in a fixed order and the nested
 * creator reads them back in exactly that order, so any field added, removed or reordered must
 * change both sides together. Booleans travel as 0/1 ints and the nullable Int uses a leading flag
 * int, while nullable strings rely on Parcel's own null handling.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

/**
 * The var fields can be reassigned after construction, and tag is serialized like any other field,
 * so a parcelled copy keeps whatever tag it was built with.
 */
data class ActiveBookingChangePaymentArgs(
    val refId: String,
    val vehicleNumber: String,
    val bookingType: String,
    val paymentMode: Int,
    val cardNumber: String,
    val fareAmt: String,
    val productId: String? = null,
    val productDesc: String = "",
    val pickUpAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val destAddrRef: String? = null,
    var tripType: String? = null,
    var tripCode: String? = null,
    var tripReason: String? = null,
    var tripDesc: String? = null,
    var isBookingWithoutDestination : Boolean = false,
    var odrdTripId : String? = null,
    var vehicleCategory : Int? = null,
    var vehicleModel : String? = null,
    var vehicleCompany : String? = null,
    private val tag: String = "ActiveBookingChangePaymentArgs"
) : BaseKey() {
    /**
     * Zero means no field is marked as holding file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(refId)
            writeString(vehicleNumber)
            writeString(bookingType)
            writeInt(paymentMode)
            writeString(cardNumber)
            writeString(fareAmt)
            writeString(productId)
            writeString(productDesc)
            writeString(pickUpAddrRef)
            writeString(intermediateAddrRef)
            writeString(destAddrRef)
            writeString(tripType)
            writeString(tripCode)
            writeString(tripReason)
            writeString(tripDesc)
            // The reader treats any non-zero int as true, so 1 and 0 are all this pair ever
            // exchanges.
            writeInt(if (isBookingWithoutDestination) 1 else 0)
            writeString(odrdTripId)
            // Presence flag, followed by the value when present
            val category = vehicleCategory
            // Example: a category of 3 writes 1 then 3, while null writes only 0; the reader
            // decides from the first int whether to read a second one.
            if (category == null) writeInt(0) else {
                writeInt(1)
                writeInt(category)
            }
            writeString(vehicleModel)
            writeString(vehicleCompany)
            writeString(tag)
        }
    }

    class ActiveBookingChangePaymentArgsCreator : Parcelable.Creator<ActiveBookingChangePaymentArgs > {
        /**
         * The `!!` reads match the non-null constructor parameters, so a parcel holding null in
         * one of those slots throws a NullPointerException here instead of yielding a half-filled
         * key.
         */
        override fun createFromParcel(parcel: Parcel): ActiveBookingChangePaymentArgs  =   ActiveBookingChangePaymentArgs(
            refId = parcel.readString()!!,
            vehicleNumber = parcel.readString()!!,
            bookingType = parcel.readString()!!,
            paymentMode = parcel.readInt(),
            cardNumber = parcel.readString()!!,
            fareAmt = parcel.readString()!!,
            productId = parcel.readString(),
            productDesc = parcel.readString()!!,
            pickUpAddrRef = parcel.readString(),
            intermediateAddrRef = parcel.readString(),
            destAddrRef = parcel.readString(),
            tripType = parcel.readString(),
            tripCode = parcel.readString(),
            tripReason = parcel.readString(),
            tripDesc = parcel.readString(),
            isBookingWithoutDestination = parcel.readInt() != 0,
            odrdTripId = parcel.readString(),
            vehicleCategory = if (parcel.readInt() == 0) null else parcel.readInt(),
            vehicleModel = parcel.readString(),
            vehicleCompany = parcel.readString(),
            tag = parcel.readString()!!
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ActiveBookingChangePaymentArgs?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveBookingChangePaymentArgs> = ActiveBookingChangePaymentArgsCreator()
    }
}

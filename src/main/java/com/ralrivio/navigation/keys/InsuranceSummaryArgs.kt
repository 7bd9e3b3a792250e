/*
 * Navigation key bundling a reference id, a fare amount, an optional booking payload, fare bounds,
 * product and job fields, a payment mode and a tag. writeToParcel emits them in a fixed sequence
 * that CREATOR reads back in the same sequence, so any field that is added or moved must change
 * both sides together.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

data class InsuranceSummaryArgs(
    val refId: String,
    val fareAmt: String,
    val bookingPayload: NgpBookingPayload?,
    val productId: String? = null,
    val fareLower: String? = null,
    val fareUpper: String? = null,
    val jobType: String? = null,
    val paymentMode: PaymentMode? = null,
    val tag: String = "InsuranceSummaryArgs",
) : BaseKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(fareAmt)
        dest.writeParcelable(bookingPayload, flags)
        dest.writeString(productId)
        dest.writeString(fareLower)
        dest.writeString(fareUpper)
        dest.writeString(jobType)
        // The nullable enum gets a 0 or 1 presence marker, and the constant's name follows only
        // when the marker is 1, so the reader can tell an absent mode from a present one.
        if (paymentMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paymentMode.name)
        }
        dest.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<InsuranceSummaryArgs> {
        /**
         * refId, fareAmt and tag are asserted non-null, so nulls there throw. A payment marker of
         * 0 yields null without reading a string; a marker of 1 reads the next string and resolves
         * it with PaymentMode.valueOf.
         */
        override fun createFromParcel(parcel: Parcel) = InsuranceSummaryArgs(
            refId = parcel.readString()!!,
            fareAmt = parcel.readString()!!,
            bookingPayload = parcel.readParcelable(InsuranceSummaryArgs::class.java.classLoader),
            productId = parcel.readString(),
            fareLower = parcel.readString(),
            fareUpper = parcel.readString(),
            jobType = parcel.readString(),
            paymentMode = parcel.readInt().let { hasPaymentMode ->
                if (hasPaymentMode == 0) null else PaymentMode.valueOf(parcel.readString()!!)
            },
            tag = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<InsuranceSummaryArgs?> = arrayOfNulls(size)
    }
}

/*
 * Bundles the reference id, fare strings, booking payload and vehicle fare list for an insurance
 * summary destination, and makes them survive a Parcel round trip. writeToParcel writes fields in
 * a fixed sequence and gives the nullable list its own presence flag and length. The creator reads
 * the same sequence back before calling the constructor. Reads must stay in step with writes,
 * because adding, removing or reordering a field on one side shifts every later read.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpVehicleTypeAndFares

data class InsuranceSummaryArgs(
    val refId: String,
    val fareAmt: String,
    val bookingPayload: NgpBookingPayload?,
    val vehicleTypeAndFareList: List<NgpVehicleTypeAndFares>?,
    val productId: String? = null,
    val fareLower: String? = null,
    val fareUpper: String? = null,
    val jobType: String? = null,
    val paymentMode: String? = null,
    val tag: String = "InsuranceSummaryArgs"
) : BaseKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(fareAmt)
        dest.writeParcelable(bookingPayload, flags)
        // Presence flag, then size and items
        if (vehicleTypeAndFareList == null) {
            // A null list writes only the 0 flag with no size, so the reader must not read a size
            // in that case.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a list of two items writes 1, then 2, then each item's parcelable; the
            // reader sizes its list to 2 and reads two entries.
            dest.writeInt(vehicleTypeAndFareList.size)
            for (vehicleTypeAndFare in vehicleTypeAndFareList) {
                dest.writeParcelable(vehicleTypeAndFare, flags)
            }
        }
        dest.writeString(productId)
        dest.writeString(fareLower)
        dest.writeString(fareUpper)
        dest.writeString(jobType)
        dest.writeString(paymentMode)
        dest.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceSummaryArgs> = InsuranceSummaryArgsCreator()
    }

    class InsuranceSummaryArgsCreator : Parcelable.Creator<InsuranceSummaryArgs> {
        override fun createFromParcel(parcel: Parcel): InsuranceSummaryArgs {
            val refId = parcel.readString()
            val fareAmt = parcel.readString()
            val bookingPayload =
                parcel.readParcelable<NgpBookingPayload>(InsuranceSummaryArgs::class.java.classLoader)
            @Suppress("UNCHECKED_CAST")
            val vehicleTypeAndFareList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<NgpVehicleTypeAndFares?>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable(InsuranceSummaryArgs::class.java.classLoader))
                }
                // The cast only changes the static element type from nullable to non-null, and no
                // element is checked at this point.
                list as List<NgpVehicleTypeAndFares>
            }
            val productId = parcel.readString()
            val fareLower = parcel.readString()
            val fareUpper = parcel.readString()
            val jobType = parcel.readString()
            val paymentMode = parcel.readString()
            val tag = parcel.readString()
            // refId, fareAmt and tag are non-null constructor parameters, so a null string read
            // for any of them throws NullPointerException at its !! below.
            return InsuranceSummaryArgs(
                refId = refId!!,
                fareAmt = fareAmt!!,
                bookingPayload = bookingPayload,
                vehicleTypeAndFareList = vehicleTypeAndFareList,
                productId = productId,
                fareLower = fareLower,
                fareUpper = fareUpper,
                jobType = jobType,
                paymentMode = paymentMode,
                tag = tag!!
            )
        }

        override fun newArray(size: Int): Array<InsuranceSummaryArgs?> {
            return arrayOfNulls(size)
        }
    }
}

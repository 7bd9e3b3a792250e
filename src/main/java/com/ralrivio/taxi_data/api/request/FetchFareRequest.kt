/*
 * Holds seventeen string fields and makes them Parcelable by hand. writeToParcel writes every
 * field in declaration order, and Creator.createFromParcel reads them back in that same order. The
 * two lists must stay aligned whenever a field is added, removed or reordered, or values land in
 * the wrong fields. Coordinates and flags travel as strings, not numbers.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Six fields are non-null, the first five and urlEncodedVehicleTypeListString; the other eleven
 * may be null.
 */
data class FetchFareRequest(
    val jobType: String,
    val pickupTime: String,
    val pickupAddressRef: String,
    val pickupAddressLat: String,
    val pickupAddressLng: String,
    val destinationAddressRef: String?,
    val destinationAddressLat: String?,
    val destinationAddressLng: String?,
    val urlEncodedVehicleTypeListString: String,
    val promoCode: String?,
    val cabRewardsAmount: String?,
    val intermediateReferenceId: String?,
    val insuranceActivated: String?,
    val freeInsurance: String?,
    val userEligibility: String?,
    val paymentMode: String?,
    val deepLinkId: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchFareRequest> = Creator()
    }

    class Creator : Parcelable.Creator<FetchFareRequest> {
        /**
         * The !! reads match the six non-null fields; a parcel holding null there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = FetchFareRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<FetchFareRequest>(size)
    }

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(jobType)
        writeString(pickupTime)
        writeString(pickupAddressRef)
        writeString(pickupAddressLat)
        writeString(pickupAddressLng)
        writeString(destinationAddressRef)
        writeString(destinationAddressLat)
        writeString(destinationAddressLng)
        writeString(urlEncodedVehicleTypeListString)
        writeString(promoCode)
        writeString(cabRewardsAmount)
        writeString(intermediateReferenceId)
        writeString(insuranceActivated)
        writeString(freeInsurance)
        writeString(userEligibility)
        writeString(paymentMode)
        writeString(deepLinkId)
    }
}

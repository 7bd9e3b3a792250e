/*
 * Holds a trip tag as four strings and lets Android pass it through a Parcel. writeToParcel and
 * Creator must use the same field order: type, code, purpose, description. Changing one without
 * the other scrambles the fields.
 */
package com.ralrivio.core.model.taxi.chooseprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * type: business or personal
 */
data class TripTag(
    val type: String = "",
    val code: String = "",
    val purpose: String = "",
    val description: String = "",
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TripTag> = Creator()
    }

    class Creator : Parcelable.Creator<TripTag> {
        /**
         * readString()!! throws if the parcel holds a null at that slot. writeToParcel writes only
         * non-null properties, so a round trip does not hit that case.
         */
        override fun createFromParcel(parcel: Parcel) = TripTag(
            type = parcel.readString()!!,
            code = parcel.readString()!!,
            purpose = parcel.readString()!!,
            description = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TripTag>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(code)
        parcel.writeString(purpose)
        parcel.writeString(description)
    }
}

/*
 * Carries a pickup, two destinations, drive notes, a confirmation flag and a designation number
 * between Android components by flattening them into a Parcel and rebuilding them through CREATOR.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.message

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.ngp.model.NgpAddress

data class SelectAddressMessage(
    val pickup: NgpAddress?,
    val firstDestination: NgpAddress?,
    val secondDestination: NgpAddress?,
    val driveNotes: String?,
    val shouldShowPickupConfirmation: Boolean,
    val designation: Int = -1
) : Parcelable {

    /**
     * Writes fields in a fixed order that createFromParcel reads back in exactly the same order,
     * so reordering either side corrupts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(firstDestination, flags)
        dest.writeParcelable(secondDestination, flags)
        dest.writeString(driveNotes)
        // Stores the flag as 1 or 0, and the reader restores it by comparing with 0.
        dest.writeInt(if (shouldShowPickupConfirmation) 1 else 0)
        dest.writeInt(designation)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectAddressMessage> {
        override fun createFromParcel(parcel: Parcel): SelectAddressMessage {
            return SelectAddressMessage(
                parcel.readParcelable(SelectAddressMessage::class.java.classLoader),
                parcel.readParcelable(SelectAddressMessage::class.java.classLoader),
                parcel.readParcelable(SelectAddressMessage::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelectAddressMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectAddressMessage> = Creator()
    }
}

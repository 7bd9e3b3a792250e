/*
 * Carries an optional pickup and drop-off address between Android components by flattening both
 * into a Parcel and rebuilding them through CREATOR.
 */
package com.ralrivio.taxi_data.model.booking.data

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.ngp.model.NgpAddress

data class PickUpDropOffData(val pickup: NgpAddress?, val dropOff: NgpAddress?): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Pickup is written before drop-off, and createFromParcel reads in that same order, so
        // changing either side alone would swap the two addresses.
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(dropOff, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickUpDropOffData> {
        override fun createFromParcel(parcel: Parcel): PickUpDropOffData {
            return PickUpDropOffData(
                parcel.readParcelable(PickUpDropOffData::class.java.classLoader),
                parcel.readParcelable(PickUpDropOffData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PickUpDropOffData?> {
            return arrayOfNulls(size)
        }
    }
}

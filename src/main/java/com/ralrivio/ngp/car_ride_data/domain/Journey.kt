/*
 * Holds one saved trip, a named pickup and dropoff pair with an order value, that can be passed
 * between Android components as a Parcelable. The no-argument constructor gives a placeholder with
 * -1 for id and order and an empty name, which isJourneyValid reports as invalid because the name
 * is blank.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.util.isNotNullOrEmpty

data class Journey(
    val id: Int,
    val dispName: String,
    val order: Int,
    val pickup: NgpAddress,
    val dropoff: NgpAddress,
) : Parcelable {
    constructor() : this(
        id = -1,
        dispName = "",
        order = -1,
        pickup = NgpAddress(),
        dropoff = NgpAddress(),
    )

    fun isJourneyValid(): Boolean {
        // A null address on either end makes the safe call yield null, and the == true check turns
        // that into false.
        return dispName.isNotBlank()
                && pickup.address?.isNotNullOrEmpty() == true
                && dropoff.address?.isNotNullOrEmpty() == true
    }

    fun isSameAddress(): Boolean {
        return pickup.getRootAddressRef() == dropoff.getRootAddressRef()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in this order, and createFromParcel must read them back in the same
        // order.
        dest.writeInt(id)
        dest.writeString(dispName)
        dest.writeInt(order)
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(dropoff, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Journey?> = object : Parcelable.Creator<Journey?> {
            override fun createFromParcel(parcel: Parcel): Journey? {
                // Each !! throws a NullPointerException if the parcel holds a null name or
                // address.
                return Journey(
                    id = parcel.readInt(),
                    dispName = parcel.readString()!!,
                    order = parcel.readInt(),
                    pickup = parcel.readParcelable(Journey::class.java.classLoader)!!,
                    dropoff = parcel.readParcelable(Journey::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Journey?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one vehicle type with its fares and carries it across Android Parcel boundaries.
 * writeToParcel and CREATOR.createFromParcel have to handle the fields in the same fixed order.
 * The fare list is stored as a count followed by each Fare's own parcel form, and the Boolean is
 * stored as an int.
 */
package com.ralrivio.taxi_data.model.booking

import android.os.Parcel
import android.os.Parcelable

data class VehicleTypeAndFare(
    val vehicleName: String,
    val vehicleId: Int,
    val imageType: Int,
    val fareList: List<Fare>,
    val isFromSettings: Boolean
) : Parcelable {

    /**
     * Compares all five properties. fareList uses List equality, so two instances are equal only
     * when their fares are equal element by element and in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleTypeAndFare) return false

        if (vehicleName != other.vehicleName) return false
        if (vehicleId != other.vehicleId) return false
        if (imageType != other.imageType) return false
        if (fareList != other.fareList) return false
        return isFromSettings == other.isFromSettings
    }

    /**
     * Builds one entry per fare, each starting with a newline, and then uses List.toString, which
     * wraps the entries in brackets separated by ", ". An empty fare list gives "[]". "CPE? true"
     * means that fare's cdgProtectDesc is non-empty.
     */
    fun getFaresListAsString(): String {
        val stringList = this.fareList.map {
            "\n[ ${this.vehicleName} * ${this.vehicleId} ] " +
                    "# ${it.productId}|${it.vehicleId}|${it.productDescription} = ${it.fareString} CPE? ${it.cdgProtectDesc.isNotEmpty()}"
        }
        return stringList.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here must match the reads in createFromParcel: name, id, imageType, fare
     * count, each fare, then the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleName)
        parcel.writeInt(vehicleId)
        parcel.writeInt(imageType)
        parcel.writeInt(fareList.size)
        fareList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFromSettings) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VehicleTypeAndFare> {
        override fun createFromParcel(parcel: Parcel): VehicleTypeAndFare {
            val vehicleName = parcel.readString()!!
            val vehicleId = parcel.readInt()
            val imageType = parcel.readInt()
            val fareSize = parcel.readInt()
            val fareList = arrayListOf<Fare>()
            // Reads exactly as many fares as the count written earlier. Each Fare.CREATOR call
            // must consume exactly what Fare.writeToParcel wrote, or every later read is
            // misaligned.
            for (index in 0 until fareSize) {
                val fare = Fare.CREATOR.createFromParcel(parcel)
                fareList.add(fare)
            }
            var isFromSettings = false
            val isFromSettingsInt = parcel.readInt()
            // Any non-zero int is read as true, which matches the 1/0 written in writeToParcel.
            if (isFromSettingsInt != 0) {
                isFromSettings = true
            }
            return VehicleTypeAndFare(
                vehicleName = vehicleName,
                vehicleId = vehicleId,
                imageType = imageType,
                fareList = fareList,
                isFromSettings = isFromSettings
            )
        }

        override fun newArray(size: Int): Array<VehicleTypeAndFare?> {
            return arrayOfNulls(size)
        }
    }
}

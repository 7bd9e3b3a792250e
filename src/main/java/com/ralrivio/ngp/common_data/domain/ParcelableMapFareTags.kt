/*
 * Wraps an optional map of fare tag displays so it can travel through an Android Parcel.
 * writeToParcel emits a presence byte, then the entry count, then each key, name and enable flag.
 * The parcel constructor reads the same fields in that exact order, so any change to one side must
 * be mirrored in the other.
 */
package com.ralrivio.ngp.common_data.domain

import android.os.Parcel
import android.os.Parcelable

data class ParcelableMapFareTags(val map: Map<String, FareTagsDisplay>? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
        map = with(parcel) {
            // A null map is written as a lone 0 byte and read back as null. An empty map becomes
            // byte 1 plus size 0.
            if (readByte() == 1.toByte()) {
                val size = readInt()
                val tempMap = mutableMapOf<String, FareTagsDisplay>()
                repeat(size) {
                    // Null strings read back as empty, and a nonzero byte reads as enabled.
                    tempMap[readString().orEmpty()] = FareTagsDisplay(
                        name = readString().orEmpty(),
                        enable = readByte() != 0.toByte()
                    )
                }
                return@with tempMap
            }
            return@with null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (map != null) {
            parcel.writeByte(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value.name)
                parcel.writeByte(if (value.enable) 1 else 0)
            }
        } else {
            parcel.writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableMapFareTags> {
        override fun createFromParcel(parcel: Parcel): ParcelableMapFareTags {
            return ParcelableMapFareTags(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableMapFareTags?> {
            return arrayOfNulls(size)
        }
    }
}

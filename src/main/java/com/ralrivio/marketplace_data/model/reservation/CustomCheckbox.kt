/*
 * Holds one checkbox definition whose JSON names are set by @Json, and can be passed in a Parcel;
 * the Parcel constructor must read the fields in the same order writeToParcel writes them.
 */
package com.ralrivio.marketplace_data.model.reservation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomCheckbox(
    val id: String,
    val name: String,
    @Json(name = "checked_by_default") val isChecked: Boolean,
    @Json(name = "required") val isRequired: Boolean,
    val context: String,
    @Json(name = "alert_message") val alertMessage: String?,
) : Parcelable {
    /**
     * A null read for id, name or context becomes an empty string, while alertMessage stays null;
     * each boolean is one byte, and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (isRequired) 1 else 0)
        parcel.writeString(context)
        parcel.writeString(alertMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomCheckbox> {
        override fun createFromParcel(parcel: Parcel): CustomCheckbox {
            return CustomCheckbox(parcel)
        }

        override fun newArray(size: Int): Array<CustomCheckbox?> {
            return arrayOfNulls(size)
        }
    }
}

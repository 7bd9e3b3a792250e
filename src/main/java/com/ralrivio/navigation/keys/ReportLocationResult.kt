/*
 * Wraps an optional address so it can travel between screens inside a Parcel. writeToParcel stores
 * only that one field, and the Parcel constructor, called by CREATOR, reads it back.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.ngp.model.NgpAddress

/**
 * Result holding the selected [NgpAddress], if any.
 */
data class ReportLocationResult(
    val address: NgpAddress? = null
) : Parcelable {
    /**
     * There is no !! here, so an address written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ReportLocationResult::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(address, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReportLocationResult> {
        override fun createFromParcel(parcel: Parcel) = ReportLocationResult(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ReportLocationResult>(size)
    }
}

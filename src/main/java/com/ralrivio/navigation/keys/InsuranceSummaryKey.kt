/*
 * Moves a navigation key's six strings through a Parcel: writeToParcel writes them in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The first three fields must be non-null when read, while productId and the two fare bounds may
 * be null.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class InsuranceSummaryKey(
    private val tag: String,
    private val refId: String,
    private val fareAmt: String,
    private val productId: String?,
    private val fareLower: String?,
    private val fareUpper: String?
) : BaseKey() {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * breaks restoring. The `!!` throws NullPointerException if a required string comes back null.
     */
    constructor(parcel: Parcel) : this(
        tag = parcel.readString()!!,
        refId = parcel.readString()!!,
        fareAmt = parcel.readString()!!,
        productId = parcel.readString(),
        fareLower = parcel.readString(),
        fareUpper = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(refId)
        parcel.writeString(fareAmt)
        parcel.writeString(productId)
        parcel.writeString(fareLower)
        parcel.writeString(fareUpper)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuranceSummaryKey> {
        override fun createFromParcel(parcel: Parcel): InsuranceSummaryKey {
            return InsuranceSummaryKey(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceSummaryKey?> {
            return arrayOfNulls(size)
        }
    }
}

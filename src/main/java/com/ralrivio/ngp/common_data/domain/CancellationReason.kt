/*
 * Holds one cancellation answer, made Parcelable by hand: writeToParcel writes id, content and
 * survey type, and Creator reads them back in that order.
 */
package com.ralrivio.ngp.common_data.domain

import android.os.Parcel
import android.os.Parcelable

data class CancellationReason(
    val answerId: Long,
    val content: String,
    val surveyType: String
) : Parcelable {
    /**
     * Case-insensitive match: content "Others" lowercases to "others", giving true.
     */
    fun isOthers(): Boolean = content.lowercase() == KEY_OTHERS

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(answerId)
        dest.writeString(content)
        dest.writeString(surveyType)
    }

    class Creator : Parcelable.Creator<CancellationReason> {
        override fun createFromParcel(parcel: Parcel): CancellationReason {
            // Reads must follow the write order; !! throws on a null string.
            return CancellationReason(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancellationReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val KEY_OTHERS = "others"
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationReason> = Creator()
    }
}

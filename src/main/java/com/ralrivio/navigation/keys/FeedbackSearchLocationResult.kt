/*
 * Result wrapper around a nullable NgpAddress, parcelled as one nested Parcelable and restored by
 * CREATOR.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.ngp.model.NgpAddress

data class FeedbackSearchLocationResult(val address: NgpAddress?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackSearchLocationResult> {
        override fun createFromParcel(parcel: Parcel): FeedbackSearchLocationResult {
            // With no non-null assertion, a null address written by writeParcelable reads back as
            // null; this class's loader resolves the NgpAddress type.
            return FeedbackSearchLocationResult(parcel.readParcelable(FeedbackSearchLocationResult::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<FeedbackSearchLocationResult?> {
            return arrayOfNulls(size)
        }
    }
}

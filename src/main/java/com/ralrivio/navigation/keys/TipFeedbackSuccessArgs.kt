/*
 * Packs the result of a tip and feedback submission into a navigation key: a reference id, a
 * rating, and the tipped currency and amount. writeToParcel writes the four fields and the CREATOR
 * reads them back in the same order.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class TipFeedbackSuccessArgs(
    val refId: String,
    val rating: Int,
    val tippedCurrency: String,
    val tippedAmount: Double
) : BaseKey() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeInt(rating)
        parcel.writeString(tippedCurrency)
        parcel.writeDouble(tippedAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipFeedbackSuccessArgs> {
        override fun createFromParcel(parcel: Parcel): TipFeedbackSuccessArgs {
            // The !! reads assume writeToParcel wrote both strings as non-null; a parcel laid out
            // any other way throws here.
            return TipFeedbackSuccessArgs(
                refId = parcel.readString()!!,
                rating = parcel.readInt(),
                tippedCurrency = parcel.readString()!!,
                tippedAmount = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TipFeedbackSuccessArgs?> {
            return arrayOfNulls(size)
        }
    }
}

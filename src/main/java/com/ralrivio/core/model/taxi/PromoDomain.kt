/*
 * Holds one promo's code and description, colour, image and terms links, amount, counter and
 * expiry, plus flags for what to display and whether the user picked it. Moshi generates its JSON
 * adapter, while the Parcelable support is written by hand. writeToParcel and CREATOR must handle
 * the fields in the same order and with the same types.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PromoDomain(
    val promoCode: String,
    val promoDesc: String,
    val colorCode: String?,
    val imgSmallUrl: String?,
    val imgBigUrl: String?,
    val termsUrl: String?,
    val suggestedPromo: Boolean = false,
    val promoAmt: String?,
    val promoCounter: Int,
    val expiryDate: OffsetDateTime? = null,
    val displayCount: Boolean = false,
    val displayExpiryDate: Boolean = false,
    val isUserSelected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoDomain> {
            // Reads fields back in exactly the order writeToParcel wrote them. Booleans come back
            // from ints, with any non-zero value read as true. The two non-null strings are
            // asserted because they were written from non-null properties.
            override fun createFromParcel(parcel: Parcel) = PromoDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<PromoDomain>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        parcel.writeString(promoDesc)
        parcel.writeString(colorCode)
        parcel.writeString(imgSmallUrl)
        parcel.writeString(imgBigUrl)
        parcel.writeString(termsUrl)
        parcel.writeInt(if (suggestedPromo) 1 else 0)
        parcel.writeString(promoAmt)
        parcel.writeInt(promoCounter)
        // The expiry goes through Java serialization, which OffsetDateTime supports. A null expiry
        // is written as null and reads back as null.
        parcel.writeSerializable(expiryDate)
        parcel.writeInt(if (displayCount) 1 else 0)
        parcel.writeInt(if (displayExpiryDate) 1 else 0)
        parcel.writeInt(if (isUserSelected) 1 else 0)
    }
}

/*
 * Navigation key that carries an optional Intent plus optional origin, booking ID, booking status
 * and promo code. It is usually built through create(), which supplies the fixed tag. It is
 * parcelled field by field through writeToParcel and the CREATOR object in matching order.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

/**
 * Every field except tag is nullable, and a null value round-trips through the parcel as null.
 */
data class ZigAroundKey(
    val tag: String,
    val intent: Intent?,
    val whereFrom: String?,
    val bookingId: String?,
    val bookingStatus: String?,
    val promoCode: String?
) : BaseKey() {

    /**
     * The Intent is written as a parcelable, and the four strings follow in the order CREATOR
     * reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(intent, flags)
        parcel.writeString(whereFrom)
        parcel.writeString(bookingId)
        parcel.writeString(bookingStatus)
        parcel.writeString(promoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Sets tag to "ZigAroundKey" and defaults every other field to null, so create() with no
         * arguments yields a key with only the tag set.
         */
        fun create(
            intent: Intent? = null,
            whereFrom: String? = null,
            bookingId: String? = null,
            bookingStatus: String? = null,
            promoCode: String? = null
        ): ZigAroundKey = ZigAroundKey("ZigAroundKey", intent, whereFrom, bookingId, bookingStatus, promoCode)

        @JvmField
        val CREATOR: Parcelable.Creator<ZigAroundKey> = object : Parcelable.Creator<ZigAroundKey> {
            override fun createFromParcel(parcel: Parcel): ZigAroundKey {
                // Restores the fields in write order. The `!!` on the first read throws if the tag
                // was null.
                return ZigAroundKey(
                    parcel.readString()!!,
                    parcel.readParcelable(ZigAroundKey::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ZigAroundKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcelable arguments for a public shuttle screen: a required tag plus an optional intent and
 * three optional strings. createWithToken builds an instance with only the booking URL set.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class PublicShuttleArgs(
    val tag: String,
    val intent: Intent? = null,
    val whereFrom: String? = null,
    val bookingId: String? = null,
    val bookingUrl: String? = null
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        // A null intent is written as a null marker and read back as null.
        dest.writeParcelable(intent, flags)
        // writeString accepts null and readString returns it, so the nullable strings round trip
        // unchanged.
        dest.writeString(whereFrom)
        dest.writeString(bookingId)
        dest.writeString(bookingUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublicShuttleArgs> {
            override fun createFromParcel(parcel: Parcel): PublicShuttleArgs {
                // Reads follow the write order: tag (asserted non-null), intent, whereFrom,
                // bookingId, bookingUrl.
                return PublicShuttleArgs(
                    parcel.readString()!!,
                    parcel.readParcelable(PublicShuttleArgs::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<PublicShuttleArgs?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sets the tag to "PublicShuttleKey" and appends the access token as a token query
         * parameter. For example, url "base" with accessToken "abc" gives bookingUrl
         * "base?token=abc". The intent, whereFrom and bookingId fields stay null.
         */
        fun createWithToken(
            url: String,
            accessToken: String,
            taxiToken: String
        ) = PublicShuttleArgs(
            tag = "PublicShuttleKey",
            bookingUrl = "$url?token=$accessToken"
        )
    }
}

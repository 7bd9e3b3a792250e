/*
 * Holds an optional Intent, a source label, a booking id and a booking URL as a Parcelable
 * BaseKey. Both companion factories set the tag to "OnDemandKey". Parcelling writes and reads the
 * five fields in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class OnDemandArgs(
    private val tag: String,
    private val intent: Intent? = null,
    val whereFrom: String? = null,
    val bookingId: String? = null,
    val bookingUrl: String? = null
) : BaseKey() {

    /**
     * Only the tag is unwrapped with !!, so the Intent and the three strings may each be null when
     * written and when read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(OnDemandArgs::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(intent, flags)
        parcel.writeString(whereFrom)
        parcel.writeString(bookingId)
        parcel.writeString(bookingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnDemandArgs> {
        override fun createFromParcel(parcel: Parcel): OnDemandArgs {
            return OnDemandArgs(parcel)
        }

        override fun newArray(size: Int): Array<OnDemandArgs?> {
            return arrayOfNulls(size)
        }

        /**
         * Every argument defaults to null, so create() with no arguments yields a key holding only
         * the tag.
         */
        fun create(intent: Intent? = null, whereFrom: String? = null, bookingId: String? = null, bookingUrl: String? = null): OnDemandArgs {
            return OnDemandArgs("OnDemandKey", intent = intent, whereFrom = whereFrom, bookingId = bookingId, bookingUrl = bookingUrl)
        }

        /**
         * Appends the access token as a token query parameter. For example, url /book with token
         * abc gives /book?token=abc. The key built here has no Intent, source label or booking id.
         */
        fun createWithToken(url: String, accessToken: String, taxiToken: String): OnDemandArgs {
            val newUrl = "$url?token=$accessToken"
            return OnDemandArgs("OnDemandKey", bookingUrl = newUrl)
        }
    }


}

/*
 * Describes an airport transfer destination as a Parcelable key holding a tag, an optional Intent,
 * an origin label, a booking id and a booking URL. The companion factories always set the tag to
 * "AirportTransferKey". writeToParcel and Creator share one field order, so a key written to a
 * parcel reads back field for field. equals, hashCode and toString each cover all five fields.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

class AirportTransferKey(
    val tag: String,
    val intent: Intent? = null,
    val whereFrom: String? = null,
    val bookingId: String? = null,
    val bookingUrl: String? = null
): BaseKey() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes tag, intent, whereFrom, bookingId and bookingUrl in that order. Creator reads them
     * back in the same order, so adding or moving a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag);
        dest.writeParcelable(intent, flags);
        dest.writeString(whereFrom);
        dest.writeString(bookingId);
        dest.writeString(bookingUrl)
    }

    class Creator: Parcelable.Creator<AirportTransferKey> {
        override fun createFromParcel(parcel: Parcel): AirportTransferKey {
            val tag = parcel.readString()
            val intent = parcel.readParcelable<Intent>(AirportTransferKey::class.java.classLoader)
            val whereFrom = parcel.readString()
            val bookingId = parcel.readString()
            val bookingUrl = parcel.readString()
            // The tag is the only field forced non-null, so the !! throws if the string read at
            // the first position is null.
            return AirportTransferKey(tag!!, intent, whereFrom, bookingId, bookingUrl)
        }

        override fun newArray(size: Int): Array<AirportTransferKey?> {
            return arrayOfNulls(size);
        }

    }

    companion object {
        @JvmStatic
        fun create(
            intent: Intent? = null,
            whereFrom: String? = null,
            bookingId: String? = null,
            bookingUrl: String? = null
        ): AirportTransferKey {
            return AirportTransferKey("AirportTransferKey", intent, whereFrom, bookingId, bookingUrl);
        }

        @JvmStatic
        fun createWithTokens(url: String, accessToken: String, taxiToken: String): AirportTransferKey {
            // The tokens become the query parameters ZT and TT. For example, url "base",
            // accessToken "a" and taxiToken "b" give "base?ZT=a&TT=b". intent, whereFrom and
            // bookingId stay null.
            val bookingUrl = "$url?ZT=$accessToken&TT=$taxiToken"
            return AirportTransferKey("AirportTransferKey", bookingUrl = bookingUrl)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<AirportTransferKey> = Creator();
    }
    
    /**
     * Compares the same five fields that hashCode mixes, so equal keys always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirportTransferKey) return false

        if (tag != other.tag) return false
        if (intent != other.intent) return false
        if (whereFrom != other.whereFrom) return false
        if (bookingId != other.bookingId) return false
        if (bookingUrl != other.bookingUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (intent?.hashCode() ?: 0)
        result = 31 * result + (whereFrom?.hashCode() ?: 0)
        result = 31 * result + (bookingId?.hashCode() ?: 0)
        result = 31 * result + (bookingUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AirportTransferKey(tag=$tag, intent=$intent, whereFrom=$whereFrom, bookingId=$bookingId, bookingUrl=$bookingUrl)"
    }
}

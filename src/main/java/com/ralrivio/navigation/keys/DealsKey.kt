/*
 * Packs a tag, an optional Intent, an origin label, a deal id and a metadata string into a
 * Parcelable key. It is built either through create, which fixes the tag to "DealsKey", or through
 * the no-argument constructor. writeToParcel and Creator handle the five fields in one shared
 * order.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

class DealsKey(
    val tag: String,
    val intent: Intent? = null,
    val whereFrom: String? = null,
    val dealId: String? = null,
    val metaData: String? = null
): BaseKey() {
    /**
     * Only four values are passed, so metaData keeps its default of null.
     */
    constructor() : this("DealsKey", null, null, null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel below, where the !! throws if the tag read back
     * is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag);
        dest.writeParcelable(intent, flags);
        dest.writeString(whereFrom);
        dest.writeString(dealId);
        dest.writeString(metaData);
    }

    class Creator: Parcelable.Creator<DealsKey> {
        override fun createFromParcel(parcel: Parcel): DealsKey {
            val tag = parcel.readString()
            val intent = parcel.readParcelable<Intent>(DealsKey::class.java.classLoader)
            val whereFrom = parcel.readString()
            val dealId = parcel.readString()
            val metaData = parcel.readString()
            return DealsKey(tag!!, intent, whereFrom, dealId, metaData)
        }

        override fun newArray(size: Int): Array<DealsKey?> {
            return arrayOfNulls(size);
        }

    }

    companion object {
        @JvmStatic
        fun create(
            intent: Intent? = null,
            whereFrom: String? = null,
            dealId: String? = null,
            metaData: String? = null
        ): DealsKey {
            return DealsKey("DealsKey", intent, whereFrom, dealId, metaData);
        }
        @JvmField
        val CREATOR: Parcelable.Creator<DealsKey> = Creator();
    }

    override fun toString(): String {
        // Shows the intent only as its hashCode, or 0 when it is null, and leaves out dealId and
        // metaData.
        return "DealsKey(tag=$tag, $whereFrom, ${intent?.hashCode() ?: 0})"
    }
}

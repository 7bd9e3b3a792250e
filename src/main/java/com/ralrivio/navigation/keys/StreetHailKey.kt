/*
 * Navigation key for the street-hail screen, carrying an optional selected promo and an optional
 * deep-link payment. writeToParcel and createFromParcel pass the three fields in the same order.
 * copyWith builds a replacement key from new promo and payment values.
 */
package com.ralrivio.navigation.keys

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.local.entities.PromoEntity

@SuppressLint("ParcelCreator")
data class StreetHailKey(
    val tag: String = "StreetHailKey",
    val selectedPromoEntity: PromoEntity? = null,
    val deeplinkPayment: PaymentDomain? = null
): BaseKey() {

    // Builds a new key with the default tag, ignoring this key's values
    fun copyWith(selectedPromoEntity: PromoEntity?, deeplinkPayment: PaymentDomain? = null): StreetHailKey {
        // The tag is hard-coded rather than taken from this.tag, so a key restored with another
        // tag returns to the default.
        return StreetHailKey("StreetHailKey", selectedPromoEntity, deeplinkPayment)
    }

    /**
     * Null promo or payment values are written as null parcelables and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(selectedPromoEntity, flags)
        parcel.writeParcelable(deeplinkPayment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreetHailKey> {
        override fun createFromParcel(parcel: Parcel): StreetHailKey {
            // Reads tag, promo, then payment, matching the write order. The `!!` on tag throws if
            // the parcel held a null tag.
            return StreetHailKey(
                parcel.readString()!!,
                parcel.readParcelable(StreetHailKey::class.java.classLoader),
                parcel.readParcelable(StreetHailKey::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<StreetHailKey?> {
            return arrayOfNulls(size)
        }
    }
}

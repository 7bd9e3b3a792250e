/*
 * Holds the inputs for promo-code handling: job type, payment method, address references, advance
 * pickup time, fare type, an already chosen promo and the screen it was opened from, and packs
 * them into an Android Parcel. writeToParcel and the Parcel constructor use the same field order,
 * and CREATOR supplies both the Parcel factory and a preset instance.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.R
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * fromScreen holds a navigation resource id, as createDefault shows with R.id.shopfrontFragment;
 * it defaults to 0 when no screen is given.
 */
data class PromoCodesArgs constructor(
    val jobType: String = "IMMEDIATE",
    val paymentMethod: PaymentDomain? = null,
    val pickUpAddrRef: String? = null,
    val destAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val advPickuptime: String? = null,
    val fareType: String? = null,
    val chosenPromo: NgpPromoCode? = null,
    val fromScreen: Int = 0,
) : BaseKey() {
    /**
     * jobType is read with !!, so it must never be written as null; the payment method and chosen
     * promo come back null when null was written, and fromScreen is a plain int.
     */
    constructor(parcel: Parcel) : this(
        jobType = parcel.readString()!!,
        paymentMethod = parcel.readParcelable(PromoCodesArgs::class.java.classLoader),
        pickUpAddrRef = parcel.readString(),
        destAddrRef = parcel.readString(),
        intermediateAddrRef = parcel.readString(),
        advPickuptime = parcel.readString(),
        fareType = parcel.readString(),
        chosenPromo = parcel.readParcelable(PromoCodesArgs::class.java.classLoader),
        fromScreen = parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(jobType)
            writeParcelable(paymentMethod, flags)
            writeString(pickUpAddrRef)
            writeString(destAddrRef)
            writeString(intermediateAddrRef)
            writeString(advPickuptime)
            writeString(fareType)
            writeParcelable(chosenPromo, flags)
            writeInt(fromScreen)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoCodesArgs> {
        override fun createFromParcel(parcel: Parcel): PromoCodesArgs {
            return PromoCodesArgs(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodesArgs?> {
            return arrayOfNulls(size)
        }

        /**
         * Only fromScreen is set, to the home (shopfront) destination. Everything else keeps its default:
         * jobType "IMMEDIATE" and null references.
         */
        fun createDefault(): PromoCodesArgs {
            return PromoCodesArgs(
                fromScreen = R.id.shopfrontFragment,
            )
        }
    }
}

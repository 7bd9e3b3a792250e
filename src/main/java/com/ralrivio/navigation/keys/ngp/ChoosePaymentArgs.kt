/*
 * Carries the arguments for a payment-choice destination and lets them survive a Parcel round
 * trip. writeToParcel writes six fields in a fixed order, and the nested creator rebuilds an equal
 * instance by reading them back in exactly that order. Booleans travel as ints and the optional
 * payment domain as a nested parcelable, so any change to one side must be mirrored on the other.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain

data class ChoosePaymentArgs(
    val onlyCashlessPayment: Boolean = false,
    val currentlySelectedPaymentDomain: PaymentDomain? = null,
    val isMarketPlace: Boolean = false,
    val isFromNearByDropOff: Boolean = false,
    val rootSourceScreen: String? = null,
    val isAutoSelectDefaultCard: Boolean = false
) :
    BaseKey() {
    /**
     * No special objects such as file descriptors are written, so the content flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is encoded as 1 or 0, and the creator maps any nonzero int back to true.
        dest.writeInt(if (onlyCashlessPayment) 1 else 0)
        dest.writeParcelable(currentlySelectedPaymentDomain, flags)
        dest.writeInt(if (isMarketPlace) 1 else 0)
        dest.writeInt(if (isFromNearByDropOff) 1 else 0)
        dest.writeString(rootSourceScreen)
        dest.writeInt(if (isAutoSelectDefaultCard) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoosePaymentArgs> = ChoosePaymentArgsCreator()
    }

    class ChoosePaymentArgsCreator : Parcelable.Creator<ChoosePaymentArgs> {
        override fun createFromParcel(parcel: Parcel): ChoosePaymentArgs {
            val onlyCashlessPayment = parcel.readInt() != 0
            // Uses this class's class loader so the nested PaymentDomain can be resolved; a null
            // written by writeParcelable comes back as null.
            val currentlySelectedPaymentDomain =
                parcel.readParcelable<PaymentDomain>(ChoosePaymentArgs::class.java.classLoader)
            val marketPlace = parcel.readInt() != 0
            val fromNearByDropOff = parcel.readInt() != 0
            val rootSourceScreen = parcel.readString()
            val autoSelectDefaultCard = parcel.readInt() != 0

            return ChoosePaymentArgs(
                onlyCashlessPayment = onlyCashlessPayment,
                currentlySelectedPaymentDomain = currentlySelectedPaymentDomain,
                isMarketPlace = marketPlace,
                isFromNearByDropOff = fromNearByDropOff,
                rootSourceScreen = rootSourceScreen,
                isAutoSelectDefaultCard = autoSelectDefaultCard
            )
        }

        override fun newArray(size: Int): Array<ChoosePaymentArgs?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the options for a payment screen and moves them through a Parcel: tab, current payment
 * domain, auto-select flag, note, source screen, payment-type filter and mode. Each enum travels
 * as its name string and is rebuilt with valueOf, so renaming a constant makes valueOf throw
 * IllegalArgumentException for a parcel holding the old name.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex

data class ManagePaymentArgs(
    val selectedTab: PaymentTabIndex = PaymentTabIndex.PERSONAL,
    val currentlySelectedPaymentDomain: PaymentDomain? = null,
    val isAutoSelectDefaultCard: Boolean = false,
    private val customMoreInfoNote: String? = null,
    val rootSourceScreen: ManagePaymentRootSourceType = ManagePaymentRootSourceType.OTHER_SCREEN,
    val choosePaymentType: ChoosePaymentType = ChoosePaymentType.DEFAULT,
    val screenMode: ManagePaymentMode = ManagePaymentMode.MANAGE,
): BaseKey() {

    /**
     * Reads in writeToParcel's order. The `!!` on the four enum names throws if null was read, and
     * the payment domain is loaded with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        PaymentTabIndex.valueOf(parcel.readString()!!),
        parcel.readParcelable(ManagePaymentArgs::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readString(),
        ManagePaymentRootSourceType.valueOf(parcel.readString()!!),
        ChoosePaymentType.valueOf(parcel.readString()!!),
        ManagePaymentMode.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedTab.name)
        // writeParcelable records the object's class so readParcelable can rebuild it, and stores
        // a null marker when no domain is set.
        parcel.writeParcelable(currentlySelectedPaymentDomain, flags)
        // The boolean is stored as 1 or 0 and read back as `!= 0`.
        parcel.writeInt(if (isAutoSelectDefaultCard) 1 else 0)
        parcel.writeString(customMoreInfoNote)
        parcel.writeString(rootSourceScreen.name)
        parcel.writeString(choosePaymentType.name)
        parcel.writeString(screenMode.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManagePaymentArgs> {

            override fun createFromParcel(parcel: Parcel): ManagePaymentArgs {
                return ManagePaymentArgs(parcel)
            }

            override fun newArray(size: Int): Array<ManagePaymentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}

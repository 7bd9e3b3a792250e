package com.ralrivio.core.model.taxi.payment

import android.os.Parcelable
import com.ralrivio.core.R

interface PaymentDomain : Parcelable {

    /**
     * Implementations that don't override this show the cash payment icon.
     */
    val brandDrawable: Int
        get() = R.drawable.ic_cash_payment

    val isSelected: Boolean

    fun setSelected(
        selected: Boolean,
    ): PaymentDomain

    fun setDefault(
        isDefault: Boolean,
    ): PaymentDomain
}

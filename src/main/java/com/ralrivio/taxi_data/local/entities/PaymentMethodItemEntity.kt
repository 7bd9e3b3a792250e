/*
 * A Parcelable record of one payment method that can be passed between Android components in a
 * Bundle or Intent.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodItemEntity(
    val paymentMethodCode: Int,
    val paymentMethodDescription: String,
    val paymentMethodFlag: Int,
    val paymentMethod: String,
    val isDefault : Boolean,
    var count: Int,
    var defaultAccount: String
): Parcelable

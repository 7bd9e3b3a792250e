/*
 * Bundles an order id, its subtotal, total and purchased items into a Parcelable value; every
 * field defaults to empty or zero.
 */
package com.ralrivio.deals_ui.ui.paymentresult

import android.os.Parcelable
import com.ralrivio.deals_data.model.CheckoutInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletePaymentParam(
    val orderId: String = "",
    private val subTotal: Double = 0.0,
    private val total: Double = 0.0,
    val items: List<CheckoutInfo.Item> = ArrayList(),
) : Parcelable

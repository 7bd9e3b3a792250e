/*
 * Reports whether any item in paymentMethodList has the given payment method code.
 */
@file:JvmName("PaymentMethodEntityKt")

package com.ralrivio.taxi_data.local.entities

fun PaymentMethodEntity.hasPaymentMethod(paymentMethodCode: Int): Boolean {
    var hasMethod = false
    if (paymentMethodList.isNotEmpty()) {
        paymentMethodList.forEach {
            // The loop keeps scanning after a match, and an empty list leaves the result false.
            if (it.paymentMethodCode == paymentMethodCode) hasMethod = true
        }
    }
    return hasMethod
}

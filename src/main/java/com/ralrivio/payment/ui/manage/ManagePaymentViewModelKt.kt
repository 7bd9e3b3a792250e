/*
 * Google Pay, PayOnboard and cash match by kind alone, and other payments match by cardRegRef; a
 * null other never matches.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.isCash
import com.ralrivio.core.model.taxi.payment.isGooglePay
import com.ralrivio.core.model.taxi.payment.isPayOnboard

fun isSamePaymentMethod(payment: PaymentDomain, otherPayment: PaymentDomain?): Boolean {
    return payment.matchesPaymentMethod(otherPayment)
}

/**
 * Only this payment's kind picks the rule, checked in order, so a card compared with cash falls to
 * cardRegRef equality.
 */
private fun PaymentDomain.matchesPaymentMethod(other: PaymentDomain?): Boolean {
    return other?.let {
        when {
            this.isGooglePay() -> other.isGooglePay()
            this.isPayOnboard() -> other.isPayOnboard()
            this.isCash() -> other.isCash()
            else -> this.cardRegRef == other.cardRegRef
        }
    } ?: false
}

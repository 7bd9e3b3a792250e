/*
 * Extension helpers that turn payment modes and payment methods into display data and identifiers.
 * They compare modes by code, pick an icon drawable per mode, and derive title, subtitle and
 * tertiary text from whether the method is corporate billing and whether it has saved payments.
 * They also map a mode to an identifier string and read expiry month and year from the concrete
 * type of the default account.
 */
package com.ralrivio.payment.util

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.valueString
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.payment.R
import com.ralrivio.payment.domain.model.PaymentMethodDomain

/**
 * Delegates to PaymentMode.matches, using the paymentMode derived from this domain object.
 */
fun PaymentDomain.matches(paymentMethod: PaymentMethodDomain): Boolean {
    return paymentMode.matches(paymentMethod)
}

/**
 * Matching compares only the code values, so two modes with equal codes match even if they are
 * different instances.
 */
fun PaymentMode.matches(paymentMethod: PaymentMethodDomain): Boolean {
    return this.code == paymentMethod.paymentMode.code
}

/**
 * This is the mirror of the mode-side overload; this@matches is needed because the parameter
 * shadows the receiver's paymentMode property.
 */
fun PaymentMethodDomain.matches(paymentMode: PaymentMode): Boolean {
    return paymentMode.code == this@matches.paymentMode.code
}

/**
 * A null entity or any non-credit-card type yields an empty string.
 */
fun getCreditCardType(paymentEntity: PaymentDomain?): String {
    return when (paymentEntity) {
        is CreditCardDomain -> paymentEntity.cardType

        else -> ""
    }
}

/**
 * Checks equality with PaymentMode.CorpBilling directly rather than by code as the matches helpers
 * do.
 */
fun PaymentMethodDomain.isCorpBilling() = paymentMode == PaymentMode.CorpBilling
/**
 * Cash and PayOnboard share drawable o, and CabCharge and CorpBilling share b; any unlisted mode
 * falls back to the credit card icon t.
 */
fun PaymentMode.getPaymentMethodIconResource(): Int {
    return when (this) {
        PaymentMode.CreditCard -> R.drawable.t
        PaymentMode.ApplePay -> R.drawable.f
        PaymentMode.Cash -> R.drawable.o
        PaymentMode.PayOnboard -> R.drawable.o //same view
        PaymentMode.CabCharge -> R.drawable.b
        PaymentMode.Nets -> R.drawable.r
        PaymentMode.PayLah -> R.drawable.s
        PaymentMode.GooglePay -> R.drawable.n
        PaymentMode.CorpBilling -> R.drawable.b //same view
        else -> R.drawable.t
    }
}

/**
 * Returns (string resource id, literal text): the first slot is set only for corporate billing
 * with no payments; otherwise the title gets the count appended, e.g. title Card with 2 payments
 * gives Card (2).
 */
fun PaymentMethodDomain.getDisplayTitle(): Pair<Int?, String?> {
    return if (isCorpBilling() && payments.isEmpty()) {
        Pair(
            R.string.b0,
            null
        )
    } else {
        Pair(
            null,
            if (payments.isNotEmpty()) "${this.paymentMethodTitle} (${payments.size})" else this.paymentMethodTitle
        )
    }
}

/**
 * Shows the description only when there are no saved payments and the method is not corporate
 * billing.
 */
fun PaymentMethodDomain.getDisplaySubTitle(): String? {
    return if (payments.isEmpty() && !isCorpBilling()) this.paymentMethodDescription else null
}

/**
 * Yields the name only when the default account is a ZigBizDomain; otherwise, including a null
 * name, the result is empty.
 */
fun PaymentMethodDomain.getDisplayTertiaryTitle(): String {
    return if (isCorpBilling()) {
        (defaultAccount as? ZigBizDomain)?.name.orEmpty()
    } else {
        ""
    }
}

/**
 * Cash and PayOnboard map to the same identifier, and modes not listed, such as ApplePay, give an
 * empty string.
 */
fun getPaymentMethod(paymentMode: PaymentMode, paymentEntity: PaymentDomain?): String {
    return when (paymentMode) {
        PaymentMode.CreditCard -> getCreditCardType(paymentEntity)
        PaymentMode.Cash -> "cash"
        PaymentMode.PayOnboard -> "cash"
        PaymentMode.CabCharge -> "cabcharge"
        PaymentMode.Nets -> "netsclick"
        PaymentMode.PayLah -> "paylah"
        PaymentMode.GooglePay -> "googlepay"
        PaymentMode.CorpBilling -> PaymentMode.CorpBilling.valueString
        PaymentMode.AliPay -> "alipay"
        else -> ""
    }
}

/**
 * Each branch has already checked the type, so the safe cast succeeds; Nets reads expiredMonth,
 * and a null or other account gives null.
 */
fun PaymentMethodDomain.getExpiredMonth(): String? {
    return when (this.defaultAccount) {
        is CabchargeDomain -> (defaultAccount as? CabchargeDomain)?.expMonth
        is CreditCardDomain -> (defaultAccount as? CreditCardDomain)?.expMonth
        is NetsDomain -> (defaultAccount as? NetsDomain)?.expiredMonth
        else -> null
    }
}

/**
 * This follows the same type dispatch as getExpiredMonth, reading expiredYear for Nets and expYear
 * for the other two.
 */
fun PaymentMethodDomain.getExpiredYear(): String? {
    return when (this.defaultAccount) {
        is CabchargeDomain -> (defaultAccount as? CabchargeDomain)?.expYear
        is CreditCardDomain -> (defaultAccount as? CreditCardDomain)?.expYear
        is NetsDomain -> (defaultAccount as? NetsDomain)?.expiredYear
        else -> null
    }
}

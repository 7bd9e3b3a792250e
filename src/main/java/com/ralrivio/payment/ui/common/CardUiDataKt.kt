/*
 * Turns payment domain objects into CardUiData and formats the card number for display.
 * toCardUiData picks a branch by subtype. The credit card, NETS and Cabcharge branches share the
 * same expiry-based status text and color. The business branch fills only the company fields, and
 * any other subtype gives null.
 */
package com.ralrivio.payment.ui.common

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.compose.theme.CdgTertiaryRed as cdgTertiaryRed
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.displayPaymentType
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.payment.R

/**
 * Prefixes the result of lastFour with "** "; a null masked number gives null.
 */
val CardUiData.displayCardNo: String?
    get() = maskedCardNo?.lastFour()?.let { "** $it" }


/**
 * Callers must handle null, since the else branch returns it for unlisted subtypes.
 */
fun PaymentDomain.toCardUiData() = when (this) {
    is CreditCardDomain -> {
        // Expiry is computed once so that the status text, color and flag in this row all come
        // from one check.
        val isExpired = this.isExpired()
        CardUiData(
            maskedCardNo = maskedCardNumber,
            cardStatusRes = if (isExpired) R.string.card_status_expired else R.string.card_status_valid,
            cardStatusColor = if (isExpired) cdgTertiaryRed else CdgZigColor.color22,
            isExpired = isExpired
        )
    }

    is NetsDomain -> {
        val isExpired = this.isExpired()
        CardUiData(
            maskedCardNo = maskedCardNumber,
            cardStatusRes = if (isExpired) R.string.card_status_expired else R.string.card_status_valid,
            cardStatusColor = if (isExpired) cdgTertiaryRed else CdgZigColor.color22,
            isExpired = isExpired
        )
    }

    is CabchargeDomain -> {
        val isExpired = this.isExpired()
        CardUiData(
            maskedCardNo = maskedCardNumber,
            cardStatusRes = if (isExpired) R.string.card_status_expired else R.string.card_status_valid,
            cardStatusColor = if (isExpired) cdgTertiaryRed else CdgZigColor.color22,
            isExpired = isExpired
        )
    }

    is ZigBizDomain -> {
        // Card number, status text, color and isExpired keep their defaults here: null, expired
        // text, red and false.
        CardUiData(
            companyName = companyName,
            groupName = name,
            businessPaymentType = displayPaymentType
        )
    }

    else -> null
}

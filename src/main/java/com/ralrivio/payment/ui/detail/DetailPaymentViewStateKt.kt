package com.ralrivio.payment.ui.detail

import androidx.compose.ui.graphics.Color
import com.ralrivio.core.compose.theme.CdgTertiaryRed
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.displayName
import com.ralrivio.payment.R
import com.ralrivio.payment.domain.model.CardName

/**
 * Pair of string resource ids for Cash and GooglePay; null for other payment modes.
 */
fun DetailPaymentViewState.paymentLabelResIds(): Pair<Int, Int>? = when (paymentMode) {
    PaymentMode.Cash -> Pair(R.string.f1, R.string.Z0)
    PaymentMode.GooglePay -> Pair(R.string.g1, R.string.a1)
    else -> null
}

/**
 * Raw resource id of the icon for the current payment mode.
 */
fun DetailPaymentViewState.paymentIconRawRes(): Int = when (paymentMode) {
    // Only these three modes get their own icon; every other mode, CreditCard included, shares
    // R.raw.b.
    PaymentMode.PayOnboard -> R.raw.e
    PaymentMode.Cash -> R.raw.c
    PaymentMode.GooglePay -> R.raw.d
    else -> R.raw.b
}

/**
 * Name to show for the payment: the card name derived from the payment type for credit cards,
 * otherwise the display name of the payment mode. The first element is always null.
 */
fun DetailPaymentViewState.cardOrPaymentName(): Pair<Nothing?,String?> {
    return when (paymentMode) {
        PaymentMode.CreditCard -> {
            // When getCardName gives null, the name stays null; it does not fall back to the
            // mode's display name.
            val cardVal = CardName.getCardName(paymentType)?.value
            Pair(null, cardVal)
        }
        else -> {
            Pair(null, paymentMode.displayName)
        }
    }
}

/**
 * String resource, drawable resource and optional tint for the remove action; null when the
 * payment mode cannot be removed.
 */
fun DetailPaymentViewState.paymentBadge(): Triple<Int, Int, Color?>? = when (paymentMode) {
    PaymentMode.PayLah -> Triple(R.string.Y, R.drawable.q, null)
    // CreditCard, Nets and CabCharge share one label, icon and red tint; only PayLah uses other
    // resources and no tint.
    PaymentMode.CreditCard -> Triple(R.string.U, R.drawable.p, CdgTertiaryRed)
    PaymentMode.Nets -> Triple(R.string.U, R.drawable.p, CdgTertiaryRed)
    PaymentMode.CabCharge -> Triple(R.string.U, R.drawable.p, CdgTertiaryRed)
    else -> null
}

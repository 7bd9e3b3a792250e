/*
 * Turns payment domain objects into payment-row display data: an icon drawable, a title, and a
 * subtitle with an optional colour. toPaymentItemUiData combines getPaymentIconRes,
 * getPaymentDetails and toTitlePair into one PaymentItemUiData. getPaymentDetails shows a red
 * expired label for card-like methods, and for other methods it reuses the toTitlePair text as the
 * subtitle. The two Composable getters then resolve that data during composition, preferring
 * literal text over a resource id.
 */
@file:JvmName("PaymentItemUiDataKt")

package com.ralrivio.payment.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ralrivio.core.compose.theme.CdgTertiaryRed
import com.ralrivio.core.domain.isCorpBilling
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.displayNameForManagement
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.displayPaymentType
import com.ralrivio.payment.R

@DrawableRes
fun PaymentDomain.getPaymentIconRes(isGeneric: Boolean = false): Int {
    // Type checks run in order. Cabcharge and ZigBiz share the business icon, and any type not
    // listed falls back to the generic card icon.
    return when {
        this is CashDomain -> R.drawable.ic_cash
        this is PayOnboardDomain -> R.drawable.ic_pay_onboard
        this is CreditCardDomain -> {
            // Credit cards show their brand drawable unless the caller asks for the generic icon.
            if (isGeneric) {
                R.drawable.ic_credit_card_generic
            } else {
                brandDrawable
            }
        }

        this is PayLahDomain -> R.drawable.ic_paylah
        this is NetsDomain -> R.drawable.ic_nets
        this is CabchargeDomain -> R.drawable.ic_business_account
        this is ZigBizDomain -> R.drawable.ic_business_account
        this is GooglePayDomain -> R.drawable.ic_google_pay
        else -> R.drawable.ic_credit_card_generic
    }
}

fun PaymentDomain.getPaymentDetails(includeExpired: Boolean): Triple<String?, Int?, Color?>? {
    return when {
        // These three types never get a description subtitle. They get one only when they are
        // expired and includeExpired is true, and then it is the expired resource in red.
        this is CreditCardDomain || this is NetsDomain || this is CabchargeDomain -> {
            if (isExpired() && includeExpired) {
                val textResource = R.string.payment_expired
                Triple(null, textResource, CdgTertiaryRed)
            } else {
                null
            }
        }

        else -> {
            // Other types reuse their title pair as an uncoloured subtitle. The result is null
            // when toTitlePair returns null.
            toTitlePair()?.let {
                Triple(
                    first = it.first,
                    second = it.second,
                    third = null
                )
            }
        }
    }
}


@Composable
fun PaymentItemUiData.getSubtitle(): String? {
    // This must run in composition, because stringResource reads the current resources. A literal
    // subtitle wins over the resource.
    return subtitle ?: subtitleResource?.let { stringResource(it) }
}

@Composable
fun PaymentItemUiData.getTitle(): String? {
    return title ?: titleResource?.let { stringResource(it) }
}

/**
 * The pair carries either literal text (for ZigBiz) or a resource id, never both. Unlisted types
 * give null.
 */
fun PaymentDomain.toTitlePair(): Pair<String?, Int?>? {
    return when (this) {
        is ZigBizDomain -> {
            this.displayPaymentType to null
        }

        is CashDomain -> {
            null to R.string.payment_cash_description
        }

        is PayOnboardDomain -> {
            null to R.string.payment_pay_onboard_description
        }

        is PayLahDomain -> {
            null to R.string.payment_paylah_description
        }

        else -> {
            null
        }
    }
}

fun PaymentDomain.toPaymentItemUiData(): PaymentItemUiData {
    // Passing true lets expired cards show the red expired subtitle in this row.
    val details = getPaymentDetails(true)
    // Cash gets literal text. Pay-onboard gets null here, so the titleResource set below supplies
    // its title.
    val titleText = if (this is CashDomain) {
        "Cash"
    }else displayNameForManagement.takeIf { !isPayOnboard() }
    // No icon is set when the payment mode is corporate billing.
    val iconRes = getPaymentIconRes().takeIf { !this.paymentMode.isCorpBilling }
    val leftIconUiData = LeftIconUiData(
        leftImageResource = iconRes,
        leftIconSizeInDp = 32
    )
    return PaymentItemUiData(
        paymentMode = paymentMode,
        title = titleText,
        titleResource = R.string.payment_pay_onboard.takeIf { this is PayOnboardDomain },
        subtitle = details?.first,
        subtitleResource = details?.second,
        subtitleColor = details?.third,
        isDefault = isDefault(),
        leftIconUiData = leftIconUiData
    )
}

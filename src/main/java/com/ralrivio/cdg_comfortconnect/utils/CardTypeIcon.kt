package com.ralrivio.cdg_comfortconnect.utils

import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.model.taxi.payment.CardType

/** The logo of a card brand, as the app's card lists draw it; any other brand gets the plain card. */
fun getCardTypeIcon(type: CardType): Int = when (type) {
    CardType.VISA -> R.drawable.ic_masterpass_visa_logo
    CardType.MASTERCARD -> R.drawable.ic_mastercard_logo
    CardType.AMEX -> R.drawable.ic_logo_payment_amex
    CardType.JCB -> R.drawable.jcb
    CardType.DINERS -> R.drawable.ic_master_diners
    CardType.DISCOVER -> R.drawable.cdg_logo_payment_discover
    CardType.MAESTRO -> R.drawable.maestro
    CardType.UNION_PAY -> R.drawable.cup
    else -> R.drawable.ic_card_default
}

package com.ralrivio.marketplace.ui.home.order.cart

import android.content.Context
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.payment.util.CardName

/** A card's brand name and icon, from the card type the payment list stores. */
object CardUtils {
    fun cardName(type: String, context: Context): String = CardName.getCardName(type)?.value ?: type

    fun cardIconRes(type: String): Int = CreditCardDomain(cardType = type).brandDrawable
}

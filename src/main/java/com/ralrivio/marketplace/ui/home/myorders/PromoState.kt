/*
 * Three promo outcomes; getPromoData returns the promotion only for PromoSelected, otherwise null.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.marketplace_data.model.Promotion

sealed class PromoState {
    object NoPromo : PromoState()
    object PromoRemoved : PromoState()
    data class PromoSelected(val promo: Promotion) : PromoState()

    fun getPromoData(): Promotion? = (this as? PromoSelected)?.promo
}

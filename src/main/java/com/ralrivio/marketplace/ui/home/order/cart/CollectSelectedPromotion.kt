/*
 * Applies each selected promotion state to the cart, passing its promo data and whether the state
 * is anything other than NoPromo.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View
import com.ralrivio.marketplace.ui.home.myorders.PromoState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartFragment.collectSelectedPromotion() {
    viewModel.selectedPromotionFlow.collectLatest { promoState ->
        binding.progressIndicator.visibility = View.GONE
        applyPromo(promoState.getPromoData(), promoState !is PromoState.NoPromo)
    }
}

/*
 * Callback for a clicked deal that forwards to the fragment's navigator.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import com.ralrivio.core.marketplace.data.model.MerchantDeal

import kotlin.jvm.functions.Function1

internal class DealClickAction(
    private val fragment: MerchantDetailFragment
) : Function1<MerchantDeal, Unit> {
    override fun invoke(deal: MerchantDeal) {
        // The clicked deal argument is not passed on to the navigator.
        fragment.navigator.onDealSelected()
    }
}

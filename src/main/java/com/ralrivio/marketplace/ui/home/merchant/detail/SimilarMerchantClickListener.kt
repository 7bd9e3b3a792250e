/*
 * Opens a clicked similar merchant through the fragment's navigator, passing its position and row
 * title, and always sends false in place of the fourth argument.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import kotlin.jvm.functions.Function4

internal class SimilarMerchantClickListener(
    private val fragment: MerchantDetailFragment
) : Function4<MarketplaceMerchant, Int, String, Boolean, Unit> {
    override fun invoke(merchant: MarketplaceMerchant, position: Int, rowTitle: String, flag: Boolean) {
        fragment.navigator.openMerchant(
            merchant,
            position,
            rowTitle,
            false
        )
    }
}

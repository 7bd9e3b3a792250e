/*
 * Adapts the deal detail screen's MerchantDirection callback into a call to
 * DealsViewModel.openDirection, with no other logic.
 */
package com.ralrivio.deals_ui.navigation

import com.ralrivio.core.marketplace.data.model.MerchantDirection
import unnamed.DealsViewModel

internal class DealDetailMerchantAction(
    private val viewModel: DealsViewModel,
) : (MerchantDirection) -> Unit {
    override fun invoke(direction: MerchantDirection) {
        viewModel.openDirection(direction)
    }
}

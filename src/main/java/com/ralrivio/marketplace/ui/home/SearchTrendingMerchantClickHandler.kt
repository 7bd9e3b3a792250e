/*
 * Forwards trending-merchant clicks, with their Int and String arguments, unchanged to the
 * fragment's navigateToMerchantDetails by delegation.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

internal class SearchTrendingMerchantClickHandler(private val fragment: LocationSearchBottomSheetFragment) :
    (MarketplaceMerchant, Int, String) -> Unit by fragment::navigateToMerchantDetails
